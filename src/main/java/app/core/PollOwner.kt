package app.core

import app.auth.PlanRepository

/** What polls an order: the repository it asks. */
interface PollOwner {
    val repository: PlanRepository
}
