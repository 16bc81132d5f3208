package app.proxy

/** 当前活动的 kernel 与选中的节点名。 */
data class KernelServerInfo(val selection: ProxyType?, val node: String?)
