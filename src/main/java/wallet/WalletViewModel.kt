package wallet

typealias WalletViewModel = app.invite.InviteViewModel
