package app.proxy.serializer

/** The kind of a provider of the loaded profile (`proxy-providers` or `rule-providers`). */
enum class SourceKind { Proxy, Rule }
