// Material 3 as the app's code names them, in package design, in compiled form (packed colours, a default
// mask marking the parameters not given): Palette (= ColorScheme), PaletteLocals (= LocalColorScheme,
// colorFor = fromToken of a ColorSchemeKeyTokens number), ButtonPalette (= ButtonColors of packed
// colours, withColors = its copy where an unspecified colour keeps the old one), ButtonDefaultsSpec
// (= ButtonDefaults), Buttons (FilledButton = Button, BorderedButton = OutlinedButton), ScreenScaffold.show
// (= Scaffold), DialogSupport.applyScrim (the dimmed backdrop behind a dialog).
package design

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.asContent
import androidx.compose.runtime.internal.asContent1
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isUnspecifiedColor

typealias Palette = ColorScheme

object PaletteLocals {
    @JvmStatic val local: ProvidableCompositionLocal<ColorScheme> get() = LocalColorScheme

    // ColorSchemeKeyTokens in order, numbered from 1.
    private val TOKENS = listOf(
        "Background", "Error", "ErrorContainer", "InverseOnSurface", "InversePrimary", "InverseSurface", "OnBackground",
        "OnError", "OnErrorContainer", "OnPrimary", "OnPrimaryContainer", "OnPrimaryFixed", "OnPrimaryFixedVariant",
        "OnSecondary", "OnSecondaryContainer", "OnSecondaryFixed", "OnSecondaryFixedVariant", "OnSurface", "OnSurfaceVariant",
        "OnTertiary", "OnTertiaryContainer", "OnTertiaryFixed", "OnTertiaryFixedVariant", "Outline", "OutlineVariant",
        "Primary", "PrimaryContainer", "PrimaryFixed", "PrimaryFixedDim", "Scrim", "Secondary", "SecondaryContainer",
        "SecondaryFixed", "SecondaryFixedDim", "Surface", "SurfaceBright", "SurfaceContainer", "SurfaceContainerHigh",
        "SurfaceContainerHighest", "SurfaceContainerLow", "SurfaceContainerLowest", "SurfaceDim", "SurfaceTint",
        "SurfaceVariant", "Tertiary", "TertiaryContainer", "TertiaryFixed", "TertiaryFixedDim",
    )

    /** The scheme's colour for the token numbered [token], packed. */
    @JvmStatic fun colorFor(palette: ColorScheme, token: Int): Long {
        val c = when (TOKENS[token - 1]) {
            "Background" -> palette.background
            "Error" -> palette.error
            "ErrorContainer" -> palette.errorContainer
            "InverseOnSurface" -> palette.inverseOnSurface
            "InversePrimary" -> palette.inversePrimary
            "InverseSurface" -> palette.inverseSurface
            "OnBackground" -> palette.onBackground
            "OnError" -> palette.onError
            "OnErrorContainer" -> palette.onErrorContainer
            "OnPrimary", "OnPrimaryFixed", "OnPrimaryFixedVariant" -> palette.onPrimary
            "OnPrimaryContainer" -> palette.onPrimaryContainer
            "OnSecondary", "OnSecondaryFixed", "OnSecondaryFixedVariant" -> palette.onSecondary
            "OnSecondaryContainer" -> palette.onSecondaryContainer
            "OnSurface" -> palette.onSurface
            "OnSurfaceVariant" -> palette.onSurfaceVariant
            "OnTertiary", "OnTertiaryFixed", "OnTertiaryFixedVariant" -> palette.onTertiary
            "OnTertiaryContainer" -> palette.onTertiaryContainer
            "Outline" -> palette.outline
            "OutlineVariant" -> palette.outlineVariant
            "Primary", "PrimaryFixed", "PrimaryFixedDim" -> palette.primary
            "PrimaryContainer" -> palette.primaryContainer
            "Scrim" -> palette.scrim
            "Secondary", "SecondaryFixed", "SecondaryFixedDim" -> palette.secondary
            "SecondaryContainer" -> palette.secondaryContainer
            "Surface" -> palette.surface
            "SurfaceBright" -> palette.surfaceBright
            "SurfaceContainer" -> palette.surfaceContainer
            "SurfaceContainerHigh" -> palette.surfaceContainerHigh
            "SurfaceContainerHighest" -> palette.surfaceContainerHighest
            "SurfaceContainerLow" -> palette.surfaceContainerLow
            "SurfaceContainerLowest" -> palette.surfaceContainerLowest
            "SurfaceDim" -> palette.surfaceDim
            "SurfaceTint" -> palette.surfaceTint
            "SurfaceVariant" -> palette.surfaceVariant
            "Tertiary", "TertiaryFixed", "TertiaryFixedDim" -> palette.tertiary
            else -> palette.tertiaryContainer
        }
        return c.value.toLong()
    }
}

private fun color(packed: Long): Color = Color(packed.toULong())

fun ButtonPalette(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long): ButtonColors =
    ButtonColors(color(containerColor), color(contentColor), color(disabledContainerColor), color(disabledContentColor))

fun ButtonColors.withColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long): ButtonColors {
    fun pick(packed: Long, old: Color) = if (packed == Color.Unspecified.value.toLong()) old else color(packed)
    return ButtonColors(
        pick(containerColor, this.containerColor), pick(contentColor, this.contentColor),
        pick(disabledContainerColor, this.disabledContainerColor), pick(disabledContentColor, this.disabledContentColor),
    )
}

object ButtonDefaultsSpec {
    @JvmStatic val contentPadding: PaddingValues get() = ButtonDefaults.ContentPadding
}

object Buttons {
    /**
     * The elevation argument is dropped and null is passed, so this button casts no shadow, unlike
     * Material 3's Button, whose default is ButtonDefaults.buttonElevation().
     */
    @JvmStatic fun FilledButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: Any?,
        border: BorderStroke?, contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = Button(
        onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape, colors ?: ButtonDefaults.buttonColors(), null, border,
        contentPadding ?: ButtonDefaults.ContentPadding, null,
    ) { asContent1<RowScope>(content)(this) }

    /**
     * A null border is passed through as is, so the button draws no outline, whereas Material 3's
     * OutlinedButton defaults to ButtonDefaults.outlinedButtonBorder.
     */
    @JvmStatic fun BorderedButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, border: BorderStroke?,
        contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int,
    ) = OutlinedButton(
        onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape, colors ?: ButtonDefaults.outlinedButtonColors(), null,
        border, contentPadding ?: ButtonDefaults.ContentPadding, null,
    ) { asContent1<RowScope>(content)(this) }
}

object ScreenScaffold {
    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor, insets, content). */
    @JvmStatic fun show(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, contentWindowInsets: Any?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) {
        // An unspecified content colour becomes onBackground whatever the container is, whereas
        // Scaffold's own default is contentColorFor(containerColor), which differs once a
        // container other than background is given; fabPosition and contentWindowInsets are not
        // passed on.
        val container = if (mask and 0x40 != 0 || isUnspecifiedColor(containerColor)) MaterialTheme.colorScheme.background else color(containerColor)
        val contentC = if (mask and 0x80 != 0 || isUnspecifiedColor(contentColor)) MaterialTheme.colorScheme.onBackground else color(contentColor)
        Scaffold(
            modifier ?: Modifier, asContent(topBar), asContent(bottomBar), asContent(snackbarHost), asContent(floatingActionButton), null, container, contentC, null,
        ) { padding -> asContent1<PaddingValues>(content)(padding) }
    }
}

object DialogSupport {
    /** The dimmed backdrop (modifier, composer, changed, default mask): a full-size box in the scrim colour. */
    @JvmStatic fun applyScrim(modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        Box((modifier ?: Modifier).fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f)))
}
