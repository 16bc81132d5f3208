/*
 * Short names for the domain model's auth and coupon results.
 */
package domain

typealias AuthResult = com.cyravex.app.domain.model.AuthResult
typealias CouponResult = com.cyravex.app.domain.model.CouponResult
