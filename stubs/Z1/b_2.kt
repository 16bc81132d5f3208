// An unidentified static holder in the app's code (Z1.b_2) whose field a a CompositionLocal's default
// reads before returning null; the value is not used.
package Z1

object b_2 {
    @JvmField val a: Any? = null
}
