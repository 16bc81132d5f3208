/*
 * Registers a service by adding it to the list, then runs it.
 */
package app.runtime

import app.power.ServiceBase

class AddItemTask(
    private val list: ArrayList<ServiceBase>,
    private val source: ServiceBase,
) {
    suspend fun invoke() {
        list.add(source)
        source.run()
    }
}
