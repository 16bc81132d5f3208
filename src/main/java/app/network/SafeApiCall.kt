package app.network

import kotlinx.coroutines.CancellationException

/** Runs [block] and returns its value or its failure as a Result; cancellation still propagates. */
suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
