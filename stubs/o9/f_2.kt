// Stands in for kotlinx.coroutines.flow.FlowCollector under its renamed name, whose emit is called f.
package o9

import kotlinx.coroutines.flow.FlowCollector

interface f_2<T> : FlowCollector<T> {
    suspend fun f(value: T)

    override suspend fun emit(value: T) = f(value)
}
