/*
 * Reloads only the withdrawal methods and writes the outcome into the view model's shared state.
 */
package app.invite

import kotlinx.coroutines.flow.update

/**
 * 单独刷新提现方式
 */
class WithdrawMethodsUpdater(
    private val viewModel: InviteViewModel,
) {
    suspend fun execute() {
        // Handled like the withdraw-method step of ParallelLoadUpdater: a failure replaces
        // withdrawMethods with WithdrawMethodsFailed.
        val result = viewModel.repository.fetchWithdrawMethods()
        // Success replaces withdrawMethods with the fetched list, even an empty one.
        if (result.isSuccess) {
            val list = result.getOrThrow()
            viewModel.state.update { current ->
                current.copy(
                    withdrawMethods = WithdrawMethodsDto(list)
                )
            }
        }
        // A separate check, but for any Result only one of the two branches runs.
        if (result.exceptionOrNull() != null) {
            viewModel.state.update { current ->
                current.copy(
                    withdrawMethods = WithdrawMethodsFailed
                )
            }
        }
    }
}
