/*
 * Fetches commission records through the repository with the fixed arguments 1 and 10.
 */
package app.invite

class CommissionRecordsCall(
    private val viewModel: InviteViewModel,
) {
    suspend fun execute() = viewModel.repository.fetchCommissionRecords(1, 10)
}
