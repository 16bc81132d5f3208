/*
 * Supplies the two composable bodies a HostView uses; each takes a composer and a changed bit
 * field. Variant 0 passes the owner view and content to AndroidCompositionLocals_androidKt.a. Any
 * other variant first finds a mutable set tagged on the owner view or its parent and adds composer
 * data to it. It then keeps one HostAttachCollector and one HostEffectCollector for the host and
 * passes each, with the view, to W.b_2.f. Finally it wraps a new variant 0 instance as the content
 * given to W.b_2.a. Both variants call composer.N instead when composer.K returns false.
 */
package app.ui.bridge

import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda
import com.cyravex.app.R

class HostCompositionContent(
    @JvmField val host: HostView,
    @JvmField val content: e0.d_2,
    @JvmField val variant: Int
) : Lambda<Any?>(2), a9.e_2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as W.o_2
                val changed = (changedArg as Number).toInt()
                // The second argument to K is false only when the low two bits of changed equal 2.
                // For example, changed 2 gives false, while 0 or 3 gives true.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    AndroidCompositionLocals_androidKt.a(this.host.ownerView, content, composer, 0)
                } else {
                    composer.N()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as W.o_2
                val changed = (changedArg as Number).toInt()
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    val host = this.host
                    // The set counts only when tag_composition_set holds a MutableSet; any other
                    // tag value is treated as absent.
                    val tag = host.ownerView.getTag(R.id.tag_composition_set)
                    var set: MutableSet<Any?>?
                    if (kotlin.jvm.internal.TypeIntrinsics.isMutableSet(tag)) {
                        set = tag as MutableSet<Any?>
                    } else {
                        set = null
                    }
                    val view: View = host.ownerView
                    // Fall back to the set stored on the parent view.
                    if (set == null) {
                        // A parent that is missing or is not a View leaves set null.
                        val parent: ViewParent? = view.parent
                        val parentView: View?
                        if (parent is View) {
                            parentView = parent
                        } else {
                            parentView = null
                        }
                        val parentTag: Any?
                        if (parentView != null) {
                            parentTag = parentView.getTag(R.id.tag_composition_set)
                        } else {
                            parentTag = null
                        }
                        if (kotlin.jvm.internal.TypeIntrinsics.isMutableSet(parentTag)) {
                            set = parentTag as MutableSet<Any?>
                        } else {
                            set = null
                        }
                    }
                    if (set != null) {
                        // The data in Q_2 is created once from composer.g and then reused, so
                        // repeated runs add the same object to the set.
                        var data: W.t_2? = composer.Q_2
                        if (data == null) {
                            data = W.t_2(composer.g)
                            composer.Q_2 = data
                        }
                        set.add(data)
                        composer.p = true
                        composer.B = true
                        composer.c.e()
                        composer.G.e()
                        val reader: W.D0_2 = composer.H
                        val table: W.A0_2 = reader.a
                        reader.e = table.j
                        reader.f = table.k
                    }
                    // A new HostAttachCollector replaces the slot value from composer.H when
                    // composer.i(host) is true or that value is W.k.a; otherwise the stored one is
                    // reused. The same rule then applies to HostEffectCollector.
                    val hostChanged = composer.i(host)
                    var first: Any? = composer.H()
                    val empty: W.S_2 = W.k.a
                    if (hostChanged || first === empty) {
                        first = HostAttachCollector(host, null)
                        composer.d0(first)
                    }
                    W.b_2.f(composer, first as a9.e_2, view)
                    val hostChanged2 = composer.i(host)
                    var second: Any? = composer.H()
                    if (hostChanged2 || second === empty) {
                        second = HostEffectCollector(host, null)
                        composer.d0(second)
                    }
                    W.b_2.f(composer, second as a9.e_2, view)
                    // The content is the variant 0 instance for the same host and content, passed
                    // through e0.j.d. The value given to W.b_2.a is built from set, which can
                    // still be null here.
                    W.b_2.a(h0.b_2.a.a(set), e0.j.d(-1193460702, HostCompositionContent(host, content, 0), composer), composer, 56)
                } else {
                    composer.N()
                }
                return Unit
            }
        }
    }
}
