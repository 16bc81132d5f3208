/*
 * Shows a country's flag from a bundled SVG asset loaded through Coil. While the image loads or if
 * it fails, a text badge with the uppercased code is shown instead. countryFlag passes
 * uppercaseLabel to the loader's loading and error slots with the same size and enabled flag, so
 * the badge's shape follows the flag's mode. clickableLabel draws a circular text badge that can
 * carry a URL as its description. The trailing overloads take raw float sizes and nullable
 * modifiers, map them onto the composable versions and ignore the composer and change flags.
 */
@file:JvmName("CountryFlag")

package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import coil3.SingletonImageLoader
import coil3.compose.SubcomposeAsyncImage
import app.theme.LocalColorPalette
import app.ui.theme.AppTextStyles as Typography
import app.ui.theme.Dimens

val labelFontSize: TextUnit = Typography.labelFontSize
/**
 * Height-to-width ratio for flags that are not circular: with a 40 dp size the flag is 40 by 30
 * dp.
 */
val flagScale: Float = 0.75f
@Composable
fun uppercaseLabel(text: String, size: Dp, enabled: Boolean) {
    val upper = text.uppercase()
    // The badge is a square of the given size: a circle when enabled, otherwise a square with
    // corners rounded by Dimens.cornerRadius.
    val shape = if (enabled) CircleShape else RoundedCornerShape(Dimens.cornerRadius)
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = upper,
            color = LocalColorPalette.current.labelColor,
            fontSize = labelFontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
@Composable
fun countryFlag(
    countryCode: String,
    modifier: Modifier = Modifier,
    size: Dp = Dimens.iconSize,
    enabled: Boolean = false
) {
    // Lowercasing the code makes "DE" and "de" resolve to the same asset file name.
    val flagUrl = "file:///android_asset/flags/${countryCode.lowercase()}.svg"
    val context = LocalContext.current
    // Uses the app-wide singleton loader instead of building a loader on each composition.
    val imageLoader = SingletonImageLoader.get(context)
    SubcomposeAsyncImage(
        model = flagUrl,
        contentDescription = countryCode,
        imageLoader = imageLoader,
        modifier = if (enabled) {
            modifier.size(size).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant)
        } else {
            modifier.size(size, size * flagScale)
        },
        // While loading or when the flag asset is missing, show the country code instead
        loading = { uppercaseLabel(countryCode, size, enabled) },
        error = { uppercaseLabel(countryCode, size, enabled) },
        contentScale = if (enabled) ContentScale.Crop else ContentScale.Fit
    )
}
@Composable
fun clickableLabel(modifier: Modifier, text: String, url: String?) {
    // Semantics are added only for a non-null url, which becomes the box's content description.
    val finalModifier = if (url != null) {
        Modifier.semantics { contentDescription = url }
    } else Modifier
    Box(
        modifier = modifier
            .size(Dimens.iconSize)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer)
            .then(finalModifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = labelFontSize,
            fontWeight = FontWeight.Bold
        )
    }
}

// The compiled forms the restart blocks call (TitleComposableLambda, TextComposableLambda,
// TwoModeComposableLambda): sizes as raw dp values, then the composer and its flags.
fun uppercaseLabel(text: String, size: Float, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
    uppercaseLabel(text, Dp(size), enabled)

/**
 * When bit 4 of default is set, the size argument is ignored and Dimens.iconSize is used; a null
 * modifier becomes the empty Modifier.
 */
fun countryFlag(countryCode: String, modifier: Modifier?, size: Float, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
    countryFlag(countryCode, modifier ?: Modifier, if (default and 4 != 0) Dimens.iconSize else Dp(size), enabled)

fun clickableLabel(changed: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier, text: String, url: String?) =
    clickableLabel(modifier, text, url)
