/*
 * Lets verification code use EmailCodePurpose without importing the domain package.
 */
package verification

typealias EmailCodePurpose = com.cyravex.app.domain.info.EmailCodePurpose
