package shared

import android.app.Activity
import android.app.Service
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.nav.compose.IntegerDispatchCoroutine
import app.ui.bridge.ActionDispatcher
import app.ui.compose.ToastHelper
import app.ui.compose.SubmitTip
import app.ui.compose.ScreenContentLambda
import app.ui.details.Available
import app.ui.details.CloseApp
import app.ui.details.PromptAnswered
import app.ui.details.UpdateComposables
import com.cyravex.app.R
import functions.Callback
import update.UpdateViewModel

/** The logged-in area's messages and update prompt, shown over every page. */
object SharedUi {
    /** The title of the core's ongoing notification. */
    fun notificationTitle(service: Service): CharSequence = service.getString(R.string.app_name)

    /** Each message is shown once as a toast, then cleared: the purchase's, the home page's error and the update check's tip. */
    @Composable
    fun MessageHost(
        toast: Int?, clearToast: () -> Unit, errorRes: Int?, clearError: () -> Unit, tip: SubmitTip?, consumeTip: () -> Unit,
    ) {
        val context = LocalContext.current
        val toasts = remember(context) { ToastHelper(context) }
        LaunchedEffect(toast) { IntegerDispatchCoroutine(toast, toasts, Callback { clearToast() }, null).invokeSuspend(Unit) }
        LaunchedEffect(errorRes) { IntegerDispatchCoroutine(errorRes, toasts, Callback { clearError() }, null).invokeSuspend(Unit) }
        LaunchedEffect(tip) {
            if (tip != null) {
                Toast.makeText(context, tip.message ?: tip.messageRes?.let(context::getString).orEmpty(), Toast.LENGTH_SHORT).show()
                consumeTip()
            }
        }
    }

    /** The compiled forms of MessageHost (ComposeSupport.PurchaseAndUpdateEffects) and UpdateTipDialog (ComposeSupport.UpdatePrompt) that the Java restart lambdas call. */
    @JvmStatic fun MessageHost(toast: Int?, clearToast: Callback, errorRes: Int?, clearError: Callback, tip: SubmitTip?, consumeTip: Callback, composer: androidx.compose.runtime.Composer, changed: Int) = MessageHost(toast, { clearToast() }, errorRes, { clearError() }, tip, { consumeTip() })
    @JvmStatic fun UpdateTipDialog(tip: SubmitTip?, updateViewModel: UpdateViewModel, composer: androidx.compose.runtime.Composer, changed: Int) = UpdateTipDialog(tip, updateViewModel)

    /**
     * The automatic check's offer: the update sheet (ScreenContentLambda 1: update now, later), or for a forced update the screen that
     * cannot be dismissed (update now, close). An answer hides it; closing ends the activity.
     */
    @Composable
    fun UpdateTipDialog(tip: SubmitTip?, updateViewModel: UpdateViewModel) {
        val offer = updateViewModel.uiState.collectAsState().value as? Available
        val effect = updateViewModel.effects.collectAsState().value
        val context = LocalContext.current
        LaunchedEffect(effect) {
            if (effect == CloseApp) (context as? Activity)?.finish()
        }
        if (offer == null || effect == PromptAnswered) return
        fun action(name: String, variant: Int) = ActionDispatcher(0, updateViewModel, UpdateViewModel::class.java, name, "$name()V", 0, variant)
        if (!offer.force) {
            val later = action("later", 5)
            ModalBottomSheet(onDismissRequest = { later() }) {
                ScreenContentLambda(offer, action("updateNow", 8), later, 1).invoke(this, currentComposer, 0)
            }
        } else {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = { TextButton(onClick = { action("updateNow", 10)() }) { Text(stringResource(R.string.update_now)) } },
                dismissButton = { TextButton(onClick = { action("close", 9)() }) { Text(stringResource(R.string.update_close)) } },
                text = {
                    Column {
                        UpdateComposables.forceUpdateSticker()
                        UpdateComposables.messageText()
                    }
                },
            )
        }
    }
}
