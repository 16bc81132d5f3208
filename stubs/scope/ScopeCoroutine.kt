// kotlinx.coroutines' ScopeCoroutine (internal to kotlinx-coroutines-core: the coroutine of
// coroutineScope / withContext) under the name scope.ScopeCoroutine.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package scope

typealias ScopeCoroutine = kotlinx.coroutines.internal.ScopeCoroutine<*>
