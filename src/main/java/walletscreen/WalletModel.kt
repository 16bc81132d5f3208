/*
 * A second alias of InviteViewModel, the same class as wallet.WalletViewModel.
 */
package walletscreen

typealias WalletModel = app.invite.InviteViewModel
