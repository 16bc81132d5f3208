// kotlin.jvm.internal.TypeIntrinsics under the shrunk build's name: d(x) = isMutableSet(x).
package kotlin.jvm.internal

object A_2 {
    @JvmStatic fun d(obj: Any?): Boolean = TypeIntrinsics.isMutableSet(obj)
}
