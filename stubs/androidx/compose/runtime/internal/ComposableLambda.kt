// Stand-in for androidx.compose.runtime.internal.ComposableLambda(Impl): a compiled-form composable
// lambda (key, tracked, block) called with an explicit composer, and rememberComposableLambda /
// composableLambdaInstance. It is also a () -> Unit that runs the block with the current composer,
// so it can be passed where source-level code expects a @Composable () -> Unit.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** ComposableLambda and its implementation are one class here. */
typealias ComposableLambda = ComposableLambdaImpl

@Suppress("UNCHECKED_CAST")
open class ComposableLambdaImpl(val key: Int, private val tracked: Boolean, block: Any?) :
    Function0<Unit>,
    Function1<Any?, Unit>,
    Function2<Any?, Any?, Unit>,
    Function3<Any?, Any?, Any?, Unit>,
    Function4<Any?, Any?, Any?, Any?, Unit>,
    Function5<Any?, Any?, Any?, Any?, Any?, Unit> {
    var block: Any? = block
        private set

    fun update(block: Any?) { this.block = block }

    override fun invoke() {
        invoke(currentComposer, 0)
    }

    override fun invoke(p1: Any?) {
        invoke(p1, currentComposer, 0)
    }

    override fun invoke(c: Any?, changed: Any?) {
        val composer = c as Composer
        composer.startReplaceGroup(key)
        (block as Function2<Any?, Any?, Any?>).invoke(c, changed)
        composer.endReplaceGroup()
    }

    override fun invoke(p1: Any?, c: Any?, changed: Any?) {
        val composer = c as Composer
        composer.startReplaceGroup(key)
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, c, changed)
        composer.endReplaceGroup()
    }

    override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?) {
        val composer = c as Composer
        composer.startReplaceGroup(key)
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, c, changed)
        composer.endReplaceGroup()
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Any?, changed: Any?) {
        val composer = c as Composer
        composer.startReplaceGroup(key)
        (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, c, changed)
        composer.endReplaceGroup()
    }

    /** The lambdas.ComposableLambda spelling: render(p1, composer, changed) / render(p1, p2, composer, changed). */
    fun render(p1: Any?, c: Any?, changed: Any?) = invoke(p1, c, changed)
    fun render(p1: Any?, p2: Any?, c: Any?, changed: Any?) = invoke(p1, p2, c, changed)
}

/** rememberComposableLambda: one instance per call site, its block updated on each composition. */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambdaImpl {
    composer.startReplaceGroup(key)
    var v = composer.rememberedValue()
    if (v === Composer.Empty) {
        v = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(v)
    } else {
        (v as ComposableLambdaImpl).update(block)
    }
    composer.endReplaceGroup()
    return v as ComposableLambdaImpl
}

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl = ComposableLambdaImpl(key, tracked, block)
fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl =
    rememberComposableLambda(key, tracked, block, composer)

/** A compiled-form content lambda ((Composer, Int) -> Any?) as a source-level () -> Unit. */
@Suppress("UNCHECKED_CAST")
fun asContent(content: Any?): () -> Unit = when (content) {
    null -> {{}}
    is ComposableLambda -> {{ content.invoke(currentComposer, 0) }}
    is Function2<*, *, *> -> {{ (content as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0) }}
    else -> content as () -> Unit
}

/** A compiled-form content lambda with a receiver or argument ((T, Composer, Int) -> Any?) as a source-level T.() -> Unit. */
@Suppress("UNCHECKED_CAST")
fun <T> asContent1(content: Any?): (T) -> Unit = when (content) {
    null -> { _ -> }
    is ComposableLambda -> { t -> content.invoke(t, currentComposer, 0) }
    is Function3<*, *, *, *> -> { t -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(t, currentComposer, 0) }
    else -> content as (T) -> Unit
}
