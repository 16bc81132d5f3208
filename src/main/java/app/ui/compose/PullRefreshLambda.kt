/*
 * Draws the pull-to-refresh indicator from PullToRefreshDefaults for the held state and refreshing
 * flag. It is placed with a modifier built from the receiver scope and colored by two fields of
 * the S.U_2.a local read from the composer.
 */
package app.ui.compose

import W.o_2
import androidx.compose.material3.PullToRefreshDefaults
import androidx.compose.material3.PullToRefreshState

class PullRefreshLambda(
    @JvmField val pullState: PullToRefreshState,
    @JvmField val refreshing: Boolean
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = receiver as C.t_2
        val composer = composerArg as o_2
        val changed = (changedArg as Number).toInt()
        // When changed and 6 is 0, a flag for the scope is added: changed 0 with composer.g(scope)
        // true gives 4, and 4 and 0x13 = 0 is not 18, so the indicator draws.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            val defaults = PullToRefreshDefaults.a
            val modifier = scope.a(i0.n_2.b)
            val colorSchemeLocal = S.U_2.a
            val indicatorColor = (composer.k(colorSchemeLocal) as S.S_2).a
            val containerColor = (composer.k(colorSchemeLocal) as S.S_2).c
            defaults.a(pullState, refreshing, modifier, containerColor, indicatorColor, 0.0f, composer, 0, 32)
        }
        return Unit
    }
}
