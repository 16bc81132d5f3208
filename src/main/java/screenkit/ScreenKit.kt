package screenkit

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.asContent
import androidx.compose.runtime.internal.asContent1
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import app.common.CommonUiUtils
import app.invite.WithdrawMethodsState
import kotlinx.coroutines.flow.StateFlow

/** Page parts of the wallet: the state it reads, the page frame, the withdrawal sheet. */
object ScreenKit {
    @JvmStatic fun <T> collect(flow: StateFlow<T>, composer: Composer): State<T> = collectAsState(flow, composer)

    /** A page (title, onBack, actions, bottom bar, content, composer, changed, default mask): a top bar with a back arrow over the content. */
    @JvmStatic fun PageFrame(
        title: String, onBack: () -> Unit, actions: Any?, bottomBar: Any?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                actions = { asContent1<RowScope>(actions)(this) },
            )
        },
        bottomBar = asContent(bottomBar),
    ) { padding -> asContent1<PaddingValues>(content)(padding) }

    /**
     * The withdrawal sheet: CommonUiUtils.PaymentMethodSheet (the methods as a choice, a spinner while they load,
     * a retry when they could not be loaded, the account field), whose confirm hands method and account on.
     */
    @JvmStatic fun WithdrawSheet(
        methods: WithdrawMethodsState, submitting: Boolean, onDismiss: () -> Unit, onRetry: () -> Unit,
        onSubmit: (Any?, Any?) -> Unit, composer: Composer, changed: Int,
    ) = CommonUiUtils.PaymentMethodSheet(methods, true, onDismiss, onRetry) { method, account -> onSubmit(method, account) }
}
