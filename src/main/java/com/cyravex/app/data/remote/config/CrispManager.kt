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

    /** Opens the support chat for the configured site, naming the signed-in user. */
    fun openChat(context: Context) {
        val intent = android.content.Intent(context, crisp.ChatActivity::class.java)
            .putExtra(crisp.ChatActivity.EXTRA_WEBSITE_ID, config?.websiteId)
            .putExtra(crisp.ChatActivity.EXTRA_EMAIL, userEmail)
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Forgets the user, as on logout. */
    fun reset() {
        userEmail = null
    }
}
