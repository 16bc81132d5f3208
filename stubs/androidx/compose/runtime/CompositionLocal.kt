// Stand-in for the Compose runtime's composition locals: CompositionLocal, compositionLocalOf,
// staticCompositionLocalOf, CompositionLocalProvider and the map a composer hands out (currentCompositionLocalMap).
package androidx.compose.runtime

open class CompositionLocal<T> internal constructor(internal val defaultFactory: () -> T) {
    /** The value in the current composition. */
    val current: T get() = currentComposer.consume(this)
}

open class ProvidableCompositionLocal<T> internal constructor(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
    infix fun providesDefault(value: T): ProvidedValue<T> = ProvidedValue(this, value)
    /** The letter name of provides in the app's code. */
    fun a(value: T): ProvidedValue<T> = provides(value)
}

class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

fun <T> compositionLocalOf(policy: SnapshotMutationPolicy<T>? = null, defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)

/** An immutable map of provided locals (PersistentCompositionLocalMap). */
class CompositionLocalMap internal constructor(private val values: Map<CompositionLocal<*>, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: CompositionLocal<T>): T =
        if (values.containsKey(key)) values[key] as T else key.defaultFactory()

    fun plus(provided: Array<out ProvidedValue<*>>): CompositionLocalMap {
        if (provided.isEmpty()) return this
        val m = LinkedHashMap(values)
        for (p in provided) m[p.compositionLocal] = p.value
        return CompositionLocalMap(m)
    }

    companion object {
        @JvmField val Empty = CompositionLocalMap(emptyMap())
    }
}
typealias PersistentCompositionLocalMap = CompositionLocalMap

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    val composer = currentComposer
    composer.startProviders(values)
    content()
    composer.endProviders()
}

/** The compiled form: content is a (Composer, Int) lambda. */
fun CompositionLocalProvider(values: Array<out ProvidedValue<*>>, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    composer.startProviders(values)
    content(composer, 0)
    composer.endProviders()
}

fun CompositionLocalProvider(value: ProvidedValue<*>, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
    CompositionLocalProvider(arrayOf(value), content, composer, changed)
