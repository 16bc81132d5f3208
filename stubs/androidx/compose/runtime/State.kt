// Stand-in for the Compose runtime's state: State, MutableState (SnapshotMutableStateImpl), the
// primitive states, derivedStateOf, mutableStateListOf and the property delegates. There are no
// snapshots: a write that changes the value marks every live composition out of date (Recomposer).
package androidx.compose.runtime

import kotlin.reflect.KProperty

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
}

private object StructuralEqualityPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = a == b
}
private object ReferentialEqualityPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = a === b
}
private object NeverEqualPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = false
}

@Suppress("UNCHECKED_CAST")
fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = StructuralEqualityPolicy as SnapshotMutationPolicy<T>
@Suppress("UNCHECKED_CAST")
fun <T> referentialEqualityPolicy(): SnapshotMutationPolicy<T> = ReferentialEqualityPolicy as SnapshotMutationPolicy<T>
@Suppress("UNCHECKED_CAST")
fun <T> neverEqualPolicy(): SnapshotMutationPolicy<T> = NeverEqualPolicy as SnapshotMutationPolicy<T>

class MutableIntState(value: Int) : SnapshotMutableStateImpl<Int>(value) {
    var intValue: Int
        get() = value
        set(v) { value = v }
}

class MutableLongState(value: Long) : SnapshotMutableStateImpl<Long>(value) {
    var longValue: Long
        get() = value
        set(v) { value = v }
    /** The letter names in the app's code: f() = longValue, g(v) = set longValue. */
    fun f(): Long = value
    fun g(v: Long) { value = v }
}

class MutableFloatState(value: Float) : SnapshotMutableStateImpl<Float>(value) {
    var floatValue: Float
        get() = value
        set(v) { value = v }
    fun floatValue(): Float = value
    /** The app's name of floatValue. */
    fun f(): Float = value
}

class MutableDoubleState(value: Double) : SnapshotMutableStateImpl<Double>(value) {
    var doubleValue: Double
        get() = value
        set(v) { value = v }
}

fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): MutableState<T> =
    SnapshotMutableStateImpl(value, policy)

fun mutableIntStateOf(value: Int): MutableIntState = MutableIntState(value)
fun mutableLongStateOf(value: Long): MutableLongState = MutableLongState(value)
fun mutableFloatStateOf(value: Float): MutableFloatState = MutableFloatState(value)
fun mutableDoubleStateOf(value: Double): MutableDoubleState = MutableDoubleState(value)

/** derivedStateOf: the value is computed from the states it reads each time it is read. */
class DerivedState<T>(private val calculation: () -> T) : State<T> {
    // Recomputes on every read and caches nothing, unlike Compose's derivedStateOf, which keeps
    // its last result until a state it read changes.
    override val value: T get() = calculation()
}

/** The setter of SnapshotMutableStateImpl that does not recompose (used during composition). */
internal fun <T> SnapshotMutableStateImpl<T>.setQuietly(v: T) = setWithoutRecomposing(v)

fun <T> derivedStateOf(calculation: () -> T): State<T> = DerivedState(calculation)
/**
 * The policy is ignored here; in Compose it decides whether a new result counts as a change for
 * those who read the state.
 */
fun <T> derivedStateOf(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> = DerivedState(calculation)

fun <T> mutableStateListOf(vararg elements: T): androidx.compose.runtime.snapshots.SnapshotStateList<T> =
    androidx.compose.runtime.snapshots.SnapshotStateList<T>().also { it.addAll(elements) }

fun <K, V> mutableStateMapOf(vararg pairs: Pair<K, V>): androidx.compose.runtime.snapshots.SnapshotStateMap<K, V> =
    androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>().also { it.putAll(pairs) }

fun <T> Collection<T>.toMutableStateList(): androidx.compose.runtime.snapshots.SnapshotStateList<T> =
    androidx.compose.runtime.snapshots.SnapshotStateList<T>().also { it.addAll(this) }

operator fun <T> MutableState<T>.component1(): T = value
operator fun <T> MutableState<T>.component2(): (T) -> Unit = { value = it }

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) { this.value = value }
operator fun MutableIntState.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue
operator fun MutableIntState.setValue(thisObj: Any?, property: KProperty<*>, value: Int) { intValue = value }
operator fun MutableLongState.getValue(thisObj: Any?, property: KProperty<*>): Long = longValue
operator fun MutableLongState.setValue(thisObj: Any?, property: KProperty<*>, value: Long) { longValue = value }
operator fun MutableFloatState.getValue(thisObj: Any?, property: KProperty<*>): Float = floatValue
operator fun MutableFloatState.setValue(thisObj: Any?, property: KProperty<*>, value: Float) { floatValue = value }
