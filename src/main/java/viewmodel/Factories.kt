package viewmodel

/** The classes that Hilt's factory builds: the plain and the assisted view models together. */
class Factories(factories: Map<Class<*>, Boolean>, extras: Map<Class<*>, Boolean>) : Map<Class<*>, Boolean> by (factories + extras)
