package components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose.WalletScreenContent
import model.InviteStat

/** The invite page's referral card over [stat] (WalletScreenContent 5). */
@Composable
fun ProfileCard(stat: InviteStat) {
    Column { WalletScreenContent(5, stat).invoke(this, currentComposer, 0) }
}
