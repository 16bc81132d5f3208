package app.dashboard

import kotlin.coroutines.Continuation

/** True for the status [expected] (LoadDataCoroutine); [completion] is the compiled form's continuation, unused. */
class StatusMatcher(private val expected: Int, completion: Continuation<*>?) : suspend (Int) -> Boolean {
    override suspend fun invoke(status: Int): Boolean = status == expected
}
