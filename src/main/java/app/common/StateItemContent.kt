package app.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.image.SlteContentLambda
import app.profile.ProfileCardContent
import app.profile.ProfileData

/**
 * A profile list item drawn from a state: kind 2 the account card (the profile state's e-mail and
 * balance, SlteContentLambda 4), kind 3 the log-out row (ProfileCardContent 1), whose tap sets the
 * state, the confirm dialog's flag.
 */
class StateItemContent(private val state: W.X_2, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (kind == 2) {
            val profile = state.value as ProfileData
            Column { SlteContentLambda(4, profile.email, profile.balance).invoke(this, currentComposer, 0) }
        } else {
            Column(Modifier.fillMaxWidth().clickable { state.value = true }) {
                ProfileCardContent(1).invoke(ColumnScopeInstance, currentComposer, 0)
            }
        }
    }
}
