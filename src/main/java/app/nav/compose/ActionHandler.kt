/*
 * Runs one of nine callback behaviors chosen by kind, and the types of its three untyped fields
 * depend on that kind. The behaviors are: back-press handling, handing session text to a profile
 * config, passing two state values on, copying an exit IP with a toast, starting VPN state
 * observation, forwarding a selection, and decoding with kotlinx.serialization. Nothing is checked
 * at construction. Each branch casts its fields only when invoke runs, so a wrong type throws
 * ClassCastException then.
 */
package app.nav.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.T_2
import app.dashboard.DashboardData
import app.dashboard.ObserveStateTask
import app.dashboard.VpnController
import app.model.Option
import app.model.UserSession
import app.ui.compose.ToastHelper
import com.cyravex.app.R
import W.X_2
import W.d0_2
import z9.m0_2
import kotlinx.coroutines.launch

class ActionHandler(
    private val second: Any?,
    private val first: Any?,
    private val third: Any?,
    private val kind: Int
) : a9.a_2 {
    /**
     * Builds a kind-3 handler with link stored in second and context in first, the reverse of the
     * parameter order, because branch 3 reads the exit IP from second and the Context from first.
     */
    constructor(
        context: Context,
        link: String,
        toastHelper: ToastHelper
    ) : this(link, context, toastHelper, 3)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val pages = second as SnapshotStateList<*>
                // With two or more pages the top page is removed and the press ends there; one
                // page, or an empty list, falls through to the double-press check.
                if (pages.size > 1) {
                    pages.removeAt(pages.lastIndex)
                } else {
                    // A second back press within two seconds closes the activity
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastBackPressTime = third as d0_2
                    // Example: if f() returns 10000 and now is 11500, the gap is 1500 and the
                    // activity finishes. If now is 12500, the gap is 2500 and the else branch
                    // stores 12500 through g.
                    if (currentTimeMillis - lastBackPressTime.f() < 2000) {
                        var context = first as Context
                        var activity: Activity? = null
                        // Unwraps ContextWrapper layers until an Activity appears; a Context that
                        // is neither an Activity nor a wrapper ends the walk, and nothing is
                        // finished.
                        while (true) {
                            if (context is Activity) {
                                activity = context
                                break
                            }
                            if (context is ContextWrapper) {
                                context = context.getBaseContext()
                            } else {
                                activity = null
                                break
                            }
                        }
                        if (activity != null) {
                            activity.finish()
                        }
                    } else {
                        // Only a press outside the window stores its time, so the press that
                        // finishes the activity leaves the stored value unchanged.
                        lastBackPressTime.g(currentTimeMillis)
                    }
                }
                return Unit
            }

            1 -> {
                (second as ProfileService).config.handle(first as Context, (third as UserSession).details.text)
                return Unit
            }

            2 -> {
                (second as a9.e_2).invoke(
                    ((first as X_2).value as String?),
                    ((third as X_2).value as String?)
                )
                return Unit
            }

            3 -> {
                val exitIp = second as String
                val context2 = first as Context
                val toastHelper = third as ToastHelper
                app.util.Clipboard.copy(context2, "exit_ip", exitIp)
                ToastHelper.showToast(toastHelper, R.string.dashboard_exit_ip_copied)
                return Unit
            }

            4 -> {
                val dashboardData = second as DashboardData
                // With a plan, ObserveStateTask is launched in the CoroutineScope that T_2.g
                // returns for the controller; without one, the callback held in third runs
                // instead.
                if (dashboardData.hasPlan) {
                    val controller = first as VpnController
                    T_2.g(controller).launch(block = ObserveStateTask(controller, null))
                } else {
                    (third as a9.a_2).invoke()
                }
                return Unit
            }

            5 -> {
                (second as w0.a_2).a(0)
                // Kind 5 forwards the Option's value, while kinds 6 and 7 forward third unchanged;
                // all three call a(0) on second first.
                val value = (third as Option).value
                (first as a9.c_2).a(value)
                return Unit
            }

            6 -> {
                (second as w0.a_2).a(0)
                (first as a9.c_2).a(third)
                return Unit
            }

            7 -> {
                (second as w0.a_2).a(0)
                (first as a9.c_2).a(third)
                return Unit
            }

            else -> {
                val strategy = first as kotlinx.serialization.DeserializationStrategy<*>
                val nullable = strategy.descriptor.isNullable
                val decoder = second as m0_2
                // A nullable descriptor skips the mark check and decodes at once. Otherwise a
                // false decodeNotNullMark returns decodeNull's result. Example: a non-nullable
                // strategy with a null mark never calls decodeSerializableValue. In both decoding
                // paths third is passed as the second argument.
                if (nullable || decoder.decodeNotNullMark()) {
                    return decoder.decodeSerializableValue(strategy as kotlinx.serialization.DeserializationStrategy<Any?>, third)
                }
                return decoder.decodeNull()
            }
        }
    }
}
