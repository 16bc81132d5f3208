/*
 * Holds everything the invite page shows in one immutable value: the stat, the codes, the
 * commission records, four busy flags, an optional tip, the open sheet and the withdraw-method
 * state. isLoading reports the isEntering flag. copyWith builds a changed copy from positional
 * arguments, and a bit mask picks which fields stay as they were in data.
 */
package app.invite

import app.ui.compose.SubmitTip
import model.CommissionRecordDto
import model.InviteStat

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
    val withdrawMethods: WithdrawMethodsState
) {
    /** True until the page's first load ends. */
    val isLoading: Boolean get() = isEntering

    /**
     * For example, a mask of 0x3F7 (every bit set except 8) keeps all fields of data and takes
     * only isRefreshing from the arguments. When the bit for stat, codes, records, sheet or
     * withdrawMethods is clear and that argument is null, the !! throws. tip is copied as given
     * when bit 128 is clear, so passing null clears it.
     */
    companion object {
        /** The copy with positional arguments: a set bit of [mask] (field 0 the lowest) keeps that field. */
        fun copyWith(
            data: InviteData, stat: InviteStat?, codes: List<String>?, records: List<CommissionRecordDto>?, isRefreshing: Boolean,
            isEntering: Boolean, isGenerating: Boolean, isSubmitting: Boolean, tip: SubmitTip?, sheet: InviteSheet?,
            withdrawMethods: WithdrawMethodsState?, mask: Int,
        ): InviteData = InviteData(
            if (mask and 1 != 0) data.stat else stat!!,
            if (mask and 2 != 0) data.codes else codes!!,
            if (mask and 4 != 0) data.records else records!!,
            if (mask and 8 != 0) data.isRefreshing else isRefreshing,
            if (mask and 16 != 0) data.isEntering else isEntering,
            if (mask and 32 != 0) data.isGenerating else isGenerating,
            if (mask and 64 != 0) data.isSubmitting else isSubmitting,
            if (mask and 128 != 0) data.tip else tip,
            if (mask and 256 != 0) data.sheet else sheet!!,
            if (mask and 512 != 0) data.withdrawMethods else withdrawMethods!!,
        )
    }
}
