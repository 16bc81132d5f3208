package app.invite

import app.ui.compose.SubmitTip
import model.CommissionRecordDto
import model.InviteStat

/**
 * Callers hold this in MutableState, so changing any field means replacing the whole value.
 */
data class InviteData(
    val stat: InviteStat,
    val codes: List<String>,
    val records: List<CommissionRecordDto>,
    val isRefreshing: Boolean,
    val isEntering: Boolean,
    val isGenerating: Boolean,
    val isSubmitting: Boolean,
    val tip: SubmitTip?,
    val sheet: InviteSheet,
    val withdrawMethods: UserInfoDto
) {
    /** True until the page's first load ends. */
    val isLoading: Boolean get() = isEntering
}
