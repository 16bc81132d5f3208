package invite

/** The withdraw sheet's method list under the names the sheet uses. */
typealias PayoutMethodsState = app.invite.UserInfoDto

typealias PayoutMethodsLoading = app.invite.InviteLoading

typealias PayoutMethodsLoaded = app.invite.WithdrawMethodsDto

typealias PayoutMethodsFailed = app.invite.TransferRequest
