/*
 * Makes the domain's InviteInfo reachable as app.model.InviteInfo.
 */
package app.model

typealias InviteInfo = com.cyravex.app.domain.info.InviteInfo
