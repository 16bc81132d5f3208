package app.proxy.serializer

/** How the members of a group are listed: in profile order, or by delay (fastest first, untested last). */
enum class ResolveMode { Default, Delay }
