// Compose foundation's internal nodes as the app's code names them (package w): H_2 = a hover node
// (a = its MutableInteractionSource, b = hovered state), E_2 = the hover-enter Interaction, w0_2 = a
// parent/child registry (i, j = its child lists, of s0_2 and of w0_2), p0_2 / s0_2 = its child kinds,
// u0_2 = the block launched for a registry, v0_2 = the effect's DisposableEffectResult.
package w

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class H_2(@JvmField val a: MutableInteractionSource) {
    @JvmField val b: MutableState<Boolean> = mutableStateOf(false)
}

class E_2 : Interaction

class p0_2

class s0_2

class w0_2 {
    @JvmField val i: MutableList<s0_2> = ArrayList()
    @JvmField val j: MutableList<w0_2> = ArrayList()
}

/** The stand-in has no work to run for a registry; the block only completes. */
class u0_2(private val registry: w0_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class v0_2 : DisposableEffectResult {
    override fun dispose() {}
}
