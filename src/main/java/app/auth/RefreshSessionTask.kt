/*
 * Fetches current user info from the auth API and returns it as is, possibly null.
 */
package app.auth

import com.cyravex.app.domain.model.TrafficResponse

class RefreshSessionTask(private val repository: AuthRepository) {
    suspend operator fun invoke(): TrafficResponse?{
       return repository.authApi.fetchUserInfo()
    }
}
