/*
 * Submits a commission transfer of amount through the repository and maps the Result onto state. A
 * true value shows the success tip, resets the sheet to SheetType.None and then refreshes. A false
 * value and a failed Result both show the same failure tip.
 */
package app.invite

import app.ui.compose.SubmitTip
import kotlinx.coroutines.flow.update
import com.cyravex.app.R

/**
 * 提交后更新提示与提交状态
 */
class TransferUpdater(
    private val viewModel: InviteViewModel,
    private val amount: Int,
) {
    suspend fun execute() {
        val result = viewModel.repository.transferCommission(amount)
        if (result.isSuccess) {
            if (result.getOrThrow()) {
                viewModel.state.update { current ->
                    current.copy(
                        tip = SubmitTip(R.string.invite_transfer_success),
                        sheet = SheetType.None
                    )
                }
                // refresh is called after the tip and sheet update, so the sheet is already None
                // when refresh starts.
                viewModel.refresh()
            } else {
                viewModel.state.update { current ->
                    current.copy(
                        tip = SubmitTip(R.string.invite_transfer_failed)
                    )
                }
            }
        }
        // This is checked separately from isSuccess. The two cases are exclusive for a Result, so
        // at most one tip update runs.
        if (result.exceptionOrNull() != null) {
            viewModel.state.update { current ->
                current.copy(
                    tip = SubmitTip(R.string.invite_transfer_failed)
                )
            }
        }
        // Reached after success, false or failure, so isSubmitting is always cleared unless
        // transferCommission throws.
        viewModel.state.update { current ->
            current.copy(
                isSubmitting = false
            )
        }
    }
}
