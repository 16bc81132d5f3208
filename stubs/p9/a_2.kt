// Stands in for kotlinx.coroutines' internal AbortFlowException as the app's code names it: thrown by a
// collector that has what it needs, to stop the flow it collects.
package p9

import kotlinx.coroutines.CancellationException

class a_2(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
