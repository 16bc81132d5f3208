package app.auth

class RefreshSessionTask(private val repository: AuthRepository) {
    suspend operator fun invoke(): RefreshResponse?{
       return repository.authApi.fetchUserInfo()
    }
}
