package wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.main.UiUtils

/** Runs the wallet page (WalletSheets) again with the arguments it had. */
class WalletRestart(private val onBack: () -> Unit, private val viewModel: WalletViewModel, private val changed: Int, private val kind: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) =
        UiUtils.WalletSheets(updateChangedFlags(changed or 1), viewModel, composer as Composer, onBack)
}
