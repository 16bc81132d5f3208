/*
 * The app's invite view model under the invite package's name.
 */
package invite

typealias InviteViewModel = app.invite.InviteViewModel
