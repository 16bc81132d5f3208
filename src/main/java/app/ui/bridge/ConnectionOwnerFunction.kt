/*
 * Backs a three-argument function reference whose variant is a val set to 1, so invoke reports
 * which uid owns a connection, given a protocol number and local and remote InetSocketAddress
 * values, with a UidResolver as receiver. The result is an Int uid or -1. The other branch reads
 * density and font scale from the host view's resources and passes the data built from them to
 * P.a.a.
 */
package app.ui.bridge

import android.content.res.Resources
import android.os.Build
import android.view.View
import app.network.UidResolver
import java.net.InetSocketAddress

class ConnectionOwnerFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), a9.f_2 {

    @JvmField
    val variant: Int = 1

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (this.variant) {
            0 -> {
                if (o != null) {
                    throw ClassCastException()
                }
                val position = (o1 as o0.d_2).a
                val block = o2 as a9.c_2
                val view: View = this.receiver as FocusableHostView
                val resources: Resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                val densityInfo = d1.d_2(density, fontScale)
                val data = l0.b_2(densityInfo, position, block)
                return P.a.a(view, null, data)
            }
            else -> {
                val protocol = (o as Number).toInt()
                val local = o1 as InetSocketAddress
                val remote = o2 as InetSocketAddress
                val resolver = this.receiver as UidResolver
                val sdk = Build.VERSION.SDK_INT
                // The uid stays -1 below API level 29, because
                // ConnectivityManager.getConnectionOwnerUid exists only from that level on.
                var uid = -1
                if (sdk >= Build.VERSION_CODES.Q) {
                    var outcome: Any?
                    try {
                        outcome = resolver.connectivityManager.getConnectionOwnerUid(protocol, local, remote)
                    } catch (e: Throwable) {
                        outcome = J3.g_2.m(e)
                    }
                    // A failed lookup reports -1.
                    uid = ((if (L8.o_2.a(outcome) != null) -1 else outcome) as Number).toInt()
                }
                return uid
            }
        }
    }
}
