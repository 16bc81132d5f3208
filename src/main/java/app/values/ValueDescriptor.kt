package app.values

/** What names a value for AuthScreens' resolveValue / isEnabledFor; nothing makes one. */
interface ValueDescriptor
