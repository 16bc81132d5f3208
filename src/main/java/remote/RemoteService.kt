package remote

/** The bound core service as the app holds it: the stub itself in-process, else a [RemoteServiceProxy]. */
typealias RemoteService = RemoteServiceApi
