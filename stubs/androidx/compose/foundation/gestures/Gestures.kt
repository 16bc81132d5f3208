// Stand-in for androidx.compose.foundation.gestures' gesture helpers (Compose foundation):
// awaitEachGesture, awaitFirstDown, waitForUpOrCancellation over the pointer-input stand-in.
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] for each gesture until the events end. */
suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    // Any other exception ends the loop quietly here, whereas Compose lets it propagate and also
    // waits for all pointers to be lifted between gestures.
    try {
        while (true) awaitPointerEventScope { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // no more events
    }
}

suspend fun AwaitPointerEventScope.awaitFirstDown(requireUnconsumed: Boolean = true, pass: PointerEventPass = PointerEventPass.Main): PointerInputChange {
    while (true) {
        val change = awaitPointerEvent(pass).changes.first()
        if (change.pressed && !change.previousPressed && !(requireUnconsumed && change.isConsumed)) return change
    }
}

suspend fun AwaitPointerEventScope.waitForUpOrCancellation(pass: PointerEventPass = PointerEventPass.Main): PointerInputChange? {
    while (true) {
        val change = awaitPointerEvent(pass).changes.first()
        if (!change.pressed && change.previousPressed) return if (change.isConsumed) null else change
    }
}

suspend fun PointerInputScope.detectTapGestures(onTap: ((androidx.compose.ui.geometry.Offset) -> Unit)? = null) = awaitEachGesture {
    awaitFirstDown()
    val up = waitForUpOrCancellation()
    if (up != null) onTap?.invoke(up.position)
}
