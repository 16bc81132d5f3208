// Stand-in for androidx.compose.material3's theme (Material 3): ColorScheme (with the letter names of
// the app's code in declaration order: a = primary ... w = error ...), lightColorScheme /
// darkColorScheme with the baseline colours, Typography, Shapes, MaterialTheme, LocalContentColor,
// LocalTextStyle.
package androidx.compose.material3

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ColorScheme(
    val primary: Color, val onPrimary: Color, val primaryContainer: Color, val onPrimaryContainer: Color, val inversePrimary: Color,
    val secondary: Color, val onSecondary: Color, val secondaryContainer: Color, val onSecondaryContainer: Color,
    val tertiary: Color, val onTertiary: Color, val tertiaryContainer: Color, val onTertiaryContainer: Color,
    val background: Color, val onBackground: Color, val surface: Color, val onSurface: Color,
    val surfaceVariant: Color, val onSurfaceVariant: Color, val surfaceTint: Color, val inverseSurface: Color, val inverseOnSurface: Color,
    val error: Color, val onError: Color, val errorContainer: Color, val onErrorContainer: Color,
    val outline: Color, val outlineVariant: Color, val scrim: Color,
    val surfaceBright: Color, val surfaceContainer: Color, val surfaceContainerHigh: Color, val surfaceContainerHighest: Color,
    val surfaceContainerLow: Color, val surfaceContainerLowest: Color, val surfaceDim: Color,
) {
    // The letter names in the app's code, in declaration order: compiled code reads them as raw
    // packed colour values (Long); source code uses the real names.
    val a: Long get() = primary.value.toLong()
    val b: Long get() = onPrimary.value.toLong()
    val c: Long get() = primaryContainer.value.toLong()
    val d: Long get() = onPrimaryContainer.value.toLong()
    val e: Long get() = inversePrimary.value.toLong()
    val f: Long get() = secondary.value.toLong()
    val g: Long get() = onSecondary.value.toLong()
    val h: Long get() = secondaryContainer.value.toLong()
    val i: Long get() = onSecondaryContainer.value.toLong()
    val j: Long get() = tertiary.value.toLong()
    val k: Long get() = onTertiary.value.toLong()
    val l: Long get() = tertiaryContainer.value.toLong()
    val m: Long get() = onTertiaryContainer.value.toLong()
    val n: Long get() = background.value.toLong()
    val o: Long get() = onBackground.value.toLong()
    val p: Long get() = surface.value.toLong()
    val q: Long get() = onSurface.value.toLong()
    val r: Long get() = surfaceVariant.value.toLong()
    val s: Long get() = onSurfaceVariant.value.toLong()
    val t: Long get() = surfaceTint.value.toLong()
    val u: Long get() = inverseSurface.value.toLong()
    val v: Long get() = inverseOnSurface.value.toLong()
    val w: Long get() = error.value.toLong()
    val x: Long get() = onError.value.toLong()
    val y: Long get() = errorContainer.value.toLong()
    val z: Long get() = onErrorContainer.value.toLong()

    /** Button colours made from this scheme, kept once made (as Material 3 caches them). */
    var cachedFilledColors: ButtonColors? = null
    var cachedOutlinedColors: ButtonColors? = null

    /**
     * This copy takes only some of the colours, unlike the Material 3 copy, which takes every one;
     * the rest, such as tertiary and the surface containers, are carried over unchanged.
     */
    fun copy(
        primary: Color = this.primary, onPrimary: Color = this.onPrimary, primaryContainer: Color = this.primaryContainer,
        onPrimaryContainer: Color = this.onPrimaryContainer, secondary: Color = this.secondary, onSecondary: Color = this.onSecondary,
        background: Color = this.background, onBackground: Color = this.onBackground, surface: Color = this.surface,
        onSurface: Color = this.onSurface, surfaceVariant: Color = this.surfaceVariant, onSurfaceVariant: Color = this.onSurfaceVariant,
        error: Color = this.error, onError: Color = this.onError, outline: Color = this.outline, outlineVariant: Color = this.outlineVariant,
    ) = ColorScheme(
        primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer,
        onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
        surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer,
        outline, outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
        surfaceContainerLowest, surfaceDim,
    )
}

fun lightColorScheme(
    primary: Color = Color(0xFF6750A4), onPrimary: Color = Color(0xFFFFFFFF), primaryContainer: Color = Color(0xFFEADDFF),
    onPrimaryContainer: Color = Color(0xFF21005D), inversePrimary: Color = Color(0xFFD0BCFF), secondary: Color = Color(0xFF625B71),
    onSecondary: Color = Color(0xFFFFFFFF), secondaryContainer: Color = Color(0xFFE8DEF8), onSecondaryContainer: Color = Color(0xFF1D192B),
    tertiary: Color = Color(0xFF7D5260), onTertiary: Color = Color(0xFFFFFFFF), tertiaryContainer: Color = Color(0xFFFFD8E4),
    onTertiaryContainer: Color = Color(0xFF31111D), background: Color = Color(0xFFFEF7FF), onBackground: Color = Color(0xFF1D1B20),
    surface: Color = Color(0xFFFEF7FF), onSurface: Color = Color(0xFF1D1B20), surfaceVariant: Color = Color(0xFFE7E0EC),
    onSurfaceVariant: Color = Color(0xFF49454F), surfaceTint: Color = primary, inverseSurface: Color = Color(0xFF322F35),
    inverseOnSurface: Color = Color(0xFFF5EFF7), error: Color = Color(0xFFB3261E), onError: Color = Color(0xFFFFFFFF),
    errorContainer: Color = Color(0xFFF9DEDC), onErrorContainer: Color = Color(0xFF410E0B), outline: Color = Color(0xFF79747E),
    outlineVariant: Color = Color(0xFFCAC4D0), scrim: Color = Color(0xFF000000), surfaceBright: Color = Color(0xFFFEF7FF),
    surfaceContainer: Color = Color(0xFFF3EDF7), surfaceContainerHigh: Color = Color(0xFFECE6F0), surfaceContainerHighest: Color = Color(0xFFE6E0E9),
    surfaceContainerLow: Color = Color(0xFFF7F2FA), surfaceContainerLowest: Color = Color(0xFFFFFFFF), surfaceDim: Color = Color(0xFFDED8E1),
) = ColorScheme(
    primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer,
    tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant,
    onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline,
    outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
    surfaceContainerLowest, surfaceDim,
)

fun darkColorScheme(
    primary: Color = Color(0xFFD0BCFF), onPrimary: Color = Color(0xFF381E72), primaryContainer: Color = Color(0xFF4F378B),
    onPrimaryContainer: Color = Color(0xFFEADDFF), inversePrimary: Color = Color(0xFF6750A4), secondary: Color = Color(0xFFCCC2DC),
    onSecondary: Color = Color(0xFF332D41), secondaryContainer: Color = Color(0xFF4A4458), onSecondaryContainer: Color = Color(0xFFE8DEF8),
    tertiary: Color = Color(0xFFEFB8C8), onTertiary: Color = Color(0xFF492532), tertiaryContainer: Color = Color(0xFF633B48),
    onTertiaryContainer: Color = Color(0xFFFFD8E4), background: Color = Color(0xFF141218), onBackground: Color = Color(0xFFE6E0E9),
    surface: Color = Color(0xFF141218), onSurface: Color = Color(0xFFE6E0E9), surfaceVariant: Color = Color(0xFF49454F),
    onSurfaceVariant: Color = Color(0xFFCAC4D0), surfaceTint: Color = primary, inverseSurface: Color = Color(0xFFE6E0E9),
    inverseOnSurface: Color = Color(0xFF322F35), error: Color = Color(0xFFF2B8B5), onError: Color = Color(0xFF601410),
    errorContainer: Color = Color(0xFF8C1D18), onErrorContainer: Color = Color(0xFFF9DEDC), outline: Color = Color(0xFF938F99),
    outlineVariant: Color = Color(0xFF49454F), scrim: Color = Color(0xFF000000), surfaceBright: Color = Color(0xFF3B383E),
    surfaceContainer: Color = Color(0xFF211F26), surfaceContainerHigh: Color = Color(0xFF2B2930), surfaceContainerHighest: Color = Color(0xFF36343B),
    surfaceContainerLow: Color = Color(0xFF1D1B20), surfaceContainerLowest: Color = Color(0xFF0F0D13), surfaceDim: Color = Color(0xFF141218),
) = lightColorScheme(
    primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer,
    tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant,
    onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline,
    outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
    surfaceContainerLowest, surfaceDim,
)

/**
 * Each default style sets only the font size and, for some, the weight, unlike Material 3, whose
 * defaults also set line height and letter spacing.
 */
class Typography(
    val displayLarge: TextStyle = TextStyle(fontSize = 57.sp),
    val displayMedium: TextStyle = TextStyle(fontSize = 45.sp),
    val displaySmall: TextStyle = TextStyle(fontSize = 36.sp),
    val headlineLarge: TextStyle = TextStyle(fontSize = 32.sp),
    val headlineMedium: TextStyle = TextStyle(fontSize = 28.sp),
    val headlineSmall: TextStyle = TextStyle(fontSize = 24.sp),
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val labelLarge: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val labelMedium: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium),
) {
    fun copy(
        displayLarge: TextStyle = this.displayLarge, displayMedium: TextStyle = this.displayMedium, displaySmall: TextStyle = this.displaySmall,
        headlineLarge: TextStyle = this.headlineLarge, headlineMedium: TextStyle = this.headlineMedium, headlineSmall: TextStyle = this.headlineSmall,
        titleLarge: TextStyle = this.titleLarge, titleMedium: TextStyle = this.titleMedium, titleSmall: TextStyle = this.titleSmall,
        bodyLarge: TextStyle = this.bodyLarge, bodyMedium: TextStyle = this.bodyMedium, bodySmall: TextStyle = this.bodySmall,
        labelLarge: TextStyle = this.labelLarge, labelMedium: TextStyle = this.labelMedium, labelSmall: TextStyle = this.labelSmall,
    ) = Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium,
        titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall)

    // The app's spellings (material.TypeScale), as a markdown text's default styles take them.
    val heading1: TextStyle get() = displayLarge
    val heading2: TextStyle get() = displayMedium
    val heading3: TextStyle get() = displaySmall
    val heading4: TextStyle get() = headlineMedium
    val heading5: TextStyle get() = headlineSmall
    val heading6: TextStyle get() = titleLarge
    val body: TextStyle get() = bodyLarge
}

class Shapes(
    val extraSmall: CornerBasedShape = RoundedCornerShape(4.dp),
    val small: CornerBasedShape = RoundedCornerShape(8.dp),
    val medium: CornerBasedShape = RoundedCornerShape(12.dp),
    val large: CornerBasedShape = RoundedCornerShape(16.dp),
    val extraLarge: CornerBasedShape = RoundedCornerShape(28.dp),
)

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { lightColorScheme() }
val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { Typography() }
val LocalShapes: ProvidableCompositionLocal<Shapes> = staticCompositionLocalOf { Shapes() }
val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Black }
val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = compositionLocalOf { TextStyle.Default }
val LocalMinimumInteractiveComponentSize = staticCompositionLocalOf { 48.dp }

object MaterialTheme {
    val colorScheme: ColorScheme @Composable @ReadOnlyComposable get() = currentComposer.consume(LocalColorScheme)
    val typography: Typography @Composable @ReadOnlyComposable get() = currentComposer.consume(LocalTypography)
    val shapes: Shapes @Composable @ReadOnlyComposable get() = currentComposer.consume(LocalShapes)
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides shapes,
        LocalTypography provides typography,
        LocalContentColor provides colorScheme.onSurface,
        LocalTextStyle provides typography.bodyLarge,
        content = content,
    )
}

/** The compiled form MaterialTheme(colorScheme, shapes, typography, composer, changed) (S.o0_2.a); content runs inside. */
fun MaterialTheme(
    colorScheme: ColorScheme,
    shapes: Shapes,
    typography: Typography,
    composer: Composer,
    changed: Int,
    content: ((Composer, Int) -> Any?)? = null,
) {
    composer.startProviders(
        arrayOf(
            LocalColorScheme provides colorScheme, LocalShapes provides shapes, LocalTypography provides typography,
            LocalContentColor provides colorScheme.onSurface, LocalTextStyle provides typography.bodyLarge,
        ),
    )
    content?.invoke(composer, 0)
    composer.endProviders()
}

/**
 * This matches fewer backgrounds than Material 3: tertiary, secondaryContainer, tertiaryContainer,
 * errorContainer, inverseSurface and the other surface containers give Unspecified here, where
 * Material 3 gives their matching on- colours.
 */
fun contentColorFor(backgroundColor: Color, scheme: ColorScheme): Color = when (backgroundColor) {
    scheme.primary -> scheme.onPrimary
    scheme.secondary -> scheme.onSecondary
    scheme.primaryContainer -> scheme.onPrimaryContainer
    scheme.background -> scheme.onBackground
    scheme.surface, scheme.surfaceContainer, scheme.surfaceContainerHigh, scheme.surfaceContainerLow -> scheme.onSurface
    scheme.surfaceVariant -> scheme.onSurfaceVariant
    scheme.error -> scheme.onError
    else -> Color.Unspecified
}

@Composable
fun contentColorFor(backgroundColor: Color): Color =
    contentColorFor(backgroundColor, MaterialTheme.colorScheme).let { if (it == Color.Unspecified) LocalContentColor.current else it }

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@RequiresOptIn
annotation class ExperimentalMaterial3Api
