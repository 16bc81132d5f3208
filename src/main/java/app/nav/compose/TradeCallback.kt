package app.nav.compose

import androidx.lifecycle.T_2
import app.billing.PaymentViewModel
import app.billing.LoadPriceDetailsTask
import app.model.TradeRequest
import kotlinx.coroutines.launch

public class TradeCallback(
    private val viewModel: PaymentViewModel,
    private val kind: Int
) : a9.c_2 {
    /**
     * A null or non-String value throws ClassCastException before any kind is handled.
     */
    public override fun a(value: Any?): Any {
        val s = value as String
        when (this.kind) {
            // Kind 0 wraps the string in a TradeRequest and starts LoadPriceDetailsTask. Any
            // other kind passes the raw string to completedTrades.
            0 -> {
                val sv = TradeRequest(s)
                T_2.g(this.viewModel).launch { LoadPriceDetailsTask(viewModel, sv)() }
                return Unit
            }

            else -> {
                this.viewModel.completedTrades.tryEmit(s)
                return Unit
            }
        }
    }
}
