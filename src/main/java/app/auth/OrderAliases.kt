package app.auth

typealias TicketData = app.billing.model.OrderDetail
typealias ProductData = com.cyravex.app.domain.model.CheckoutResult
