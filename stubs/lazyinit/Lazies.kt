// Kotlin's lazy implementations as the app's code names them, in package lazyinit: LazyMode (=
// LazyThreadSafetyMode), LazyValue (= Lazy), UnmatchedBranchException (= NoWhenBranchMatchedException)
// point at the real types; the stdlib's own classes are internal, so LockedLazy (= SynchronizedLazyImpl),
// PublicationLazy (= SafePublicationLazyImpl), UnsynchronizedLazy (= UnsafeLazyImpl) and
// UninitializedMarker (= UNINITIALIZED_VALUE) stand in for them.
package lazyinit

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

typealias LazyMode = LazyThreadSafetyMode
typealias LazyValue = Lazy<Any?>
typealias UnmatchedBranchException = NoWhenBranchMatchedException

class UninitializedMarker private constructor() {
    companion object {
        @JvmField val INSTANCE = UninitializedMarker()
    }
}

/** Runs the initializer once under a lock. */
class LockedLazy(initializer: () -> Any?, lock: Any? = null) : Lazy<Any?> {
    private var initializer: (() -> Any?)? = initializer
    @Volatile private var result: Any? = UninitializedMarker.INSTANCE
    private val lock: Any = lock ?: this

    override val value: Any?
        get() {
            val first = result
            if (first !== UninitializedMarker.INSTANCE) return first
            return synchronized(lock) {
                val second = result
                if (second !== UninitializedMarker.INSTANCE) {
                    second
                } else {
                    val computed = initializer!!()
                    result = computed
                    initializer = null
                    computed
                }
            }
        }

    override fun isInitialized(): Boolean = result !== UninitializedMarker.INSTANCE
}

/** May run the initializer on several threads at once; the first result stored wins. */
class PublicationLazy : Lazy<Any?> {
    @Volatile @JvmField var initializer: (() -> Any?)? = null
    @Volatile @JvmField var result: Any? = UninitializedMarker.INSTANCE

    override val value: Any?
        get() {
            val current = result
            if (current !== UninitializedMarker.INSTANCE) return current
            val init = initializer
            if (init != null) {
                val computed = init()
                if (RESULT.compareAndSet(this, UninitializedMarker.INSTANCE, computed)) {
                    initializer = null
                    return computed
                }
            }
            return result
        }

    override fun isInitialized(): Boolean = result !== UninitializedMarker.INSTANCE

    companion object {
        private val RESULT = AtomicReferenceFieldUpdater.newUpdater(PublicationLazy::class.java, Any::class.java, "result")
    }
}

/** Runs the initializer on first read, with no locking. */
class UnsynchronizedLazy : Lazy<Any?> {
    @JvmField var initializer: (() -> Any?)? = null
    @JvmField var result: Any? = UninitializedMarker.INSTANCE

    override val value: Any?
        get() {
            if (result === UninitializedMarker.INSTANCE) {
                result = initializer!!()
                initializer = null
            }
            return result
        }

    override fun isInitialized(): Boolean = result !== UninitializedMarker.INSTANCE
}
