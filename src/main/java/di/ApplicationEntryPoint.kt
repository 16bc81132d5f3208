package di

/** The application's injector, implemented by the singleton graph. */
interface ApplicationEntryPoint
