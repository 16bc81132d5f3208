/*
 * Sends a password change to the auth API using the trimmed email and the password as given,
 * returning nothing.
 */
package app.auth

class ChangePasswordTask(private val repository: AuthRepository,
                         private val email: String,
                         private val password: String,
                         private val token: String){
    suspend operator fun invoke(){
        repository.authApi.changePassword(
            email.trim(),
            password,
        )

    }
}
