/*
 * Clears the shown tip, then after 250 ms shows the new one if non-null.
 */
package app.ui.compose

suspend fun TipDisplayJob(tip: SubmitTip?, tipState: androidx.compose.runtime.MutableState<SubmitTip?>) {
        tipState.value = null
        if (tip != null) {
            kotlinx.coroutines.delay(250L)
            tipState.value = tip
        }
}
