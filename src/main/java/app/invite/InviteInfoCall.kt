package app.invite

class InviteInfoCall(
    private val viewModel: InviteViewModel,
) {
    /**
     * Wraps fetchInviteInfo so it can run as its own async branch.
     */
    suspend fun execute() = viewModel.repository.fetchInviteInfo()
}
