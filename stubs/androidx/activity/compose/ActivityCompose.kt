// Stand-in for androidx.activity.compose (activity-compose): LocalOnBackPressedDispatcherOwner and
// BackHandler, which registers an OnBackPressedCallback while it is in the composition.
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.getValue

/**
 * Back handling and activity-result launchers for composables; this owner defaults to null with no
 * lookup, where the library's current also finds one from the view or context.
 */
val LocalOnBackPressedDispatcherOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> = staticCompositionLocalOf { null }

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack by rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack()
        }
    }
    callback.isEnabled = enabled
    // With no owner this stub silently skips registering, unlike the library, which throws; the
    // library also adds the callback with the lifecycle owner.
    val owner = LocalOnBackPressedDispatcherOwner.current ?: return
    DisposableEffect(owner) {
        owner.onBackPressedDispatcher.addCallback(callback)
        onDispose { callback.remove() }
    }
}

/**
 * rememberLauncherForActivityResult: registers [contract] with the activity's ActivityResultRegistry while
 * in the composition (the activity found from LocalContext); results go to the latest [onResult].
 */
@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: androidx.activity.result.contract.ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): androidx.activity.result.ActivityResultLauncher<I> {
    val currentOnResult = rememberUpdatedState(onResult)
    val context = androidx.compose.ui.platform.LocalContext.current
    // Kept with remember, so a recreated activity gets a new key, unlike the library's
    // rememberSaveable.
    val key = remember { java.util.UUID.randomUUID().toString() }
    val launcher = remember { ManagedActivityResultLauncher(contract) }
    DisposableEffect(context, key, contract) {
        var c: android.content.Context? = context
        while (c !is androidx.activity.result.ActivityResultRegistryOwner && c is android.content.ContextWrapper) c = c.baseContext
        val owner = c as? androidx.activity.result.ActivityResultRegistryOwner
            ?: error("rememberLauncherForActivityResult: no ActivityResultRegistryOwner")
        launcher.real = owner.activityResultRegistry.register(key, contract) { currentOnResult.value(it) }
        onDispose { launcher.real?.unregister() }
    }
    return launcher
}

/** The launcher handed out by rememberLauncherForActivityResult; it launches through the current registration. */
class ManagedActivityResultLauncher<I, O>(private val resultContract: androidx.activity.result.contract.ActivityResultContract<I, O>) :
    androidx.activity.result.ActivityResultLauncher<I>() {
    internal var real: androidx.activity.result.ActivityResultLauncher<I>? = null

    override fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?) {
        (real ?: error("Launcher has not been initialized")).launch(input, options)
    }

    override fun unregister() = error("Registration is automatically handled by rememberLauncherForActivityResult")

    override val contract: androidx.activity.result.contract.ActivityResultContract<I, *> get() = resultContract
}
