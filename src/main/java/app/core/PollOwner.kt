package app.core

import app.auth.AuthRepository2

/** What polls an order: the repository it asks. */
interface PollOwner {
    val repository: AuthRepository2
}
