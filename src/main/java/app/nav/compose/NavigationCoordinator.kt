package app.nav.compose

import app.billing.PaymentViewModel
import app.screen.ScreenController

/** The page host's view models as the jump to the orders reads them: the purchase [screen] and the payment. */
abstract class NavigationCoordinator(@JvmField val screen: ScreenController, @JvmField val paymentViewModel: PaymentViewModel) {
    /** With [refreshIfNeeded], reads the home page again (RefreshTask). */
    suspend fun navigate(refreshIfNeeded: Boolean) {
        if (refreshIfNeeded) Pages.refreshDashboard(this, true, null)
    }
}
