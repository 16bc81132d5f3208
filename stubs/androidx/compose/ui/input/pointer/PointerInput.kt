// Stand-in for androidx.compose.ui.input.pointer (Compose UI): Modifier.pointerInput with its scope.
// The stand-in has no touch input of its own: a tap on the node's View (performClick) is handed to the
// handler as one gesture, a press and a release at the centre of the View.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

enum class PointerEventPass { Initial, Main, Final }
enum class PointerEventType { Press, Release, Move }

class PointerInputChange(val id: Long, val position: Offset, val pressed: Boolean, val previousPressed: Boolean) {
    var isConsumed: Boolean = false
        private set
    fun consume() { isConsumed = true }
}

class PointerEvent(val changes: List<PointerInputChange>, val type: PointerEventType)

interface AwaitPointerEventScope : Density {
    val size: IntSize
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}

interface PointerInputScope : Density {
    val size: IntSize
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}

/** A pointer-input handler on a node; [tap] runs it for one gesture at ([x], [y]). */
class PointerInputElement(val key: Any?, val handler: suspend PointerInputScope.() -> Unit) : Modifier.Element {
    fun tap(x: Float, y: Float, width: Int, height: Int, density: Float) {
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        val at = Offset(x, y)
        events.trySend(PointerEvent(listOf(PointerInputChange(0, at, true, false)), PointerEventType.Press))
        events.trySend(PointerEvent(listOf(PointerInputChange(0, at, false, true)), PointerEventType.Release))
        events.close()
        val scope = object : PointerInputScope {
            override val density = density
            override val fontScale = 1f
            override val size = IntSize(width, height)
            override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R {
                val outer = this
                return object : AwaitPointerEventScope, Density by outer {
                    override val size = outer.size
                    override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = events.receive()
                }.block()
            }
        }
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            // The handler ends when the gesture's events run out (its next wait fails).
            runCatching { withTimeoutOrNull(5_000) { handler(scope) } }
        }
    }
    override fun equals(other: Any?) = other is PointerInputElement && key == other.key && handler === other.handler
    override fun hashCode() = key.hashCode()
}

fun Modifier.pointerInput(key1: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this.then(PointerInputElement(key1, block))
fun Modifier.pointerInput(key1: Any?, key2: Any?, block: suspend PointerInputScope.() -> Unit): Modifier =
    this.then(PointerInputElement(listOf(key1, key2), block))
fun Modifier.pointerInput(vararg keys: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = this.then(PointerInputElement(keys.toList(), block))
fun Modifier.pointerInput(key1: Any?, handler: PointerInputEventHandler): Modifier =
    this.then(PointerInputElement(key1) { with(handler) { invoke() } })
