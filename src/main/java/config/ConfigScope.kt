package config

/** The core's configuration override slots; the ordinal is the native slot (1 = Persist). */
enum class ConfigScope { Session, Persist }
