/*
 * Runs held composable content as a three-argument function. Kinds 0 and 1 call content with 6 and
 * kind 2 calls it with 0, each after the same skip check on the change flags. Any other kind
 * treats the receiver as a lazy item scope. It builds a measure policy with C.p_2.d, a modifier
 * from the scope and a composition local map, then runs content between composer.W() and
 * composer.p(true). A composer or flags argument of another type throws ClassCastException.
 */
package app.ui.compose

import W.o_2

class SlotContentLambda(
    @JvmField val content: e0.d_2,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                // Example: changed 16 gives 16 and 0x11 = 16, so composer.N() runs when
                // composer.x() is true; flags with bit 0 set, such as 17, never equal 16 and call
                // content.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    content.invoke(composer, 6)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    content.invoke(composer, 6)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            else -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                // Record whether the item scope changed before deciding to skip.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(itemScope)) 4 else 2) else changed
                // Example: changed 0 with composer.g(itemScope) false gives dirty 2, and 2 and
                // 0x13 = 2 is not 18, so the content is drawn; dirty 18 allows composer.N().
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.lazy.a_2.a(itemScope)
                    val measurePolicy = C.p_2.d(i0.c_2.e, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i0.a_2.c(composer, modifier)
                    val factory = G0.i_2.b
                    composer.W()
                    // composer.l(factory) runs when composer.O is true and composer.g0()
                    // otherwise; either way the three W.b_2.v calls and content follow, and
                    // composer.p(true) closes what composer.W() began.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    W.b_2.v(composer, G0.i_2.f, measurePolicy)
                    W.b_2.v(composer, G0.i_2.e, localMap)
                    val setCompoundKeyHash = G0.i_2.g
                    if (composer.O || composer.H() != compoundKeyHash) {
                        k1.c_2.p(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    W.b_2.v(composer, G0.i_2.d, materialized)
                    content.invoke(composer, 0)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
