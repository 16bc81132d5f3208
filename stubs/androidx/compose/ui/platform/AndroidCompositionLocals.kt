// Stand-in for Compose UI's Android composition locals (androidx.compose.ui.platform): LocalContext,
// LocalView, LocalConfiguration, LocalDensity, LocalHapticFeedback, LocalFocusManager, LocalUriHandler,
// LocalClipboardManager, LocalSoftwareKeyboardController, LocalInspectionMode ..., given their values
// by the ComposeView a composition runs in.
package androidx.compose.ui.platform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

/**
 * Provides Android values to a composition. Every local here except layout direction, keyboard
 * controller and inspection mode fails when it is read without a provided value.
 * AndroidCompositionLocals.values builds the starting values from the host View and adds the
 * lifecycle, view-model, saved-state and back-dispatcher owners only when the view tree or context
 * chain has them.
 */
private fun noLocal(name: String): Nothing = error("CompositionLocal $name not present")

val LocalContext: ProvidableCompositionLocal<Context> = staticCompositionLocalOf { noLocal("LocalContext") }
val LocalView: ProvidableCompositionLocal<View> = staticCompositionLocalOf { noLocal("LocalView") }
val LocalConfiguration: ProvidableCompositionLocal<Configuration> = staticCompositionLocalOf { noLocal("LocalConfiguration") }
val LocalDensity: ProvidableCompositionLocal<Density> = staticCompositionLocalOf { noLocal("LocalDensity") }
/**
 * Layout direction falls back to Ltr and values never provides it, so right-to-left locales still
 * get Ltr in this stub, while Compose provides the host view's direction.
 */
val LocalLayoutDirection: ProvidableCompositionLocal<LayoutDirection> = staticCompositionLocalOf { LayoutDirection.Ltr }
val LocalHapticFeedback: ProvidableCompositionLocal<HapticFeedback> = staticCompositionLocalOf { noLocal("LocalHapticFeedback") }
val LocalFocusManager: ProvidableCompositionLocal<FocusManager> = staticCompositionLocalOf { noLocal("LocalFocusManager") }
val LocalUriHandler: ProvidableCompositionLocal<UriHandler> = staticCompositionLocalOf { noLocal("LocalUriHandler") }
val LocalClipboardManager: ProvidableCompositionLocal<androidx.compose.ui.platform.ClipboardManager> =
    staticCompositionLocalOf { noLocal("LocalClipboardManager") }
val LocalSoftwareKeyboardController: ProvidableCompositionLocal<SoftwareKeyboardController?> = staticCompositionLocalOf { null }
val LocalInspectionMode: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<SavedStateRegistryOwner> =
    staticCompositionLocalOf { noLocal("LocalSavedStateRegistryOwner") }
val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> get() = androidx.lifecycle.compose.LocalLifecycleOwner

interface FocusManager {
    fun clearFocus(force: Boolean = false)
    fun moveFocus(focusDirection: Any?): Boolean
}

interface UriHandler {
    fun openUri(uri: String)
}

interface ClipboardManager {
    fun setText(annotatedString: AnnotatedString)
    fun getText(): AnnotatedString?
}

interface SoftwareKeyboardController {
    fun show()
    fun hide()
}

/** The values a composition in [view] starts with. */
object AndroidCompositionLocals {
    fun values(view: View): Array<ProvidedValue<*>> {
        val context = view.context
        val metrics = context.resources.displayMetrics
        val list = ArrayList<ProvidedValue<*>>()
        list.add(LocalContext provides context)
        list.add(LocalView provides view)
        list.add(LocalConfiguration provides context.resources.configuration)
        list.add(LocalDensity provides Density(metrics.density, context.resources.configuration.fontScale))
        list.add(LocalHapticFeedback provides PlatformHapticFeedback(view))
        list.add(LocalFocusManager provides object : FocusManager {
            // clearFocus ignores force, and moveFocus does nothing and always returns false in
            // this stub, whereas Compose's FocusManager moves focus in the given direction.
            override fun clearFocus(force: Boolean) { view.findFocus()?.clearFocus() }
            override fun moveFocus(focusDirection: Any?): Boolean = false
        })
        list.add(LocalUriHandler provides object : UriHandler {
            override fun openUri(uri: String) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        })
        list.add(LocalClipboardManager provides object : androidx.compose.ui.platform.ClipboardManager {
            private val cm get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            override fun setText(annotatedString: AnnotatedString) = cm.setPrimaryClip(ClipData.newPlainText("", annotatedString.text))
            override fun getText(): AnnotatedString? = cm.primaryClip?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
        })
        list.add(LocalSoftwareKeyboardController provides object : SoftwareKeyboardController {
            private val imm get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            override fun show() { view.findFocus()?.let { imm.showSoftInput(it, 0) } }
            override fun hide() { imm.hideSoftInputFromWindow(view.windowToken, 0) }
        })
        view.findViewTreeLifecycleOwner()?.let { list.add(androidx.lifecycle.compose.LocalLifecycleOwner provides it) }
        view.findViewTreeViewModelStoreOwner()?.let { list.add(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner provides it) }
        view.findViewTreeSavedStateRegistryOwner()?.let { list.add(LocalSavedStateRegistryOwner provides it) }
        var c: Context? = context
        while (c != null) {
            if (c is OnBackPressedDispatcherOwner) {
                list.add(androidx.activity.compose.LocalOnBackPressedDispatcherOwner provides c)
                break
            }
            c = (c as? android.content.ContextWrapper)?.baseContext
        }
        return list.toTypedArray()
    }

    fun provideFor(view: View): CompositionLocalMap = CompositionLocalMap.Empty.plus(values(view))
}

/** The facade of the real AndroidCompositionLocals.android.kt, as the files name it: b = LocalContext, a(...) = ProvideAndroidCompositionLocals. */
object AndroidCompositionLocals_androidKt {
    @JvmStatic val b: ProvidableCompositionLocal<Context> get() = LocalContext
    @JvmStatic fun a(owner: View, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        composer.startProviders(AndroidCompositionLocals.values(owner))
        content(composer, 0)
        composer.endProviders()
    }
}
