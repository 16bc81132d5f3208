/*
 * The wallet names alias the invite types: the view model, its state and its sheet.
 */
package wallet

typealias WalletViewModel = app.invite.InviteViewModel

typealias WalletState = app.invite.InviteData

typealias WalletSheet = app.invite.InviteSheet
