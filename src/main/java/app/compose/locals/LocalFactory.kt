/*
 * Supplies a default value picked by the fixed id: null, the result of W.b_2.r(false), the default
 * palette, a new ViewModelStore, or an object built by r_2.
 */
package app.compose.locals

import J3.r_2
import androidx.lifecycle.ViewModelStore
import theme.LocalColorPalette
import h3.v_2

/** 按 [id] 分派的无参工厂，每个分支返回一个初始值。 */
class LocalFactory(@JvmField val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Ids 1 and 2 make the same call, and each call to ids 4 and 5 builds a new object; any id
        // outside 0 to 5 throws IllegalStateException.
        return when (id) {
            0 -> {
                // 只读取该静态字段，返回值固定为 null。
                Z1.b_2.a
                null
            }
            1 -> W.b_2.r(false)
            2 -> W.b_2.r(false)
            3 -> LocalColorPalette.DEFAULT
            4 -> ViewModelStore()
            5 -> {
                val builder = r_2(1)
                val factory = v_2(7)
                builder.b(k3.b_2::class, factory)
                builder.c()
            }
            else -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        }
    }
}
