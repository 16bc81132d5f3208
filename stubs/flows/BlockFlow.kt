// Stands in for kotlinx.coroutines' SafeFlow (the flow that flow { ... } builds) as the app's code names it
// flows.BlockFlow: delegates to the real flow builder.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class BlockFlow<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
