package app.invite

class WithdrawMethodsCall(
    private val viewModel: InviteViewModel,
) {
    /**
     * Wraps fetchWithdrawMethods so it can run as its own async branch.
     */
    suspend fun execute() = viewModel.repository.fetchWithdrawMethods()
}
