package app.proxy

/** The outcome of re-downloading the subscription profile. */
enum class ProfileUpdateResult { UPDATED, UNCHANGED, FAILED }
