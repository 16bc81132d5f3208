/*
 * Gives three domain model classes short names inside the account package.
 */
package account

typealias AuthResult = com.cyravex.app.domain.model.AuthResult
typealias SubscribeInfo = com.cyravex.app.domain.model.SubscribeInfo
typealias TrafficResponse = com.cyravex.app.domain.model.TrafficResponse
