/*
 * Implements one single-argument function whose body is chosen by a case index, with two captured
 * values whose types depend on that case. Cases 0 to 2 map a numeric argument to a list element
 * through a sort key selector. The other numbered cases cancel work, place or draw content, record
 * interactions, or turn scroll deltas into calls on the owner. Any index outside 0..19 reaches the
 * final branch after the when. Each cast assumes the caller paired the case index with matching
 * owner, arg and argument types; a mismatch throws ClassCastException.
 */
package app.ui.screen

import android.os.CancellationSignal
import app.ui.sort.SortKeySelector
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

/** Single-argument lambda whose behaviour is chosen by [caseIndex]. */
class MultiCaseLambda(
    private val caseIndex: Int,
    private val owner: Any?,
    private val arg: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            in 0..2 -> {
                // Cases 0 to 2 share one body: p1 must be a Number, truncated to Int, and it must
                // index inside arg's list, or get throws.
                val i = (p1 as Number).toInt()
                return (owner as SortKeySelector)
                    .select((arg as java.util.ArrayList<*>).get(i))
            }
            3 -> {
                val popup = owner as g1.s_2
                popup.setPositionProvider(arg as g1.v_2)
                popup.n()
                return g1.f_2()
            }
            // The platform signal is cancelled before the coroutine job; cancel(null) cancels the
            // job with the default cause.
            4 -> {
                (owner as CancellationSignal).cancel()
                (arg as Job).cancel(null)
                return Unit
            }
            5 -> {
                val placementScope = p1 as E0.W_2
                E0.W_2.h(placementScope, owner as E0.X_2, 0, 0, (arg as p0.k).o, 4)
                return Unit
            }
            6 -> {
                val placementScope = p1 as E0.W_2
                E0.W_2.h(placementScope, owner as E0.X_2, 0, 0, (arg as p0.G_2).y, 4)
                return Unit
            }
            7 -> {
                val placementScope = p1 as E0.W_2
                val zIndex = (arg as v.u_2).c.f()
                val placeable = owner as E0.X_2
                val offset = 0L
                E0.W_2.a(placementScope, placeable)
                // Packs the zero offset into a single long before adding the placeable's offset
                placeable.f0(d1.j.c(offset and 0xffffffffL or (offset shl 32), placeable.e), zIndex, null)
                return Unit
            }
            8 -> {
                val hoverState = owner as w.H_2
                val interaction = arg as w.E_2
                hoverState.a.b(interaction)
                hoverState.b.value = true
                return C.C0_2(9, hoverState, interaction)
            }
            9 -> {
                (owner as CoroutineScope).launch(block = w.u0_2(arg as w.w0_2, null))
                return w.v0_2()
            }
            10 -> {
                val parent = owner as w.w0_2
                val child = arg as w.w0_2
                parent.j.add(child)
                return C.C0_2(10, parent, child)
            }
            11 -> {
                return C.C0_2(11, owner as w.w0_2, arg as w.p0_2)
            }
            12 -> {
                val parent = owner as w.w0_2
                val child = arg as w.s0_2
                parent.i.add(child)
                return C.C0_2(12, parent, child)
            }
            13 -> {
                val drawScope = p1 as G0.J_2
                drawScope.a()
                r0.d_2.i0(drawScope, (owner as p0.x_2).e, arg as p0.H_2, 0.0f, null, 60)
                return Unit
            }
            14 -> {
                val drawScope = p1 as G0.J_2
                drawScope.a()
                r0.d_2.i0(drawScope, owner as p0.g_2, arg as p0.H_2, 0.0f, null, 60)
                return Unit
            }
            15 -> {
                (owner as MutableInteractionSource).b(arg as Interaction)
                return Unit
            }
            16 -> {
                val position = (p1 as o0.a_2).a
                (owner as () -> Unit).invoke()
                (arg as y.k).a.value = y.i_2(position)
                return Unit
            }
            17 -> {
                (owner as F.k).a.k(arg as z.g_2)
                return Unit
            }
            18 -> {
                val delta = (p1 as z.r_2).a
                val scrollable = arg as z.O
                val scaled = o0.a_2.f(delta, 1.0f)
                val orientation = scrollable.z_3
                // Picks the component along the scroll orientation
                val amount = Float.fromBits(
                    (if (orientation == z.i0_2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
                // The extracted amount is passed to the target's e method, and the result goes to
                // T.p_2.a together with the target's m.
                val target = (owner as T.r_2).a
                T.p_2.a(target.m, target.e(amount))
                return Unit
            }
            19 -> {
                val delta = (p1 as z.r_2).a
                // Only the call's last argument differs: 1 for Horizontal, 2 for any other value
                // of d.
                val offset = if ((arg as z.L0_2).d == z.i0_2.Horizontal) {
                    o0.a_2.a(delta, 0.0f, 1)
                } else {
                    o0.a_2.a(delta, 0.0f, 2)
                }
                (owner as z.I0).a(1, offset)
                return Unit
            }
        }
        (p1 as Number).toLong()
        // Final branch: p1 must still be a Number, or the conversion above throws before the owner
        // is touched.
        val state = owner as z.n1_2
        val pending = state.e
        // Field e is read and zeroed before arg runs, so a value that the callback writes back
        // into e is not cleared by this call.
        state.e = 0.0f
        (arg as (Float) -> Any?).invoke(pending)
        return Unit
    }
}
