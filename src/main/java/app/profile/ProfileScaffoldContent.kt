/*
 * Builds the scaffold body from the incoming inner padding. Horizontal screen padding, item
 * spacing and vertical list padding are added to it, and a list content object is kept in a
 * composer slot. That cached ProfileListContent is rebuilt only when a check on one of the three
 * content states, the view model or the six callbacks returns true, or when the stored slot equals
 * W.k.a. The cast value is then passed with the modifier, arrangement and padding to one list
 * call.
 */
package app.profile

import C.n0_2
import W.X_2
import W.o_2
import app.dimens.Dimens

class ProfileScaffoldContent(
    private val headerContent: X_2,
    private val planContent: X_2,
    private val footerContent: X_2,
    private val viewModel: SubscribeViewModel,
    private val onRetry: () -> Unit,
    private val onSyncNow: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val onManage: () -> Unit,
    private val onCancel: () -> Unit,
    private val onRefresh: () -> Unit,
) : (n0_2, o_2, Int) -> Unit {

    /**
     * Worked case: changed = 16 becomes 18 if the padding check is false, or 20 if it is true.
     * Masked with 0x13 these give 18 and 16, so only the first can take the skip path. A changed
     * value that already has bits in 6 is used as it stands.
     */
    override fun invoke(innerPadding: n0_2, composer: o_2, changed: Int) {
        // Adds the padding's change state to the flags before deciding whether to skip.
        if (((if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.x()
        ) {
            composer.N()
        } else {
            val modifier = androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.d_2.c, innerPadding),
                Dimens.screenHorizontal,
                0.0f,
                2,
            )
            val topArrangement = C.k.a
            val spacing = Dimens.itemSpacing
            val arrangement = C.h_2(spacing)
            val contentPadding = androidx.compose.foundation.layout.c_2.a(1, Dimens.listVertical)
            composer.S(635690470)
            val statesChanged = composer.g(headerContent) or composer.g(planContent)
            val invalid = statesChanged or composer.i(viewModel) or composer.g(onRetry) or composer.g(onSyncNow) or
                composer.g(onUpgrade) or composer.g(onManage) or composer.g(onCancel) or composer.g(onRefresh) or
                composer.g(footerContent)
            var content = composer.H()
            // When nothing is invalid and the slot holds an earlier object, that object is reused,
            // so the cast below succeeds only if the slot holds an a9.c_2.
            if (invalid || content == W.k.a) {
                val listContent = ProfileListContent(
                    headerContent,
                    planContent,
                    footerContent,
                    viewModel,
                    onRetry,
                    onSyncNow,
                    onUpgrade,
                    onManage,
                    onCancel,
                    onRefresh,
                )
                composer.d0(listContent)
                content = listContent
            }
            composer.p(false)
            d2.b_2.i(24960, 490, arrangement, contentPadding, null, composer, content as a9.c_2, null, modifier, null, null, false)
        }
    }
}
