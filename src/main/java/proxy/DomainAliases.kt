/*
 * Brings the domain's ProxyNode and ProxyType into package proxy by name.
 */
package proxy

typealias ProxyNode = com.cyravex.app.domain.info.ProxyNode
typealias ProxyType = com.cyravex.app.domain.info.ProxyType
