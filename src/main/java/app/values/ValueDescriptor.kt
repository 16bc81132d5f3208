package app.values

/** What names a value for AuthScreens' resolveValue / isEnabledFor; nothing in the build makes one. */
interface ValueDescriptor
