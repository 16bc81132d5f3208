/*
 * Draws a card line made of an icon tinted with textColor, a fixed gap and the text. It is built
 * as a function object that receives a scope, a composer and a changed bitmask. When the bitmask
 * check and x() allow it, the whole body is skipped and N() is called instead. Otherwise it emits
 * the row with its icon, spacer and text. variant chooses between two text calls.
 */
package app.invite

import C.s0_2
import S.G1_2
import S.m0_2
import androidx.compose.foundation.layout.d_2
import app.ui.dimens.IconSizes
import app.ui.dimens.Spacings
import app.ui.theme.TextStyles
import androidx.compose.ui.graphics.vector.ImageVector

class SlteCardContent(
    val painter: ImageVector,
    val textColor: Long,
    val text: String,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as W.o_2
        // A non-Number changed, or a composer that is not a W.o_2, makes the cast throw
        // ClassCastException. The skip test needs bit 0x10 set and bit 0x01 clear: a changed value
        // of 16 passes, while 17 or 0 does not.
        val changedFlags = (changed as Number).toInt()
        // 参数未变且可跳过时跳过本组
        if ((changedFlags and 0x11) == 16 && composerImpl.x()) {
            composerImpl.N()
        } else {
            val modifier = i0.n_2.b
            val rowModifier = d_2.a.f(d_2.b)
            val measurePolicy = s0_2.a(C.k.e, i0.c_2.k, composerImpl, 54)
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = i0.a_2.c(composerImpl, rowModifier)
            val constructor = G0.i_2.b
            // 行布局节点：图标、间距、文字
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.g0()
            }
            W.b_2.v(composerImpl, G0.i_2.f, measurePolicy)
            W.b_2.v(composerImpl, G0.i_2.e, localMap)
            val setKeyHash = G0.i_2.g
            // The hash step runs when O is true or when H() returns a value other than keyHash.
            if (composerImpl.O || composerImpl.H() != keyHash) {
                k1.c_2.p(keyHash, composerImpl, keyHash, setKeyHash)
            }
            W.b_2.v(composerImpl, G0.i_2.d, materializedModifier)

            m0_2.a(painter, null, d_2.h(modifier, IconSizes.cardIcon), textColor, composerImpl, 432, 0)
            C.c_2.d(composerImpl, d_2.k(Spacings.cardGap))

            val fontWeight = V0.k.f
            val style = TextStyles.cardText
            // Only 0 takes the first branch. Any other value, negative ones included, takes the
            // line-limited call, which differs in two integer arguments and in the trailing masks.
            when (variant) {
                0 -> {
                    G1_2.b(
                        text, null, textColor, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, style,
                        composerImpl, 196608, 1572864, 65498
                    )
                }

                // 其他变体限制行数
                else -> {
                    G1_2.b(
                        text, null, textColor, 0L, fontWeight, null, 0L, null, 0L, 2, false, 1, 0, style,
                        composerImpl, 196608, 1576368, 51162
                    )
                }
            }
            composerImpl.p(true)
        }
        // Both branches return Unit, so callers never get a useful value back.
        return Unit
    }
}
