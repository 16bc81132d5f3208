/*
 * Draws one weighted row: an optional leading icon tinted with the theme accent, a text field
 * filling the rest, and an optional trailing composable. The row's modifier combines the weight
 * field with ItemDimens.horizontalPadding. The field gets label as its text, onClick as its second
 * argument, keyboardOptions as its transformation, indicator, and a cursor brush in the accent
 * color. The decoration passed to the field is a ScreenContentLambda over label, trailingAction
 * and the unmerged textStyle.
 */
package app.ui.compose

import C.s0_2
import S.m0_2
import W.o_2
import app.ui.compose.ScreenContentLambda as DecorationContent
import androidx.compose.foundation.layout.LayoutWeightElement
import dimens.ItemDimens
import theme.AppColors
import theme.ThemeLocals
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.graphics.vector.ImageVector

class WeightedRowItem(
    @JvmField val weight: Float,
    @JvmField val painter: ImageVector?,
    @JvmField val contentScale: Int,
    @JvmField val spacing: Int,
    @JvmField val textStyle: R0.L_2,
    @JvmField val label: String,
    @JvmField val onClick: (String) -> Unit,
    @JvmField val enabled: Boolean,
    @JvmField val selected: Boolean,
    @JvmField val keyboardOptions: VisualTransformation,
    @JvmField val indicator: MutableInteractionSource,
    @JvmField val subtitle: ((o_2, Int) -> Unit)?,
    @JvmField val description: String?,
    @JvmField val iconSize: Float,
    @JvmField val trailingAction: String?
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o_2
        // Example: changed 2 gives 2 and 3 = 2, so composer.N() runs when composer.x() is true;
        // changed 3 gives 3 and the row draws.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val companion = i0.n_2.b
            val rowModifier = androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.a, weight),
                ItemDimens.horizontalPadding, 0.0f, 2
            )
            val alignment = i0.c_2.k
            val rowPolicy = s0_2.a(C.k.a, alignment, composer, 48)
            val compoundKeyHash = composer.P
            val localMap = composer.m()
            val materialized = i0.a_2.c(composer, rowModifier)
            val factory = G0.i_2.b
            composer.W()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.g0()
            }
            W.b_2.v(composer, G0.i_2.f, rowPolicy)
            W.b_2.v(composer, G0.i_2.e, localMap)
            val setCompoundKeyHash = G0.i_2.g
            if (composer.O || composer.H() != compoundKeyHash) {
                k1.c_2.p(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            W.b_2.v(composer, G0.i_2.d, materialized)
            composer.S(979858086)
            val icon = painter
            if (icon != null) {
                val iconModifier = androidx.compose.foundation.layout.d_2.h(companion, iconSize)
                composer.S(2096476874)
                val iconColors = composer.k(ThemeLocals.colors) as AppColors
                composer.p(false)
                val tint = iconColors.accent
                m0_2.a(icon, description, iconModifier, tint, composer, 0, 0)
                // The spacer of ItemDimens.iconSpacing is added only when an icon is drawn, so a
                // row without painter starts straight with the text field.
                C.c_2.d(composer, androidx.compose.foundation.layout.d_2.k(ItemDimens.iconSpacing))
            }
            composer.p(false)
            if (!(1.0f > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }
            // The text field always takes weight 1 with fill true inside the row; the weight field
            // affects only the row's own modifier.
            val weightElement = LayoutWeightElement(1.0f, true)
            val options = J.e0_2(contentScale, spacing, 115)
            val textColor = (composer.k(S.U_2.a) as S.S_2).q
            val style = textStyle
            // The merged style combines textStyle with textColor read from the color scheme's q
            // field; the decoration below still receives the original textStyle.
            val mergedStyle = R0.L_2.a(style, textColor, 0L, null, null, null, 0L, 0L, 0L, null, 16777214)
            composer.S(2096476874)
            val cursorColors = composer.k(ThemeLocals.colors) as AppColors
            composer.p(false)
            val cursorBrush = p0.H_2(cursorColors.accent)
            val text = label
            val placeholder = trailingAction
            val decoration = e0.j.d(1657145965, DecorationContent(text, placeholder, style, 0), composer)
            val transformation = keyboardOptions
            J.n_2.a(
                text, onClick, weightElement, enabled, selected, mergedStyle, options, null, true, 0, 0,
                transformation, null, indicator, cursorBrush, decoration, composer, 100663296
            )
            composer.S(979903999)
            val trailing = subtitle
            if (trailing != null) {
                // subtitle runs after the text field inside its own group, so it comes last in the
                // row; a null subtitle leaves the group empty.
                trailing.invoke(composer, 0)
            }
            composer.p(false)
            // Closes the row opened by composer.W(), after the icon, the field and the trailing
            // content have all run.
            composer.p(true)
        }
        return Unit
    }
}
