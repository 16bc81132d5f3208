/*
 * Emits one layout node for the login content. A background modifier is built from a colour read
 * through composer.k, and then the node is created or reused. Its measure policy, locals, key hash
 * and modifier are set in that order, the login sticker is emitted as its content, and
 * composer.p(true) ends the sequence.
 */
package app.nav.compose

import S.S_2
import S.U_2
import app.ui.sticker.Stickers
import app.ui.theme.Dimens

/** Full-screen box showing the login sticker inside an animated visibility scope. */
object AnimatedLoginContent : a9.f_2 {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composer = composer as W.o_2
        val modifierCompanion = i0.n_2.b
        // The colour is field n of the value that composer.k returns for U_2.a, so it follows
        // whatever value the surrounding composition provides.
        val background = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.d_2.c,
            (composer.k(U_2.a) as S_2).n,
            p0.B_2.a
        )
        val measurePolicy = C.p_2.d(i0.c_2.e, false)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val modifier = i0.a_2.c(composer, background)
        val constructor = G0.i_2.b
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        W.b_2.v(composer, G0.i_2.f, measurePolicy)
        W.b_2.v(composer, G0.i_2.e, localMap)
        val setCompositeKeyHash = G0.i_2.g
        // The key hash is rewritten when composer.O is set or when the value from composer.H()
        // differs from compositeKeyHash, so a reused node whose hash changed gets the new one.
        if (composer.O || composer.H() != compositeKeyHash) {
            k1.c_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        W.b_2.v(composer, G0.i_2.d, modifier)
        // The sticker is emitted after all node properties are set and before composer.p(true),
        // and its size comes from Dimens.stickerSize.
        Stickers.sticker(
            0,
            54,
            composer,
            androidx.compose.foundation.layout.d_2.h(modifierCompanion, Dimens.stickerSize),
            "stickers/login.tgs"
        )
        composer.p(true)
        return Unit
    }
}
