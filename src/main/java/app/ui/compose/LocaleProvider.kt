/*
 * Gives composables a locale-aware context and wraps the Material 3 alert dialog. ProvideLocale
 * wraps the current context in LocalizedContext, whose kind-0 DispatchAction reads the holder's
 * locale or falls back to appLocale. It then publishes the context, the locale and the holder
 * through composition locals, so nested providers inherit the holder. AppAlertDialog forwards its
 * arguments, and the overloads taking a composer rebuild typed values from raw slots, packed
 * colours and float sizes.
 */
package app.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import app.prefs.LocaleHolder
import app.util.LocalizedContext
import java.util.Locale

/**
 * A static local, so a new value recomposes the whole provided subtree rather than only its
 * readers; null means no ProvideLocale sits above.
 */
@JvmField
val LocalAppLocale = staticCompositionLocalOf<Locale?> { null }
/**
 * Carries the holder downward, so a nested ProvideLocale given no holder reuses the outer one, or
 * null at the top.
 */
val LocalAppLocaleFallback = staticCompositionLocalOf<LocaleHolder?> { null }

@Composable
fun ProvideLocale(
    appLocale: Locale,
    localeHolder: LocaleHolder? = null,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    val newLocale = localeHolder ?: LocalAppLocaleFallback.current

    // Keyed only on appLocale, so a changed context or holder with the same locale keeps the
    // earlier wrapper and its captured holder.
    val updatedContext = androidx.compose.runtime.remember(appLocale) { LocalizedContext(context, DispatchAction(0, newLocale, appLocale)) }

    CompositionLocalProvider(
        LocalContext provides updatedContext,
        LocalAppLocale provides appLocale,
        LocalAppLocaleFallback provides newLocale,
        content = content,
    )
}

// Each slot is passed on to the Material 3 dialog wrapped in its own composable lambda.
@Composable
fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)? = null,
    shape: Shape = AlertDialogDefaults.shape,
    containerColor: Color,
    iconColor: Color = AlertDialogDefaults.iconContentColor,
    titleColor: Color,
    textColor: Color = AlertDialogDefaults.textContentColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) {
    // Optional slots that are null stay null, so the dialog leaves those areas out.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { confirmButton() },
        modifier = modifier,
        dismissButton = dismissButton?.let { button -> @Composable { button() } },
        icon = icon?.let { slot -> @Composable { slot() } },
        title = title?.let { slot -> @Composable { slot() } },
        text = text?.let { slot -> @Composable { slot() } },
        shape = shape,
        containerColor = containerColor,
        iconContentColor = iconColor,
        titleContentColor = titleColor,
        textContentColor = textColor,
        tonalElevation = tonalElevation,
        properties = properties,
    )
}

// The compiled forms the restart and content blocks call (NestedComposableLambda, ComposableSwitchLambda,
// ComposableParamsLambda): slots as compiled content lambdas, colours packed, then the composer and its flags.
fun ProvideLocale(appLocale: Locale, localeHolder: LocaleHolder?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
    ProvideLocale(appLocale, localeHolder, androidx.compose.runtime.internal.asContent(content))

/**
 * Colours arrive as Long and are turned back into Color through toULong; tonalElevation becomes
 * Dp. A null modifier, shape or properties falls back to its default, and composer, changed,
 * changed1 and default are not read.
 */
fun AppAlertDialog(
    onDismissRequest: () -> Any?, confirmButton: Any?, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
    shape: Shape?, containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, tonalElevation: Float, properties: DialogProperties?,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
) {
    // Keeps a null slot null rather than wrapping it.
    fun slot(content: Any?): (@Composable () -> Unit)? = content?.let { androidx.compose.runtime.internal.asContent(it) }
    AppAlertDialog(
        { onDismissRequest() }, androidx.compose.runtime.internal.asContent(confirmButton), modifier ?: Modifier, slot(dismissButton), slot(icon),
        slot(title), slot(text), shape ?: AlertDialogDefaults.shape, Color(containerColor.toULong()), Color(iconColor.toULong()),
        Color(titleColor.toULong()), Color(textColor.toULong()), Dp(tonalElevation), properties ?: DialogProperties(),
    )
}
