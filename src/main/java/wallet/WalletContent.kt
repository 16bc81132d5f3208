package wallet

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.compose.WalletScreenContent

/**
 * The wallet page's body inside its frame: the referral card (stats), the transfer and withdraw
 * buttons, and the commission records, in that order (the page's item order), each drawn by
 * its WalletScreenContent body.
 */
class WalletContent(
    private val viewModel: WalletViewModel,
    private val state: State<*>,
    private val context: Context
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        val data = state.value as WalletState
        LazyColumn(Modifier.fillMaxSize().padding(padding as? PaddingValues ?: PaddingValues(0f, 0f, 0f, 0f))) {
            item { Column { WalletScreenContent(5, data.stat).invoke(this, currentComposer, 0) } }
            item { WalletScreenContent(4, viewModel).invoke(this as a_2, currentComposer, 0) }
            item { Column { WalletScreenContent(3, data.records).invoke(this, currentComposer, 0) } }
        }
        return Unit
    }
}
