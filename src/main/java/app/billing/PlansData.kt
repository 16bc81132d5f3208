/*
 * Holds the plan screen's state: plans, phase, entering flag and error resource.
 */
package app.billing

import model.PlanInfo
import status.PlanPhase

internal data class PlansData(
  val plans: List<PlanInfo>,
  val phase: PlanPhase,
  val isEntering: Boolean,
  val errorMessageRes: Int?
)
