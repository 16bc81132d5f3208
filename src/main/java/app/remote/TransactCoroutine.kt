/*
 * Sends a filled parcel one-way to a remote binder, written as a hand-built state machine that can
 * pause while body fills the parcel, while a failure is reported, and while the release step runs.
 * The parcel, and later the pending error, stay in saved across pauses, and state records where to
 * resume. Release runs under NonCancellable, so recycling and onDone still happen after
 * cancellation.
 */
package app.remote

import J3.g_2
import P8.c_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import R8.i_2
import a9.e_2
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Parcel
import kotlin.Unit
import kotlin.jvm.internal.Ref
import l9.B_2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.CoroutineScope

/**
 * Fills a parcel with [body] and sends it one-way to [binder]. A dead binder is ignored,
 * other exceptions are handed to [ReportFailure]; the parcel is always recycled and
 * [onDone] always runs through [ReleaseCoroutine].
 */
class TransactCoroutine(
    body: e_2,
    @JvmField val binder: IBinder,
    @JvmField val onDone: Ref.ObjectRef<Any?>,
    completion: c_2<Any?>?
) : i_2(2, completion), e_2 {

    @JvmField val body = body

    /**
     * Holds the parcel while body or the failure report is paused, then the error to rethrow, or
     * null, while release is paused.
     */
    @JvmField var saved: Any? = null

    /**
     * 1 waits for [body], 4 for the failure report; 2, 3, 5 and 6 wait for the release
     * after a sent transaction, a dead binder, a handled failure or an error to rethrow.
     */
    @JvmField var state = 0

    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return TransactCoroutine(body as e_2, binder, onDone, completion as c_2<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as c_2<*>) as TransactCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val reply: Parcel
        when (state) {
            0 -> {
                g_2.A(result)
                reply = Parcel.obtain()
            }
            1, 4 -> reply = saved as Parcel
            // Release has already finished, so resuming only ends the coroutine.
            2, 3, 5 -> {
                g_2.A(result)
                return Unit
            }
            // The error caught before release was kept so it is rethrown only after the parcel has
            // been recycled.
            6 -> {
                val error = saved as Throwable
                g_2.A(result)
                throw error
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        var failure: Throwable? = null
        val next = try {
            if (state == 4) {
                g_2.A(result)
                5
            } else try {
                if (state == 0) {
                    // Saved before body starts because, if body suspends, this method returns and
                    // the local reply would be lost.
                    saved = reply
                    state = 1
                    if ((body as e_2).invoke(reply, this) === suspended) {
                        return suspended
                    }
                } else {
                    g_2.A(result)
                }
                // FLAG_ONEWAY needs no reply parcel and does not wait for the remote side to
                // finish.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, reply, null, IBinder.FLAG_ONEWAY)
                2
            } catch (e: DeadObjectException) {
                3
            } catch (e: Exception) {
                saved = reply
                state = 4
                if (B_2.F(NonCancellable, ReportFailure(e, binder, reply, null), this) === suspended) {
                    return suspended
                }
                5
            }
        } catch (e: Exception) {
            // An exception thrown while reporting the failure is dropped, and release still runs.
            5
        } catch (t: Throwable) {
            failure = t
            6
        }
        saved = failure
        state = next
        if (B_2.F(NonCancellable, ReleaseCoroutine(reply, onDone, null), this) === suspended) {
            return suspended
        }
        if (failure != null) {
            throw failure
        }
        return Unit
    }
}
