/*
 * Exposes the domain order model under the DTO package's name.
 */
package app.api.dto

typealias Order = com.cyravex.app.domain.model.Order
