// Stand-in for androidx.compose.runtime.saveable (Compose runtime-saveable): rememberSaveable keeps its
// value for the composition's life (the stand-in saves no instance state), Saver, SaveableStateHolder.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

interface SaverScope {
    fun canBeSaved(value: Any): Boolean
}

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

fun <Original, Saveable : Any> Saver(save: SaverScope.(value: Original) -> Saveable?, restore: (value: Saveable) -> Original?): Saver<Original, Saveable> =
    object : Saver<Original, Saveable> {
        override fun SaverScope.save(value: Original) = save.invoke(this, value)
        override fun restore(value: Saveable) = restore.invoke(value)
    }

fun <T> listSaver(save: SaverScope.(value: T) -> List<Any?>, restore: (list: List<Any?>) -> T?): Saver<T, Any> =
    @Suppress("UNCHECKED_CAST") Saver({ save(it) }, { restore(it as List<Any?>) })

@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, key: String? = null, init: () -> T): T =
    remember(*inputs, calculation = init)

/** Keeps the state of content that leaves the composition (here: none is kept), keyed by [key]. */
interface SaveableStateHolder {
    @Composable fun SaveableStateProvider(key: Any, content: @Composable () -> Unit)
    fun removeState(key: Any)
}

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolder = remember {
    object : SaveableStateHolder {
        @Composable override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
            val c = currentComposer
            c.startMovableGroup(1800, key)
            content()
            c.endMovableGroup()
        }
        override fun removeState(key: Any) {}
    }
}
