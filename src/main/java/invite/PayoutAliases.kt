package invite

/** The withdraw sheet's method list under the names the sheet uses. */
typealias PayoutMethodsState = app.invite.WithdrawMethodsState

typealias PayoutMethodsLoading = app.invite.InviteLoading

typealias PayoutMethodsLoaded = app.invite.WithdrawMethodsDto

typealias PayoutMethodsFailed = app.invite.WithdrawMethodsFailed
