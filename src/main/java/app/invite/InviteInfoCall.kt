package app.invite

class InviteInfoCall(
    private val viewModel: InviteViewModel,
) {
    /**
     * Wraps fetchProfile so it can run as its own async branch.
     */
    suspend fun execute() = viewModel.repository.fetchProfile()
}
