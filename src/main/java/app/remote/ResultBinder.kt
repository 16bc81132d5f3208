/*
 * Receives one result from another process: code FIRST_CALL_TRANSACTION copies the incoming data
 * into a local parcel and resumes the waiting continuation with true, and the next code cancels
 * it.
 */
package app.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.CancellableContinuation

/**
 * The first transaction copies its data into [reply] and resumes [continuation];
 * the second one cancels [continuation].
 */
class ResultBinder(
    @JvmField val reply: Parcel,
    @JvmField val continuation: CancellableContinuation<Boolean>,
) : Binder() {
    override fun onTransact(code: Int, data: Parcel, replyParcel: Parcel?, flags: Int): Boolean =
        when (code) {
            IBinder.FIRST_CALL_TRANSACTION -> {
                reply.appendFrom(data, 0, data.dataAvail())
                // Rewinds so the reader starts at the first copied byte instead of past the
                // appended data.
                reply.setDataPosition(0)
                continuation.resumeWith(Result.success(true))
                true
            }
            IBinder.FIRST_CALL_TRANSACTION + 1 -> {
                continuation.cancel(null)
                true
            }
            else -> super.onTransact(code, data, replyParcel, flags)
        }
}
