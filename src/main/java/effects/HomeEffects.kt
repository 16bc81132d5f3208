package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.di.ActionRunner
import home.HomeViewModels

/** The logged-in area's effect: each order that completes refreshes the account, wallet and nodes (ActionRunner kind 6). */
@Composable
fun HomeEffects(viewModels: HomeViewModels) {
    LaunchedEffect(viewModels) {
        val refreshAll = ActionRunner(6, viewModels)
        viewModels.paymentViewModel.completedTrades.collect { refreshAll.f(it) }
    }
}
