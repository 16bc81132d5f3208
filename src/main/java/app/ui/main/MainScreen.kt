package app.ui.main

import androidx.compose.runtime.Composer
import app.common.CommonUiUtils

/** The signed-in area as the session gate calls it: the pages of the account [accountKey], [onSupport] opening the chat. */
object MainScreen {
    @JvmStatic
    fun Content(accountKey: String, onSupport: () -> Any?, composer: Composer, changed: Int) {
        CommonUiUtils.GiftCardScreen(accountKey) { onSupport() }
    }
}
