// Compose foundation's gestures as the app's code names them (package z): i0_2 = Orientation,
// g_2 = a drag event, r_2 = a drag delta (a = packed Offset), O = the scrollable logic (z_3 = its
// orientation), L0_2 = a draggable's settings (d = orientation), I0 = the scroll dispatcher
// (a(source, offset) = scrollBy), n1_2 = a draggable state with its pending delta (e).
package z

enum class i0_2 { Vertical, Horizontal }

open class g_2

class r_2(@JvmField val a: Long) : g_2()

class O(@JvmField val z_3: i0_2)

class L0_2(@JvmField val d: i0_2)

interface I0 {
    fun a(source: Int, offset: Long): Long
}

class n1_2 {
    @JvmField var e: Float = 0f
}
