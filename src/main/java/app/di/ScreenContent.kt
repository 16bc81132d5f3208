/*
 * ScreenContent is a two-argument function called with a composer and an integer of changed flags,
 * and kind selects which content it emits. Each branch first checks whether it can skip. If not,
 * it reads its payload as the type that kind needs: MainActivity for 0, a click function for 1, a
 * z_2 for 2, CheckoutState for 3, ServerLocation for 4 and S_2 otherwise. Lambdas are cached in
 * the composer's slots. A slot is filled only when the value read back is the W.k.a sentinel, or,
 * for the navigation builder, when the payload changes. Every branch returns Unit.
 */
package app.di

import app.billing.Money
import androidx.compose.ui.res.stringResource
import S.G1_2
import S.S_2
import S.o0_2
import app.components.CountryFlags
import app.dispatch.LambdaDispatcher
import app.image.MultiFunctionLambda
import app.servers.ServerLocation
import app.theme.AppIcons
import app.theme.AppShapes
import app.theme.AppTextStyles
import app.theme.AppTypography
import app.theme.SystemBars
import app.billing.CheckoutState
import com.google.crypto.tink.shaded.protobuf.s0_2
import com.cyravex.app.MainActivity
import com.cyravex.app.R
import app.ui.session.AppRoot
import h3.z_2

/** Composable content blocks, selected by [kind]. */
class ScreenContent(val kind: Int, val payload: Any?) : (Any?, Any?) -> Any? {

    /**
     * This constructor fixes kind 5, which is handled by the else branch with the S_2 payload.
     */
    constructor(colorScheme: S_2) : this(5, colorScheme)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each H() result is compared with this sentinel by identity, and a new value is created
        // and stored with d0 only on a match.
        val empty = W.k.a
        return when (kind) {
            0 -> {
                val composer = first as W.o_2
                // Only the low two bits of the flags are tested. 6 and 3 gives 2, so the branch
                // calls N() whenever x() is true, while 7 and 3 gives 3, so the content always
                // runs.
                if (((second as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The key passed to S is paired with p(false) after the cached value is read,
                    // and MultiFunctionLambda(4) is built only on the first pass.
                    composer.S(-127899245)
                    var remembered = composer.H()
                    if (remembered === empty) {
                        remembered = MultiFunctionLambda(4)
                        composer.d0(remembered)
                    }
                    val onResult = remembered as (Any?) -> Any?
                    composer.p(false)
                    J3.g_2.z(onResult, composer, 6)
                    // The darkMode value is read through a.a_2.l, and its Boolean result is passed
                    // to SystemBars.apply.
                    val themePreference = (payload as MainActivity).themePreference
                    val darkMode = a.a_2.l(themePreference.darkMode, composer).value as Boolean
                    SystemBars.apply(darkMode, composer, 48)
                }
                Unit
            }

            1 -> {
                val composer = first as W.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The payload must be a no-argument function, and it is passed as the third
                    // argument beside the icon and the localized support label.
                    X4.d_2.a(
                        AppIcons.actionIcon,
                        stringResource(R.string.action_support, composer),
                        payload as () -> Any?,
                        null,
                        false,
                        composer,
                        24582,
                        8,
                    )
                }
                Unit
            }

            2 -> {
                val composer = first as W.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The node setup runs in a fixed order: W(), then l(factory) when O is true or
                    // g0() otherwise, then the measure policy, locals, key hash and modifier.
                    val fill = androidx.compose.foundation.layout.d_2.c
                    val measurePolicy = C.p_2.d(i0.c_2.a, false)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val modifier = i0.a_2.c(composer, fill)
                    val factory = G0.i_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    W.b_2.v(composer, G0.i_2.f, measurePolicy)
                    W.b_2.v(composer, G0.i_2.e, locals)
                    val setKeyHash = G0.i_2.g
                    // The key hash is written again when O is true or when the value read by H()
                    // differs from compositeKeyHash.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        k1.c_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    W.b_2.v(composer, G0.i_2.d, modifier)

                    composer.S(-154830402)
                    var rememberedEnter = composer.H()
                    // The four transition lambdas, kinds 13, 15, 16 and 17, take no inputs, so
                    // each is built once under its own group key and reused.
                    if (rememberedEnter === empty) {
                        rememberedEnter = MultiFunctionLambda(13)
                        composer.d0(rememberedEnter)
                    }
                    val enterTransition = rememberedEnter as (Any?) -> Any?
                    composer.p(false)

                    composer.S(-154823871)
                    var rememberedExit = composer.H()
                    if (rememberedExit === empty) {
                        rememberedExit = MultiFunctionLambda(15)
                        composer.d0(rememberedExit)
                    }
                    val exitTransition = rememberedExit as (Any?) -> Any?
                    composer.p(false)

                    composer.S(-154817121)
                    var rememberedPopEnter = composer.H()
                    if (rememberedPopEnter === empty) {
                        rememberedPopEnter = MultiFunctionLambda(16)
                        composer.d0(rememberedPopEnter)
                    }
                    val popEnterTransition = rememberedPopEnter as (Any?) -> Any?
                    composer.p(false)

                    composer.S(-154810464)
                    var rememberedPopExit = composer.H()
                    if (rememberedPopExit === empty) {
                        rememberedPopExit = MultiFunctionLambda(17)
                        composer.d0(rememberedPopExit)
                    }
                    val popExitTransition = rememberedPopExit as (Any?) -> Any?
                    composer.p(false)

                    composer.S(-154802528)
                    val navController = payload as z_2
                    // When composer.i(navController) returns true, a new LambdaDispatcher is built
                    // even though a cached one exists, so a new payload always gets its own
                    // builder.
                    val changed = composer.i(navController)
                    var rememberedBuilder = composer.H()
                    if (changed || rememberedBuilder === empty) {
                        rememberedBuilder = LambdaDispatcher(4, navController)
                        composer.d0(rememberedBuilder)
                    }
                    val builder = rememberedBuilder as (Any?) -> Any?
                    composer.p(false)
                    // The transitions go in enter, exit, pop-enter and pop-exit order, so
                    // reordering these arguments would swap animations.
                    s0_2.f(
                        navController,
                        null,
                        null,
                        enterTransition,
                        exitTransition,
                        popEnterTransition,
                        popExitTransition,
                        builder,
                        composer,
                        115015728,
                    )
                    // p(true) pairs with the W() above, while the groups inside end with p(false).
                    composer.p(true)
                }
                Unit
            }

            3 -> {
                val composer = first as W.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // This branch repeats the node setup of branch 2 with a different alignment
                    // and base modifier, then places a single text inside.
                    val alignment = i0.c_2.e
                    val baseModifier = i0.n_2.b
                    val measurePolicy = C.p_2.d(alignment, false)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val modifier = i0.a_2.c(composer, baseModifier)
                    val factory = G0.i_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    W.b_2.v(composer, G0.i_2.f, measurePolicy)
                    W.b_2.v(composer, G0.i_2.e, locals)
                    val setKeyHash = G0.i_2.g
                    if (composer.O || composer.H() != compositeKeyHash) {
                        k1.c_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    W.b_2.v(composer, G0.i_2.d, modifier)
                    val label = stringResource(R.string.payment_pay, composer)
                    val checkout = payload as CheckoutState
                    // With a price of 60 and a discount of 45 this shows 15; with a discount of 70 it
                    // gives -10, shown as 0.
                    val remaining = checkout.planPrice() - checkout.discount
                    // Negative remainders are shown as zero.
                    val text = label + " " + Money.format(if (remaining >= 0) remaining else 0, composer)
                    // The caption style and V0.k.f are the only styling arguments set in this
                    // call.
                    val style = AppTextStyles.caption
                    G1_2.b(
                        text, null, 0L, 0L, V0.k.f, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
                        196608, 1572864, 65502,
                    )
                    composer.p(true)
                }
                Unit
            }

            4 -> {
                val composer = first as W.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val location = payload as ServerLocation
                    // The comparison is exact and case-sensitive, so "xx" still goes to
                    // CountryFlags.Flag.
                    if (location.countryCode != "XX") {
                        composer.S(118269977)
                        CountryFlags.Flag(location.countryCode, null, 0.0f, true, composer, 3072, 6)
                        composer.p(false)
                    } else {
                        // "XX" has no country flag, so a globe is shown instead.
                        composer.S(118407183)
                        // The fallback still carries a text description from
                        // server_location_unknown, and the two branches use distinct group keys.
                        CountryFlags.EmojiFlag(
                            6,
                            composer,
                            null,
                            "\ud83c\udf10",
                            stringResource(R.string.server_location_unknown, composer),
                        )
                        composer.p(false)
                    }
                }
                Unit
            }

            else -> {
                val composer = first as W.o_2
                if (((second as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The payload colour scheme is combined with the app shapes and typography,
                    // and AppRoot is passed as the content.
                    val typography = AppTypography.typography
                    val shapes = AppShapes.shapes
                    o0_2.a(payload as S_2, shapes, typography, composer, 432, AppRoot)
                }
                Unit
            }
        }
    }
}
