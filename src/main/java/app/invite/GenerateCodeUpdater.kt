/*
 * Asks the repository to generate an invite code and turns the Result into view-model state. A
 * true value refreshes the view model and shows the success tip. A false value or a failed Result
 * shows a failure tip. Every branch that updates state also clears isGenerating.
 */
package app.invite

import app.ui.compose.SubmitTip
import com.cyravex.app.data.remote.ApiException
import kotlinx.coroutines.flow.update
import com.cyravex.app.R

class GenerateCodeUpdater(
    private val viewModel: InviteViewModel,
) {
    suspend fun execute() {
        val result = viewModel.repository.generateInviteCode()
        if (result.isSuccess) {
            if (result.getOrThrow()) {
                // refresh is called before the state update, so the success tip is set only after
                // refresh returns.
                viewModel.refresh()
                viewModel.state.update { current ->
                    current.copy(
                        isGenerating = false,
                        tip = SubmitTip(R.string.invite_generate_success)
                    )
                }
            } else {
                viewModel.state.update { current ->
                    current.copy(
                        isGenerating = false,
                        tip = SubmitTip(R.string.invite_generate_failed)
                    )
                }
            }
        }
        result.exceptionOrNull()?.let { e ->
            val msg = (e as? ApiException)?.message

            // An ApiException whose message contains this text selects the limit tip. Any other
            // exception, or one with a null message, falls back to the generic failure tip.
            val tip = if (msg != null && msg.contains("\u4e0a\u9650", false)) {
                SubmitTip(R.string.invite_generate_limit)
            } else {
                SubmitTip(R.string.invite_generate_failed)
            }

            // 最后用 tip 更新状态
            viewModel.state.update { current ->
                current.copy(
                    isGenerating = false,
                    tip = tip
                )
            }
        }
    }
}
