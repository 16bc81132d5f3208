/*
 * Configuration values for a Crisp chat session: website ID and locale.
 */
package com.cyravex.app.data.remote.config

data class CrispConfig(
    val websiteId: String,
    val locale: String
)
