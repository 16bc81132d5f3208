/*
 * Calling an instance fetches invite info through the repository's API client.
 */
package app.auth

class FetchInviteInfo(private val repository: InviteRepository) {
    suspend operator fun invoke() = repository.authApi.fetchInviteInfo()
}
