/*
 * Sends a failure back to the caller of a suspending binder call: the parcel is emptied, the
 * exception is written into it, and it goes one-way to the caller's binder.
 */
package app.remote

import android.os.BadParcelableException
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.CoroutineScope

/** Replaces the reply in [parcel] with [error] and sends it to the caller's [binder]. */
class ReportFailure(
    private val error: Exception,
    private val binder: IBinder,
    private val parcel: Parcel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Resetting the size and position drops anything already written, so the exception is the
        // parcel's only content.
        parcel.setDataSize(0)
        parcel.setDataPosition(0)
        // Any other kind is wrapped in an IllegalStateException that keeps its class name and
        // message.
        parcel.writeException(if (error.isParcelable()) error else IllegalStateException("${error.javaClass.name}: ${error.message}", error))
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
    }

    /** The kinds Parcel.writeException carries across. */
    private fun Exception.isParcelable() = this is SecurityException || this is BadParcelableException ||
        this is IllegalArgumentException || this is NullPointerException || this is IllegalStateException ||
        this is UnsupportedOperationException
}
