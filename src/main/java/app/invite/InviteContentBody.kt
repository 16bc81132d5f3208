/*
 * Lays out the invite page as one full-size lazy list filled by inviteContent, and offers the
 * wallet action buttons as a list item drawn by WalletScreenContent.
 */
package app.invite

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.compose.WalletScreenContent

/** The invite page's list: its items in their order (inviteContent). */
@Composable
internal fun ContentBody(viewModel: InviteViewModel, state: MutableState<InviteData>, context: Context) {
    LazyColumn(Modifier.fillMaxSize()) { inviteContent(state, viewModel, context) }
}

/** The transfer and withdraw buttons (WalletScreenContent 4). */
@Composable
internal fun LazyItemScope.InviteActions(viewModel: InviteViewModel) {
    // Casts the item scope to a_2 and calls the lambda with the current composer and 0 as its last
    // argument.
    WalletScreenContent(4, viewModel).invoke(this as a_2, currentComposer, 0)
}
