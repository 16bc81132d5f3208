/*
 * Lists the plans from the pull-to-refresh state as fixed-height rows. The row of the plan the
 * payment view model has selected is marked, and tapping a row selects its plan.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.billing.PaymentViewModel
import app.billing.PlanOptionContent
import app.billing.PlansData
import app.ui.theme.Sizes

/** The plans list under pull to refresh (ScreenContentLambda 5): a row per plan, the chosen one marked; a tap chooses it. */
class PlansListContent(private val state: MutableState<Any?>, private val payment: PaymentViewModel) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Null when no plan is chosen, so no row is marked.
        val selected = payment.selectionState.collectAsState().value
        Column {
            (state.value as PlansData).plans.forEach { plan ->
                Row(Modifier.fillMaxWidth().height(Sizes.planRow).clickable { payment.selectPlan(plan) }) {
                    // Matched by id, not by object identity, so a reloaded plan with the same id
                    // stays marked.
                    PlanOptionContent(plan, plan.id == selected?.id)
                }
            }
        }
        return Unit
    }
}
