package app.auth

import app.api.AuthApi
import app.network.safeApiCall

/**
 * The invite page's repository: invite codes and statistics, commission records, withdrawal
 * methods, new codes, and moving commission to the balance or out by a withdrawal ticket. Every
 * call returns the panel's failure as a failed Result.
 */
class InviteRepository(val authApi: AuthApi) {
    suspend fun fetchInviteInfo() = safeApiCall { FetchInviteInfo(this)() }

    suspend fun fetchCommissionRecords(page: Int, pageSize: Int) = safeApiCall { FetchCommissionRecords(this, page, pageSize)() }

    /** The withdrawal methods; empty when the panel has withdrawals closed. */
    suspend fun fetchWithdrawMethods() = safeApiCall { authApi.fetchWithdrawMethods() }

    /** Generates an invite code; true when the panel made one. */
    suspend fun generateInviteCode() = safeApiCall { authApi.generateInviteCode() }

    /** Moves [transferAmount] cents of commission to the account balance. */
    suspend fun transferCommission(transferAmount: Int) = safeApiCall { authApi.transferCommission(transferAmount) }

    /** Opens a withdrawal ticket for the commission, paid out by [method] to [account]. */
    suspend fun withdraw(method: String, account: String) = safeApiCall { authApi.withdrawCommission(method, account) }
}
