package app.remote

import android.os.IBinder
import android.os.Parcel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

/** The caller side of a suspending binder call (its service side is [TransactionHelper.handle]). */
object RemoteValueResolver {
    /**
     * Sends [data] (token and arguments written) with a [ResultBinder] for the answer, suspends
     * until the answer comes and returns it, its exception already checked; the caller recycles it.
     * A cancel of the caller cancels the work on the service side.
     */
    suspend fun call(binder: IBinder, code: Int, data: Parcel): Parcel {
        val answer = Parcel.obtain()
        try {
            suspendCancellableCoroutine { continuation ->
                val reply = Parcel.obtain()
                try {
                    data.writeStrongBinder(ResultBinder(answer, continuation))
                    binder.transact(code, data, reply, 0)
                    reply.readException()
                    val cancel = reply.readStrongBinder()
                    continuation.invokeOnCancellation {
                        runCatching { cancel?.transact(IBinder.FIRST_CALL_TRANSACTION, Parcel.obtain(), null, IBinder.FLAG_ONEWAY) }
                    }
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
            answer.readException()
            return answer
        } catch (e: Throwable) {
            answer.recycle()
            throw e
        }
    }

    /** [call] in its compiled form, the caller's continuation passed last; [reply] is unused. */
    @JvmStatic
    fun transact(binder: IBinder?, code: Int, data: Parcel?, reply: Parcel?, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { call(binder!!, code, data!!) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
