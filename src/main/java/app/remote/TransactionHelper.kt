package app.remote

import android.os.Parcel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The service side of a suspending binder call. */
object TransactionHelper {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reads the caller's [ResultBinder] (written after the arguments), runs [block] in the
     * background and sends it the filled parcel; [reply] gets a [CancelBinder] the caller may use
     * to stop the work.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun handle(data: Parcel, reply: Parcel, block: suspend (Parcel) -> Unit) {
        val callback = data.readStrongBinder()
        val onDone = Ref.ObjectRef<Any?>().apply { element = UnitAction.ZERO_ACTION }
        val work = TransactCoroutine(block as a9.e_2, callback, onDone, null)
        val job = scope.launch(block = work as suspend CoroutineScope.() -> Unit)
        reply.writeNoException()
        reply.writeStrongBinder(CancelBinder(job))
    }
}
