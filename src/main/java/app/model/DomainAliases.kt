package app.model

typealias ProxyNode = com.cyravex.app.domain.info.ProxyNode
typealias EmailCodePurpose = com.cyravex.app.domain.info.EmailCodePurpose
