package wallet

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.invite.InviteData
import app.invite.InviteFooter
import app.invite.InviteScreenEffects

/**
 * The wallet page's body inside its frame: InviteFooter's pull-to-refresh list (referral card,
 * transfer and withdraw buttons, invite codes, commission records), refreshed on resume.
 */
class WalletContent(
    private val viewModel: WalletViewModel,
    private val state: State<*>,
    private val context: Context
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        // The page refreshes when it comes back to the front (InviteScreenEffects).
        val owner = LocalLifecycleOwner.current
        val resumed = remember { mutableStateOf(false) }
        DisposableEffect(owner) { InviteScreenEffects(owner, resumed, viewModel::refresh).invoke(this) }
        @Suppress("UNCHECKED_CAST")
        InviteFooter(viewModel, state as MutableState<InviteData>, context)
            .invoke(padding as? PaddingValues ?: PaddingValues(0f, 0f, 0f, 0f))
        return Unit
    }
}
