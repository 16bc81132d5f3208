package app.invite

import app.ui.compose.SubmitTip
import kotlinx.coroutines.flow.update

/**
 * 提交后更新提示与提交状态
 */
class FlagLoadUpdater(
    private val viewModel: InviteViewModel,
    private val pageNumber: Int,
) {
    suspend fun execute() {
        val result = viewModel.repository.transferCommission(pageNumber)
        if (result.isSuccess) {
            // On true the sheet is closed in state before refresh() is called.
            if (result.getOrThrow()) {
                viewModel.state.update { current ->
                    current.copy(
                        tip = SubmitTip(2131820976),
                        sheet = SheetType.None
                    )
                }
                viewModel.refresh()
            } else {
                viewModel.state.update { current ->
                    current.copy(
                        tip = SubmitTip(2131820962)
                    )
                }
            }
        }
        // A failed call shows the same tip as a false result.
        if (result.exceptionOrNull() != null) {
            viewModel.state.update { current ->
                current.copy(
                    tip = SubmitTip(2131820962)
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
