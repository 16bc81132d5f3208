package app.auth

class PlanUpdateAction(
    private val repository: UserPlanApi,
    private val planId: Int,
    private val periodDays: Int,
) {
    /**
     * The plan and period are fixed at construction. Each call makes a new request.
     */
    suspend operator fun invoke() = repository.authApi.fetchCommissionRecords(planId, periodDays)
}
