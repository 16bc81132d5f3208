package app.proxy

/** The proxy side's settings; RemoteConfig provides them. */
interface ProxySettings
