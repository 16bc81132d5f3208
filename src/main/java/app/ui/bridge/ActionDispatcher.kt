/*
 * Runs one of many UI actions through a no-argument function reference, chosen by variant. Each
 * branch casts receiver to the object it acts on: a view, or a billing, VPN, update, subscribe,
 * forgot-password, invite or login object. Many branches update a state flow in a loop that
 * rereads the value, builds a copy and retries compareAndSet until no other writer changed the
 * value in between, so concurrent updates are not lost. Where a branch keeps its job on the view
 * model, it cancels the earlier job before storing the new one. Every branch returns Unit except 0
 * and 2, which return a computed value.
 */
package app.ui.bridge

import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import app.auth.AuthRepository
import app.auth.RevokeActiveSessions
import app.billing.BillingViewModel
import app.dashboard.DashboardData
import app.dashboard.ObserveStateTask
import app.dashboard.VpnController
import app.invite.ActionType
import app.invite.InviteData
import app.invite.InviteLoading
import app.invite.WithdrawMethodsUpdater
import app.invite.InviteViewModel
import app.invite.ParallelLoadUpdater
import app.profile.SubscribeViewModel
import app.ui.details.UpdateViewModel
import app.ui.details.PromptAnswered
import app.login.LoginForm
import app.login.LoggingInState
import app.login.CheckingRegisterState
import app.login.ErrorState
import app.login.RegisterCheckCoroutine
import app.login.LoginViewModel
import app.login.SignInCoroutine
import forgotpassword.ForgotPasswordViewModel
import forgotpassword.Form
import forgotpassword.ErrorState as ForgotErrorState
import forgotpassword.Resetting
import forgotpassword.SendingCode
import forgotpassword.Countdown
import forgotpassword.SendCodeCoroutine
import forgotpassword.ResetPasswordCoroutine
import com.cyravex.app.R
import kotlinx.coroutines.launch

/**
 * All constructor arguments except variant go to FunctionReferenceImpl. Variant is fixed per
 * instance and picks the branch of invoke; any value outside 0 to 28 runs the registration check.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), a9.a_2 {

    /**
     * Each branch casts receiver to its own expected type, so a variant paired with a receiver of
     * another type throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val view = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                // Marking the view important for content capture needs API level 30 and the session lookup needs level 29.
                // Null is returned below level 29 or when there is no session.
                if (sdk >= Build.VERSION_CODES.R) {
                    view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
                }
                if (sdk >= Build.VERSION_CODES.Q) {
                    val session: ContentCaptureSession? = view.contentCaptureSession
                    if (session != null) {
                        // On API level 29 the importance flag is skipped, but a present session is
                        // still wrapped and returned.
                        return androidx.core.view.contentcapture.ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
                    }
                }
                return null
            }
            1 -> {
                val hostView = this.receiver as FocusableHostView
                if (!hostView.isFocused && !hostView.hasFocus()) {
                    if (hostView.hasFocus()) {
                        val focused: View? = hostView.findFocus()
                        if (focused != null) {
                            focused.clearFocus()
                        }
                        hostView.clearFocus()
                    }
                } else {
                    // Runs when the host view is focused itself or holds a focused descendant.
                    hostView.clearFocus()
                }
                return Unit
            }
            // Returns whatever moveFocusIn reports instead of Unit.
            2 -> return (this.receiver as FocusableHostView).moveFocusIn()
            3 -> {
                (this.receiver as BillingViewModel).selection.set(null)
                return Unit
            }
            4 -> {
                val flow = (this.receiver as VpnController).dashboardState
                var value: Any?
                // Retry until the compare-and-set succeeds.
                do {
                    // Each attempt rereads the dashboard value, so the copy is built from the
                    // latest state. If another writer replaced it between this read and
                    // compareAndSet, the loop runs again with the new value.
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        DashboardData.copyWith(value as DashboardData, 0L, 0L, false, false, null, 0, 0L, null, null, null, null, false,
                        false, false, null, false, 98303)))
                return Unit
            }
            5 -> {
                val viewModel = this.receiver as UpdateViewModel
                // This emits the answer without touching confirmed, unlike variants 8 and 10.
                viewModel.effects.value = PromptAnswered
                return Unit
            }
            6 -> {
                val vpnController = this.receiver as VpnController
                // Starts ObserveStateTask for this controller in the scope that T_2.g gives for
                // it. The job is not kept, so each call launches another task.
                androidx.lifecycle.T_2.g(vpnController).launch(block = ObserveStateTask(vpnController, null))
                return Unit
            }
            // Variants 7 and 9 both just close the update view model.
            7 -> {
                (this.receiver as UpdateViewModel).close()
                return Unit
            }
            8 -> {
                val viewModel = this.receiver as UpdateViewModel
                // Confirmed is set before the effect is emitted, so it is already true when
                // PromptAnswered reaches effects; variant 10 does exactly the same.
                viewModel.confirmed = true
                viewModel.effects.value = PromptAnswered
                return Unit
            }
            9 -> {
                (this.receiver as UpdateViewModel).close()
                return Unit
            }
            10 -> {
                val viewModel = this.receiver as UpdateViewModel
                viewModel.confirmed = true
                viewModel.effects.value = PromptAnswered
                return Unit
            }
            11 -> {
                (this.receiver as BillingViewModel).confirm()
                return Unit
            }
            12 -> {
                (this.receiver as BillingViewModel).dismiss()
                return Unit
            }
            13 -> {
                val account: AuthRepository = (this.receiver as SubscribeViewModel).account
                // Revocation starts only when a value is stored under auth_data, and it is
                // launched on the account scope without waiting. clearSession(false) runs right
                // away in both cases, so the local session is cleared whether or not stored data
                // existed.
                val stored = account.sessionStore.prefs.getString("auth_data", null)
                if (stored != null) {
                    val revoke = RevokeActiveSessions(account, stored, null)
                    account.scope.launch(block = revoke)
                }
                account.sessionManager.clearSession(false)
                return Unit
            }
            14 -> {
                val viewModel = this.receiver as ForgotPasswordViewModel
                val current = viewModel.state
                // Ignored while a code is being sent, a reset is running or a Countdown is shown.
                // Otherwise a blank email, such as one of only spaces, sets error_email_required.
                // A non-blank email moves the state to SendingCode before SendCodeCoroutine is
                // launched, and that job is not kept.
                if (current.value !is SendingCode && current.value !is Resetting) {
                    val state = viewModel.state
                    if (state.value !is Countdown) {
                        val form: Form = viewModel.currentForm()
                        if (form.email.isBlank()) {
                            state.value = ForgotErrorState(form, R.string.error_email_required)
                        } else {
                            state.value = SendingCode(form)
                            androidx.lifecycle.T_2.g(viewModel).launch(block = SendCodeCoroutine(viewModel, form, null))
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val viewModel = this.receiver as ForgotPasswordViewModel
                val current = viewModel.state
                // Fields are checked in the order email, code, new password, and only the first
                // blank one is reported. For example, an empty code with an empty password shows
                // error_code_invalid. Unlike variant 14, a Countdown state does not block this
                // branch.
                if (current.value !is SendingCode && current.value !is Resetting) {
                    val form: Form = viewModel.currentForm()
                    val emailBlank = form.email.isBlank()
                    val state = viewModel.state
                    if (emailBlank) {
                        state.value = ForgotErrorState(form, R.string.error_email_required)
                    } else if (form.verificationCode.isBlank()) {
                        state.value = ForgotErrorState(form, R.string.error_code_invalid)
                    } else if (form.newPassword.isBlank()) {
                        state.value = ForgotErrorState(form, R.string.error_new_password_required)
                    } else {
                        state.value = Resetting(form)
                        // Resetting is published first, then the earlier reset job is cancelled,
                        // so the job kept in resetJob is always the latest ResetPasswordCoroutine.
                        val job = viewModel.resetJob
                        if (job != null) {
                            job.cancel(null)
                        }
                        viewModel.resetJob = androidx.lifecycle.T_2.g(viewModel).launch(block = ResetPasswordCoroutine(viewModel, null))
                    }
                }
                return Unit
            }
            16 -> {
                // Cancels both the reset and countdown jobs, then replaces whatever state was
                // current with a fresh Form holding the current email, code and new password. This
                // ends any sending, resetting, countdown or error state.
                val viewModel = this.receiver as ForgotPasswordViewModel
                val resetJob = viewModel.resetJob
                if (resetJob != null) {
                    resetJob.cancel(null)
                }
                val countdownJob = viewModel.countdownJob
                if (countdownJob != null) {
                    countdownJob.cancel(null)
                }
                val currentForm: Form = viewModel.currentForm()
                val form = Form(currentForm.email, currentForm.verificationCode, currentForm.newPassword)
                viewModel.state.value = form
                return Unit
            }
            17 -> {
                // Same state replacement as variant 16, but resetJob and countdownJob keep
                // running.
                val viewModel = this.receiver as ForgotPasswordViewModel
                val currentForm: Form = viewModel.currentForm()
                val form = Form(currentForm.email, currentForm.verificationCode, currentForm.newPassword)
                viewModel.state.value = form
                return Unit
            }
            // Updates the invite state with the same reread-and-retry loop as variant 4, building
            // each candidate with InviteData.copyWith from the value just read.
            18 -> {
                val flow = (this.receiver as InviteViewModel).state
                var value: Any?
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, null, null,
                        895)))
                return Unit
            }
            19 -> {
                (this.receiver as InviteViewModel).refresh()
                return Unit
            }
            // Variants 20, 21, 23 and 24 differ only in the ActionType passed: Transfer, Withdraw,
            // or None for both 23 and 24.
            20 -> {
                val flow = (this.receiver as InviteViewModel).state
                var value: Any?
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, ActionType.Transfer,
                        null, 767)))
                return Unit
            }
            21 -> {
                val flow = (this.receiver as InviteViewModel).state
                var value: Any?
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, ActionType.Withdraw,
                        null, 767)))
                return Unit
            }
            22 -> {
                val updater = this.receiver as InviteViewModel
                val flow = updater.state
                var value: Any?
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, true, false, null, null, null, 991)))
                // The flag is set in state first. Then any previous load job is cancelled and
                // replaced, so only one WithdrawMethodsUpdater runs.
                val job = updater.loadJob
                if (job != null) {
                    job.cancel(null)
                }
                // The new job runs WithdrawMethodsUpdater.execute in the scope from T_2.g and is
                // kept in loadJob, where variant 26 can cancel it.
                updater.loadJob = androidx.lifecycle.T_2.g(updater).launch { WithdrawMethodsUpdater(updater).execute() }
                return Unit
            }
            23 -> {
                val flow = (this.receiver as InviteViewModel).state
                var value: Any?
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, ActionType.None,
                        null, 767)))
                return Unit
            }
            24 -> {
                val flow = (this.receiver as InviteViewModel).state
                var value: Any?
                do {
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, ActionType.None,
                        null, 767)))
                return Unit
            }
            25 -> {
                val updater = this.receiver as InviteViewModel
                val flow = updater.state
                // Does nothing when withdrawMethods is already InviteLoading, so a repeated call
                // while loading starts no second ParallelLoadUpdater. The loading value is written
                // before launch, and the launched job is not stored in loadJob.
                if ((flow.value as InviteData).withdrawMethods !is InviteLoading) {
                    var value: Any?
                    do {
                        value = flow.value
                    } while (!flow.compareAndSet(value,
                            InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, null,
                            InviteLoading, 511)))
                    androidx.lifecycle.T_2.g(updater).launch { ParallelLoadUpdater(updater).execute() }
                }
                return Unit
            }
            26 -> {
                val updater = this.receiver as InviteViewModel
                // Cancels the job kept by variant 22 first, then applies the variant 22 copy with
                // its true argument replaced by false.
                val job = updater.loadJob
                if (job != null) {
                    job.cancel(null)
                }
                var flow: kotlinx.coroutines.flow.MutableStateFlow<InviteData>
                var value: Any?
                do {
                    flow = updater.state
                    value = flow.value
                } while (!flow.compareAndSet(value,
                        InviteData.copyWith(value as InviteData, null, null, null, false, false, false, false, null, null, null,
                        991)))
                return Unit
            }
            27 -> {
                val viewModel = this.receiver as LoginViewModel
                val current = viewModel.loginState
                // Ignored while signing in or checking registration. Email is checked before
                // password, so a blank email with a blank password shows only
                // error_email_required.
                if (current.value !is LoggingInState && current.value !is CheckingRegisterState) {
                    val form: LoginForm = viewModel.readForm()
                    val emailBlank = form.email.isBlank()
                    val state = viewModel.loginState
                    if (emailBlank) {
                        state.value = ErrorState(form, R.string.error_email_required)
                    } else if (form.password.isBlank()) {
                        state.value = ErrorState(form, R.string.error_password_required)
                    } else {
                        state.value = LoggingInState(form)
                        // LoggingInState is already published when the old loginJob is cancelled,
                        // and the new SignInCoroutine job replaces it in loginJob.
                        val job = viewModel.loginJob
                        if (job != null) {
                            job.cancel(null)
                        }
                        viewModel.loginJob = androidx.lifecycle.T_2.g(viewModel).launch(block = SignInCoroutine(viewModel, null))
                    }
                }
                return Unit
            }
            28 -> {
                val viewModel = this.receiver as LoginViewModel
                val form: LoginForm = viewModel.readForm()
                // The new flag is the opposite of the form's current rememberMe. For example, true
                // becomes false, and the saved email and password keys are removed from
                // credentialStore through apply, which writes in the background.
                val remember = form.rememberMe
                val toggled = !remember
                // Turning "remember me" off forgets the saved credentials.
                if (remember) {
                    val editor: SharedPreferences.Editor = viewModel.repository.credentialStore.prefs.edit()
                    editor.remove("email")
                    editor.remove("password")
                    editor.apply()
                }
                // The toggled flag goes into a copy of the form, and that copy becomes the login
                // state directly.
                val updated = LoginForm.copyWith(form, null, null, toggled, 3)
                viewModel.loginState.value = updated
                return Unit
            }
            else -> {
                // Handles every variant below 0 or above 28. Unless signing in or a check is
                // already running, it publishes CheckingRegisterState, cancels the previous
                // registerCheckJob and stores a new RegisterCheckCoroutine job.
                val viewModel = this.receiver as LoginViewModel
                val current = viewModel.loginState
                if (current.value !is LoggingInState && current.value !is CheckingRegisterState) {
                    val form: LoginForm = viewModel.readForm()
                    val checking = CheckingRegisterState(form)
                    viewModel.loginState.value = checking
                    val job = viewModel.registerCheckJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    viewModel.registerCheckJob = androidx.lifecycle.T_2.g(viewModel).launch(block = RegisterCheckCoroutine(viewModel, null))
                }
                return Unit
            }
        }
    }
}
