/*
 * Both names alias LoadPhase, so either stands for that type.
 */
package status

typealias PlanPhase = loading.LoadPhase
typealias PlanPhases = loading.LoadPhase
