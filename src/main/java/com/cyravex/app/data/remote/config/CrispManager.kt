package com.cyravex.app.data.remote.config

import android.content.Context

/**
 * Holds the support chat's setup: the site and locale from the remote config, and the signed-in
 * user's e-mail for the chat to name the user.
 */
class CrispManager {
    @Volatile
    var config: CrispConfig? = null
        private set

    @Volatile
    var userEmail: String? = null
        private set

    fun configure(context: Context, config: CrispConfig) {
        this.config = config
    }

    fun setUser(email: String) {
        userEmail = email
    }

    /** Forgets the user, as on logout. */
    fun reset() {
        userEmail = null
    }
}
