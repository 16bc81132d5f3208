// Stand-in for androidx.compose.foundation.interaction (Compose foundation): MutableInteractionSource
// and the focus/press states derived from it. The renderer reports focus of a text field here.
package androidx.compose.foundation.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface Interaction

sealed interface FocusInteraction : Interaction {
    class Focus : FocusInteraction
    class Unfocus(val focus: Focus) : FocusInteraction
}

sealed interface PressInteraction : Interaction {
    class Press : PressInteraction
    class Release(val press: Press) : PressInteraction
}

interface InteractionSource {
    val interactions: Flow<Interaction>
}

interface MutableInteractionSource : InteractionSource {
    suspend fun emit(interaction: Interaction)
    fun tryEmit(interaction: Interaction): Boolean
    /** The letter name of tryEmit in the app's code. */
    fun b(interaction: Interaction): Boolean = tryEmit(interaction)
}

private class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * Without DROP_OLDEST, which Compose uses, tryEmit returns false once 16 items wait on a slow
     * collector.
     */
    override val interactions = MutableSharedFlow<Interaction>(extraBufferCapacity = 16)
    override suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
    override fun tryEmit(interaction: Interaction) = interactions.tryEmit(interaction)
}

fun MutableInteractionSource(): MutableInteractionSource = MutableInteractionSourceImpl()

@Composable
private fun InteractionSource.collectBoolean(on: (Interaction) -> Boolean?): State<Boolean> {
    val state = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        interactions.collect { i -> on(i)?.let { state.value = it } }
    }
    return state
}

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> = collectBoolean {
    when (it) { is FocusInteraction.Focus -> true; is FocusInteraction.Unfocus -> false; else -> null }
}

@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> = collectBoolean {
    when (it) { is PressInteraction.Press -> true; is PressInteraction.Release -> false; else -> null }
}
