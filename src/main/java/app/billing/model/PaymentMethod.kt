/*
 * Gives billing code the domain model's payment method under this package.
 */
package app.billing.model

typealias PaymentMethod = com.cyravex.app.domain.model.PaymentMethod
