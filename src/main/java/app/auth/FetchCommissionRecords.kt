package app.auth

class FetchCommissionRecords(
    private val repository: InviteRepository,
    private val page: Int,
    private val pageSize: Int,
) {
    /**
     * The page and its size are fixed at construction. Each call makes a new request.
     */
    suspend operator fun invoke() = repository.authApi.fetchCommissionRecords(page, pageSize)
}
