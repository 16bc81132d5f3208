package app.invite

import app.model.InviteInfo
import model.CommissionRecordDto

/** Which sheet of the invite page is open. */
enum class InviteSheet {
    None,
    Transfer,
    Withdraw,
}

typealias SheetType = InviteSheet
typealias ActionType = InviteSheet

/** One commission record, as the records call returns it. */
typealias RakebackPriceDto = CommissionRecordDto

/** One withdrawal method, by the name the panel lists it under. */
typealias TransferConfigDto = String

/** Where the withdrawal methods stand: loading, loaded, or failed to load. */
sealed interface UserInfoDto

object InviteLoading : UserInfoDto

data class WithdrawMethodsDto(val methods: List<TransferConfigDto>) : UserInfoDto

/** The withdrawal methods could not be loaded; the sheet offers a retry. */
object TransferRequest : UserInfoDto

/** The invite codes as the page lists them. */
val InviteInfo.codes: List<String>
    get() = items.map { it.code }

/** The invite page's view model under the name the page's content uses. */
typealias AuthContent = InviteViewModel

/** The invite page state, as the transfer action names it. */
typealias InviteUiState = InviteData
