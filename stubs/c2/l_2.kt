// Stands in for dagger.hilt.EntryPoints under its renamed name, whose get takes its arguments swapped.
package c2

import dagger.hilt.EntryPoints

object l_2 {
    @JvmStatic
    fun p(entryPoint: Class<*>, component: Any): Any = EntryPoints.get(component, entryPoint)
}
