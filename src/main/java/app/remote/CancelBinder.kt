package app.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.Job

/**
 * Cancels [job] on the first transaction; every transaction is reported as handled.
 */
class CancelBinder(job: Job) : Binder() {
    @JvmField val job = job
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            job.cancel(null)
            return true
        }
        // Other codes still reach Binder handling, but its result is ignored and true is always
        // returned.
        super.onTransact(code, data, reply, flags)
        return true
    }
}
