package app.dashboard

import kotlin.coroutines.Continuation

/** True for the status [id] (LoadDataCoroutine); [completion] is the compiled form's continuation, unused. */
class ResourceIdMatcher(private val id: Int, completion: Continuation<*>?) : suspend (Int) -> Boolean {
    override suspend fun invoke(status: Int): Boolean = status == id
}
