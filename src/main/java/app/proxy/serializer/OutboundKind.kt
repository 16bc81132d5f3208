package app.proxy.serializer

/** The core's proxy mode; the order of the constants is the one the mode labels follow. */
enum class OutboundKind { Direct, Global, Rule, Script }
