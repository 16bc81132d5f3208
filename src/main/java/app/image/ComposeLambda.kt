/*
 * Holds two composable bodies chosen by kind, with the six constructor slots cast to different
 * types for each kind. Kind 0 passes a field of its first argument to a ConstraintsSizeResolver,
 * wraps its arguments in an ImageContentScope and hands it to the content lambda. Any other kind
 * renders a checkout card: period selector, promo code field, order and due amounts, and a pay
 * button whose click handler is remembered and whose colour fades when disabled. Both bodies first
 * read the changed flags and skip to the group end when the composer allows it.
 */
package app.image

import app.billing.Money
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.d_2
import app.billing.CheckoutState
import app.billing.PayClickHandler
import app.di.ScreenContent
import app.ui.util.AppComposeUtils
import dimens.ButtonSizes
import dimens.Dimens
import dimens.Spacing
import functions.Function0
import functions.Function1
import functions.Function3
import graphics.ColorUtils
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.CardScope
import layout.Spacer
import material.Buttons
import material.LocalThemeColors
import material.ThemeColors
import runtime.Composer
import runtime.Slots
import coil3.request.SizeResolver
import androidx.compose.ui.layout.ContentScale
import theme.AppShapes
import tracking.Tracker
import ui.BaseModifier
import androidx.compose.ui.Alignment
import coil3.compose.AsyncImagePainter
import coil3.compose.ConstraintsSizeResolver
import java.util.Locale
import com.cyravex.app.R

/**
 * Three-argument composable lambdas in one class; [kind] selects the body that runs.
 */
class ComposeLambda(val owner: Any?, val content: Function<*>, val modifier: Any?, val label: Any?, val colors: Any?, val onDismiss: Any?, val kind: Int) : Function3 {
    /**
     * Both kinds draw as a side effect and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val paddingValues = p1 as androidx.compose.foundation.layout.b_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // With the bits under mask 6 clear, the argument's own change state is added: 4 if
                // the composer reports it changed, else 2.
                val finalChanged = changed and 6 == 0
                val newChanged = if (finalChanged) changed or (if (composer.changed(paddingValues)) 4 else 2) else changed
                // Example: changed 16 with an unchanged argument becomes 18, and 18 and 19 equals
                // 18, so an idle composer skips; changed 0 with a changed argument becomes 4 and
                // always draws.
                if ((newChanged and 19) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // owner must be a ConstraintsSizeResolver, or the cast below throws.
                    val scope = owner as SizeResolver
                    (scope as ConstraintsSizeResolver).update(paddingValues.b)
                    // For this kind, modifier, label, colors and onDismiss carry a painter, a
                    // String, an Alignment and a ContentScale.
                    val errorState = ImageContentScope(paddingValues, modifier as AsyncImagePainter, label as String, colors as Alignment, onDismiss as ContentScale)
                    (content as ComposableLambda).invoke(errorState, composer, 0)
                }
            }
            else -> {
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the bits under 0x11 equal 16 and the composer reports it can
                // skip.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val state = owner as CheckoutState
                    // The price map's keys become the selectable periods, and content serves as
                    // the selection callback.
                    AppComposeUtils.PeriodSelector(state.plan.prices.keys.toList(), state.period, content as Function1, composer, 0)

                    val base = BaseModifier.INSTANCE
                    val spacing = Spacing.medium
                    Spacer.place(composer, d_2.b(base, spacing))

                    // For this kind the modifier and label slots hold the promo field's two
                    // callbacks.
                    AppComposeUtils.CodeInputField(state.promoCode, modifier as Function1, label as Function0, state.promoLoading, composer, 0)

                    Spacer.place(composer, d_2.b(base, spacing))

                    app.ui.components.AppWidgets.priceRow(stringResource(R.string.order_amount, composer), Money.format(state.planPrice(), composer), composer, 0)

                    val totalLabel = stringResource(R.string.payment_amount_due, composer)
                    // The replace group brackets only the total's formatting and must close with
                    // the end call below.
                    composer.startReplaceGroup(388139938)
                    val total = state.total
                    // A positive total uses Money.format; zero or below is divided by 100 and
                    // printed with two decimals in US format, so 0 gives "0.00".
                    val totalPrice = if (total > 0) {
                        Money.format(total, composer)
                    } else {
                        String.format(Locale.US, "%.2f", total / 100.0)
                    }
                    composer.end(false)
                    app.ui.components.AppWidgets.priceRow(totalLabel, totalPrice, composer, 0)

                    Spacer.place(composer, d_2.b(base, spacing))

                    // The button is enabled when no promo code is entered or the code has been applied
                    val enabled = state.promoCode.isBlank() || state.promoApplied

                    composer.startReplaceGroup(388152383)
                    val tracker = colors as Tracker
                    // The handler is rebuilt when the tracker, the enabled flag or the click
                    // callback changes, or when no value is remembered yet, so it never holds
                    // stale values.
                    val changed1 = composer.changedInstance(tracker) or composer.changed(enabled)
                    val onClick = onDismiss as Function0
                    val handled = changed1 or composer.changed(onClick)
                    var next = composer.rememberedValue()
                    if (handled || next === Slots.EMPTY) {
                        next = PayClickHandler(tracker, enabled, onClick)
                        composer.updateRememberedValue(next)
                    }
                    val onButtonClick = next as Function0
                    composer.end(false)

                    val buttonModifier = d_2.b(d_2.a, ButtonSizes.height)
                    val shape = AppShapes.DEFAULT.medium
                    val themeColors = LocalThemeColors.LOCAL
                    val containerColor = (composer.consume(themeColors) as ThemeColors).primary
                    // A disabled button keeps its primary colour but fades it to
                    // Dimens.disabledAlpha.
                    val alpha = if (enabled) {
                        1.0f
                    } else {
                        Dimens.disabledAlpha
                    }

                    // The button's label comes from a remembered ScreenContent built over the same
                    // checkout state.
                    Buttons.button(
                        onButtonClick,
                        buttonModifier,
                        false,
                        shape,
                        ColorUtils.withAlpha(containerColor, alpha),
                        (composer.consume(themeColors) as ThemeColors).onPrimary,
                        0.0f,
                        null,
                        null,
                        ComposableLambdas.remember(1476460344, ScreenContent(3, state), composer),
                        composer,
                        48,
                        964
                    )
                }
            }
        }
        return kotlin.Unit
    }
}
