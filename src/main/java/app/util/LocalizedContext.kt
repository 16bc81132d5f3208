package app.util

/** The language-wrapping context, under the name the Compose side uses. */
typealias LocalizedContext = wrapper.ComponentContextWrapper
