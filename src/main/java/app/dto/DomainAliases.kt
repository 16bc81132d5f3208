/*
 * Lets the dto package name the domain model's authentication result type.
 */
package app.dto

typealias AuthResult = com.cyravex.app.domain.model.AuthResult
