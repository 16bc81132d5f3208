// Stand-in for the Compose runtime's remember and effects: remember (a group per call site, keyed by
// the calculation's class, so conditional calls keep their slots), LaunchedEffect (a coroutine on the
// main dispatcher, restarted when a key changes, cancelled when it leaves the composition),
// DisposableEffect, SideEffect, rememberCoroutineScope, key, collectAsState and produceState.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose takes group keys from source positions through its compiler plugin; here the key is the
 * hash of the lambda's class name.
 */
private fun keyOf(block: Any): Int = block.javaClass.name.hashCode()

/** Reads the call site's slot, recomputing it when it is empty or [invalid]. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.cache(invalid: Boolean, block: () -> T): T {
    val v = rememberedValue()
    if (invalid || v === Composer.Empty) {
        val n = block()
        updateRememberedValue(n)
        return n
    }
    return v as T
}

private inline fun <T> rememberIn(calculation: Any, keysChanged: (Composer) -> Boolean, noinline compute: () -> T): T {
    val c = currentComposer
    c.startReplaceGroup(keyOf(calculation))
    val v = c.cache(keysChanged(c), compute)
    c.endReplaceGroup()
    return v
}

@Composable fun <T> remember(calculation: () -> T): T = rememberIn(calculation, { false }, calculation)
@Composable fun <T> remember(key1: Any?, calculation: () -> T): T = rememberIn(calculation, { it.changed(key1) }, calculation)
@Composable fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T =
    rememberIn(calculation, { it.changed(key1) or it.changed(key2) }, calculation)
@Composable fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    rememberIn(calculation, { it.changed(key1) or it.changed(key2) or it.changed(key3) }, calculation)
@Composable fun <T> remember(vararg keys: Any?, calculation: () -> T): T =
    rememberIn(calculation, { c -> var r = false; for (k in keys) r = r or c.changed(k); r }, calculation)

/** key(...): a group per key value, so the content's slots follow the key. */
@Composable fun <T> key(vararg keys: Any?, block: () -> T): T {
    val c = currentComposer
    c.startMovableGroup(KEY_GROUP, keys.contentHashCode())
    val r = block()
    c.endMovableGroup()
    return r
}
private const val KEY_GROUP = 202

// ---- effects ----

internal class LaunchedEffectImpl(
    private val parentContext: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit,
) : RememberObserver {
    private val scope = CoroutineScope(parentContext)
    private var job: Job? = null
    override fun onRemembered() {
        job?.cancel()
        job = scope.launch(start = CoroutineStart.DEFAULT, block = task)
    }
    override fun onForgotten() { job?.cancel(); job = null }
    override fun onAbandoned() { job?.cancel(); job = null }
}

internal fun effectContext(): CoroutineContext = Dispatchers.Main

@Composable fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(block))
    val changed = c.changed(key1)
    c.cache(changed) { LaunchedEffectImpl(effectContext(), block) }
    c.endReplaceGroup()
}
@Composable fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(block))
    val changed = c.changed(key1) or c.changed(key2)
    c.cache(changed) { LaunchedEffectImpl(effectContext(), block) }
    c.endReplaceGroup()
}
@Composable fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(block))
    val changed = c.changed(key1) or c.changed(key2) or c.changed(key3)
    c.cache(changed) { LaunchedEffectImpl(effectContext(), block) }
    c.endReplaceGroup()
}
@Composable fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(block))
    var changed = false
    for (k in keys) changed = changed or c.changed(k)
    c.cache(changed) { LaunchedEffectImpl(effectContext(), block) }
    c.endReplaceGroup()
}

/** The compiled form LaunchedEffect(key, block, composer, changed): block is a suspend (CoroutineScope) lambda. */
@Suppress("UNCHECKED_CAST")
fun LaunchedEffect(key1: Any?, block: Any, composer: Composer, changed: Int) {
    val task = block as Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>
    composer.startReplaceGroup(keyOf(block))
    val keyChanged = composer.changed(key1)
    composer.cache(keyChanged) {
        LaunchedEffectImpl(effectContext()) {
            val scope = this
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> task.invoke(scope, cont as kotlin.coroutines.Continuation<Unit>) }
        }
    }
    composer.endReplaceGroup()
}

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() { onDisposeEffect() }
        }
}

interface DisposableEffectResult {
    fun dispose()
}

internal class DisposableEffectImpl(private val effect: DisposableEffectScope.() -> DisposableEffectResult) : RememberObserver {
    private var result: DisposableEffectResult? = null
    override fun onRemembered() { result = effect(DisposableEffectScope()) }
    override fun onForgotten() { result?.dispose(); result = null }
    override fun onAbandoned() {}
}

@Composable fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(effect))
    c.cache(c.changed(key1)) { DisposableEffectImpl(effect) }
    c.endReplaceGroup()
}
@Composable fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(effect))
    c.cache(c.changed(key1) or c.changed(key2)) { DisposableEffectImpl(effect) }
    c.endReplaceGroup()
}
@Composable fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    val c = currentComposer
    c.startReplaceGroup(keyOf(effect))
    var changed = false
    for (k in keys) changed = changed or c.changed(k)
    c.cache(changed) { DisposableEffectImpl(effect) }
    c.endReplaceGroup()
}

@Composable fun SideEffect(effect: () -> Unit) {
    currentComposer.recordSideEffect(effect)
}

internal class RememberedCoroutineScope : RememberObserver {
    val scope = CoroutineScope(SupervisorJob() + effectContext())
    override fun onRemembered() {}
    override fun onForgotten() { scope.cancel() }
    override fun onAbandoned() { scope.cancel() }
}

/**
 * getContext is ignored in this stub, unlike Compose, which adds the context it returns to the
 * scope's context.
 */
@Composable fun rememberCoroutineScope(getContext: () -> CoroutineContext = { EmptyCoroutineContext }): CoroutineScope {
    val c = currentComposer
    c.startReplaceGroup(RCS_KEY)
    val holder = c.cache(false) { RememberedCoroutineScope() }
    c.endReplaceGroup()
    return holder.scope
}
private const val RCS_KEY = 203
private const val COLLECT_KEY = 204

// ---- flows ----

/** collectAsState for a StateFlow, compiled form (a.a_2.l(flow, composer)). */
fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
    collectFlow(composer, flow, flow.value, EmptyCoroutineContext)

internal fun <T> collectFlow(c: Composer, flow: Flow<T>, initial: T, context: CoroutineContext): State<T> {
    c.startReplaceGroup(COLLECT_KEY)
    val flowChanged = c.changed(flow)
    val state = c.cache(flowChanged) { mutableStateOf(initial) }
    c.cache(flowChanged) {
        LaunchedEffectImpl(effectContext() + context) { flow.collect { state.value = it } }
    }
    c.endReplaceGroup()
    return state
}

@Composable fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> =
    collectFlow(currentComposer, this, value, context)

@Composable fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> =
    collectFlow(currentComposer, this, initial, context)

/**
 * Compose's ProduceStateScope also declares awaitDispose; this stub's interface does not.
 */
interface ProduceStateScope<T> : MutableState<T>, CoroutineScope

@Composable fun <T> produceState(initialValue: T, key1: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val state = remember { mutableStateOf(initialValue) }
    LaunchedEffect(key1) {
        val scope = this
        val p = object : ProduceStateScope<T>, MutableState<T> by state, CoroutineScope by scope {}
        p.producer()
    }
    return state
}

@Composable fun <T> rememberUpdatedState(newValue: T): State<T> {
    val state = remember { SnapshotMutableStateImpl(newValue) }
    state.setQuietly(newValue)
    return state
}

/**
 * This stub reruns block every 16 ms and emits whenever the result differs by equals, starting
 * with the first result. Compose's snapshotFlow instead reruns block only after a state object it
 * read has changed.
 */
fun <T> snapshotFlow(block: () -> T): Flow<T> = kotlinx.coroutines.flow.flow {
    var last: Any? = Composer.Empty
    while (true) {
        val v = block()
        if (v != last) { last = v; emit(v) }
        kotlinx.coroutines.delay(16)
    }
}
