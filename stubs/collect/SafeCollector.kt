// kotlinx.coroutines' flow SafeCollector (internal to kotlinx-coroutines-core) under the app's
// name collect.SafeCollector; collectContext is the collector's context.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package collect

typealias SafeCollector = kotlinx.coroutines.flow.internal.SafeCollector<*>
