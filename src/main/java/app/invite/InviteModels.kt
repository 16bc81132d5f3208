package app.invite

import app.model.InviteInfo

/** Which sheet of the invite page is open. */
enum class InviteSheet {
    None,
    Transfer,
    Withdraw,
}

typealias SheetType = InviteSheet
typealias ActionType = InviteSheet

/** Where the withdrawal methods stand: loading, loaded, or failed to load. */
sealed interface WithdrawMethodsState

object InviteLoading : WithdrawMethodsState

data class WithdrawMethodsDto(val methods: List<String>) : WithdrawMethodsState

/** The withdrawal methods could not be loaded; the sheet offers a retry. */
object WithdrawMethodsFailed : WithdrawMethodsState

/** The invite codes as the page lists them. */
val InviteInfo.codes: List<String>
    get() = items.map { it.code }

/** The invite page state, as the transfer action names it. */
typealias InviteUiState = InviteData
