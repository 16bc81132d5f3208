/*
 * Wraps the invite page body in a pull-to-refresh container inside the scaffold's inner padding.
 * The container's spinner follows isRefreshing, a pull calls viewModel.refresh(), and ContentBody
 * draws the content. InviteCodesItem hands the current codes and the isGenerating flag to
 * InviteCodeList, with generateCode as its action.
 */
package app.invite

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import codes.InviteCodeList
import refresh.PullRefreshContainer

internal class InviteFooter(
    private val viewModel: InviteViewModel,
    private val state: MutableState<InviteData>,
    private val context: Context
) {
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        val onRefresh = { viewModel.refresh() }

        // Reading state.value during composition subscribes this call, so each new InviteData
        // redraws the container with the current refresh flag.
        PullRefreshContainer(
            isLoading = state.value.isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.padding(innerPadding)
        ) {
            ContentBody(
                viewModel = viewModel,
                state = state,
                context = context
            )
        }
    }
}

@Composable
internal fun LazyItemScope.InviteCodesItem(
    viewModel: InviteViewModel,
    context: Context,
    state: MutableState<InviteData>
) {
    // Both values are read from the same state.value, so the list always sees codes and
    // isGenerating from a single InviteData.
    val codes = state.value.codes
    val isGenerating = state.value.isGenerating
    InviteCodeList(codes, isGenerating, viewModel::generateCode, context)
}
