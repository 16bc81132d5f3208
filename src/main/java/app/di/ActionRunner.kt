/*
 * ActionRunner is a FlowCollector whose emit picks one fixed reaction per emission, chosen by the
 * kind set at construction. Each branch casts value and target to the types that kind expects.
 * Kinds 1, 4, 5, 6, 7 and 8 act on the target alone and never read the emitted value. Kinds 2, 9
 * and 11 turn a Number into a call or a state write, and kind 10 acts only on a connected status.
 * Kind 3 forwards unwrapped values to another collector, and any kind outside 0 to 11 stores the
 * value and throws to stop collection.
 */
package app.di

import H0.M0_2
import I1.N_2
import I1.Y_2
import I1.a0_2
import I1.h0_2
import I1.i0_2
import L.q
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.T_2
import app.connection.ConnectedStatus
import app.connection.ConnectionStatus
import app.home.HomeViewModel
import app.main.MainScreenState
import forgotpassword.Countdown
import forgotpassword.ForgotPasswordViewModel
import app.plans.PlansViewModel
import app.prefs.SessionManager
import app.profile.ProfileViewModel
import app.auth.register.AuthViewModel
import app.auth.register.CountdownState
import app.servers.ServerListViewModel
import app.stats.StatsViewModel
import app.wallet.WalletRefreshTask
import app.wallet.WalletViewModel
import com.cyravex.app.R
import com.cyravex.app.SlteApplication
import com.cyravex.app.data.remote.config.CrispConfig
import com.cyravex.app.data.remote.config.RemoteConfigValues
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Flow collector whose reaction to each emitted value is selected by [kind]. */
class ActionRunner(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every cast is unchecked, so a kind paired with the wrong target type fails with
        // ClassCastException at the first emission, not at construction.
        when (kind) {
            0 -> {
                // Each RemoteConfigValues emission builds a new CrispConfig from its website id
                // and locale and passes it to configure, so the latest emission is the one in
                // effect.
                val values = value as RemoteConfigValues
                val application = target as SlteApplication
                val crispManager = application.crispManager
                crispManager.configure(application, CrispConfig(values.crispWebsiteId, values.crispLocale))
            }

            // Any emission clears the session, passing true to clearSession.
            1 -> (target as SessionManager).clearSession(true)

            2 -> {
                // Any Number is accepted: a Double 0.75 becomes 0.75f, and an Int 3 becomes 3.0f.
                val floatValue = (value as Number).toFloat()
                (target as M0_2).a_5.g(floatValue)
            }

            3 -> {
                // An a0_2 state rethrows its stored error, and only I1.c_2 forwards its value to
                // the target. Y_2 and i0_2 raise IllegalStateException, and any other state throws
                // NoWhenBranchMatchedException.
                val state = value as h0_2
                if (state is a0_2) {
                    throw state.b
                }
                if (state !is I1.c_2) {
                    if (state is Y_2 || state is i0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                (target as FlowCollector<Any?>).emit(state.b)
            }

            4 -> {
                val dataStore = target as N_2
                // N_2.e is called with true only when the value returned by h.s() is not a Y_2.
                if (dataStore.h.s() !is Y_2) {
                    N_2.e(dataStore, true)
                }
            }

            5 -> {
                val handwriting = target as q
                // startStylusHandwriting exists only from API level 34, so older devices do
                // nothing here.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwriting.s().startStylusHandwriting(handwriting.a as View)
                }
            }

            6 -> {
                // The profile, wallet and server-list calls each pass true, and
                // connection.refresh() runs first.
                val screens = target as MainScreenState
                (screens.homeViewModel as HomeViewModel).connection.refresh()
                (screens.profileViewModel as ProfileViewModel).startRequest(true)
                val walletViewModel = screens.walletViewModel as WalletViewModel
                // The wallet refresh runs as a WalletRefreshTask started through launch instead of
                // a direct call.
                T_2.g(walletViewModel).launch(block = WalletRefreshTask(walletViewModel, true, null))
                (screens.serverListViewModel as ServerListViewModel).reload(true)
            }

            7 -> {
                val context = target as Context
                // makeText needs a thread with a Looper, so this kind must be emitted on such a
                // thread, normally the main thread.
                Toast.makeText(context, context.getString(R.string.session_expired), Toast.LENGTH_LONG).show()
            }

            // Any emission reloads the plans.
            8 -> (target as PlansViewModel).loadPlans()

            9 -> {
                // Example: an emitted 42 during SendingCode replaces the state with
                // Countdown(currentForm(), 42).
                val intValue = (value as Number).toInt()
                val viewModel = target as ForgotPasswordViewModel
                val current = viewModel.state.value
                // A tick is written only while the state is the send or the countdown.
                if (current is forgotpassword.SendingCode || current is Countdown) {
                    viewModel.state.value = Countdown(viewModel.currentForm(), intValue)
                }
            }

            10 -> {
                // Only ConnectedStatus triggers a refresh, and each repeated connected emission
                // refreshes again.
                val status = value as ConnectionStatus
                if (status is ConnectedStatus) {
                    (target as StatsViewModel).refresh()
                }
            }

            11 -> {
                // Unlike kind 9, no state is checked here: an emitted 30 always writes
                // CountdownState(currentForm(), 30).
                val intValue = (value as Number).toInt()
                val viewModel = target as AuthViewModel
                val state = viewModel.currentForm()
                val update = CountdownState(state, intValue)
                val events = viewModel.state
                events.value = update
            }

            else -> {
                // Stores the value and aborts the collection.
                (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
                // The store comes before the throw, so element already holds the value when
                // collection stops.
                throw p9.a_2(this)
            }
        }
    }
}
