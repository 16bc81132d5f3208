/*
 * Gives billing types short names; PlanInfo and PlanItem both mean Plan.
 */
package model

typealias PlanInfo = com.cyravex.app.domain.model.Plan
typealias OrderItem = app.model.OrderDetails
typealias PlanItem = com.cyravex.app.domain.model.Plan
