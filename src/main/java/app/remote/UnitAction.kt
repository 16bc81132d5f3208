/*
 * A zero-argument action that returns Unit for every variant; the two shared instances differ only
 * in their variant value.
 */
package app.remote

import a9.a_2
import kotlin.jvm.internal.Lambda

class UnitAction(
    arity: Int,
    @JvmField val variant: Int
) : Lambda<Any?>(arity), a_2 {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField val ZERO_ACTION = UnitAction(0, 0)
        @JvmField val ONE_ACTION = UnitAction(0, 1)
    }
}
