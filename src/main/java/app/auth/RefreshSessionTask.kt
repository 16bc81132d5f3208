package app.auth

class RefreshSessionTask(private val repository: SubscriptionRepository2) {
    suspend operator fun invoke(): RefreshResponse?{
       return repository.authApi.fetchUserInfo()
    }
}
