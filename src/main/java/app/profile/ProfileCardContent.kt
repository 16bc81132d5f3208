/*
 * Supplies two fixed card bodies chosen by variant, exposed as LOADING (0) and NOTICE (1); any
 * variant other than 0 draws the notice body. Variant 0 lays out one child sized by
 * Dimens.progressSize, inside vertical padding of Spacing.loadingVertical. Variant 1 lays out a
 * layout of height Heights.noticeRow holding a notice icon, a gap and the logout string. The icon
 * and the text both take the w colour of the S_2 read through composer.k(U_2.a). Both branches
 * build their layout node through the same ordered sequence of composer calls, and both run the
 * same flag test first.
 */
package app.profile

import androidx.compose.ui.res.stringResource
import C.p_2
import C.s0_2
import C.z_2
import S.G1_2
import S.S_2
import S.U_2
import S.m0_2
import W.o_2
import app.dimens.Dimens
import app.dimens.Heights
import app.dimens.IconSizes
import app.dimens.Spacing
import app.style.ColorPalette
import app.style.ResourceIcons
import i0.n_2
import com.cyravex.app.R

class ProfileCardContent(private val variant: Int) : (z_2, o_2, Int) -> Unit {

    override fun invoke(scope: z_2, composer: o_2, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val companion = n_2.b
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.a,
                        0.0f,
                        Spacing.loadingVertical,
                        1,
                    )
                    // From here to p(true) both branches share one order: the key hash and local
                    // map are read, the modifier is materialized, W() runs, the node is set up,
                    // and then three W.b_2.v calls follow, keyed f, e and d.
                    val measurePolicy = p_2.d(i0.c_2.e, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i0.a_2.c(composer, modifier)
                    val constructor = G0.i_2.b
                    composer.W()
                    // Whether constructor goes to l() or g0() runs instead depends only on
                    // composer.O at this point.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.g0()
                    }
                    W.b_2.v(composer, G0.i_2.f, measurePolicy)
                    W.b_2.v(composer, G0.i_2.e, localMap)
                    val setCompositeKeyHash = G0.i_2.g
                    // The key-hash setter runs only when O is true or H() returns something other
                    // than the hash read at the start of the branch.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        k1.c_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    W.b_2.v(composer, G0.i_2.d, materialized)
                    // The single child receives the companion modifier sized to
                    // Dimens.progressSize and 6 as its final argument.
                    y0.d_2.h(androidx.compose.foundation.layout.d_2.h(companion, Dimens.progressSize), composer, 6)
                    composer.p(true)
                }
            }
            else -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val companion = n_2.b
                    // The fixed height Heights.noticeRow is applied first, then horizontal padding
                    // of Spacing.noticeHorizontal with 0 vertical padding.
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.a, Heights.noticeRow),
                        Spacing.noticeHorizontal,
                        0.0f,
                        2,
                    )
                    val verticalAlignment = i0.c_2.k
                    // The measure policy here comes from C.k.e and vertical alignment i0.c_2.k
                    // through s0_2.a with flag 54, unlike the single-argument policy in variant 0.
                    val measurePolicy = s0_2.a(C.k.e, verticalAlignment, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i0.a_2.c(composer, modifier)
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
                    if (composer.O || composer.H() != compositeKeyHash) {
                        k1.c_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    W.b_2.v(composer, G0.i_2.d, materialized)
                    val icon = ResourceIcons.notice
                    val iconModifier = androidx.compose.foundation.layout.d_2.h(companion, IconSizes.notice)
                    val colorScheme = U_2.a
                    // The icon gets null as its second argument. Its colour comes from casting
                    // composer.k(colorScheme) to S_2, and that cast throws if the value is not an
                    // S_2.
                    m0_2.a(icon, null, iconModifier, (composer.k(colorScheme) as S_2).w, composer, 438, 0)
                    C.c_2.d(composer, androidx.compose.foundation.layout.d_2.k(Spacing.iconTextGap))
                    val text = stringResource(R.string.profile_logout, composer)
                    val style = ColorPalette.noticeText
                    val fontWeight = V0.k.f
                    // The text gets the logout string, the same w colour as the icon, weight
                    // V0.k.f and style ColorPalette.noticeText. The other arguments are zeros,
                    // nulls and false, followed by three fixed int constants.
                    G1_2.b(
                        text,
                        null,
                        (composer.k(colorScheme) as S_2).w,
                        0L,
                        fontWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        196608,
                        1572864,
                        65498,
                    )
                    composer.p(true)
                }
            }
        }
    }

    companion object {
        @JvmField
        val LOADING = ProfileCardContent(0)

        @JvmField
        val NOTICE = ProfileCardContent(1)
    }
}
