// Stand-in for androidx.compose.animation (Compose animation): enter/exit transitions as values,
// AnimatedVisibility (content shown while visible), AnimatedContent and Crossfade (content of the
// current target, in a group keyed by it). The stand-in shows the end state of every animation.
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.asContent1
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** An enter transition: the parts it is made of (fade, slide, ...). */
class EnterTransition internal constructor(val parts: List<String>) {
    operator fun plus(enter: EnterTransition) = EnterTransition(parts + enter.parts)
    override fun equals(other: Any?) = other is EnterTransition && parts == other.parts
    override fun hashCode() = parts.hashCode()
    companion object { val None = EnterTransition(emptyList()) }
}

class ExitTransition internal constructor(val parts: List<String>) {
    operator fun plus(exit: ExitTransition) = ExitTransition(parts + exit.parts)
    override fun equals(other: Any?) = other is ExitTransition && parts == other.parts
    override fun hashCode() = parts.hashCode()
    companion object { val None = ExitTransition(emptyList()) }
}

class SizeTransform(val clip: Boolean = true)

class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition, targetContentZIndex: Float = 0f,
                       var sizeTransform: SizeTransform? = null) {
    /** The z-index of the target content (the app's c, read with f()). */
    val c = androidx.compose.runtime.MutableFloatState(targetContentZIndex)
    var targetContentZIndex: Float
        get() = c.floatValue
        set(value) { c.floatValue = value }
}

infix fun EnterTransition.togetherWith(exit: ExitTransition) = ContentTransform(this, exit)
infix fun ContentTransform.using(sizeTransform: SizeTransform?) = this.also { it.sizeTransform = sizeTransform }

/**
 * The spec and initialAlpha are ignored and only a part name is recorded, unlike Compose, whose
 * fadeIn animates alpha from initialAlpha with the given spec.
 */
fun fadeIn(animationSpec: FiniteAnimationSpec<Float>? = null, initialAlpha: Float = 0f) = EnterTransition(listOf("fadeIn"))
fun fadeOut(animationSpec: FiniteAnimationSpec<Float>? = null, targetAlpha: Float = 0f) = ExitTransition(listOf("fadeOut"))
fun slideIn(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffset: (fullSize: IntSize) -> IntOffset) = EnterTransition(listOf("slideIn"))
fun slideOut(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffset: (fullSize: IntSize) -> IntOffset) = ExitTransition(listOf("slideOut"))
fun slideInHorizontally(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = EnterTransition(listOf("slideIn"))
fun slideOutHorizontally(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = ExitTransition(listOf("slideOut"))
fun slideInVertically(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = EnterTransition(listOf("slideIn"))
fun slideOutVertically(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = ExitTransition(listOf("slideOut"))
fun expandVertically(animationSpec: FiniteAnimationSpec<IntSize>? = null) = EnterTransition(listOf("expand"))
fun shrinkVertically(animationSpec: FiniteAnimationSpec<IntSize>? = null) = ExitTransition(listOf("shrink"))
fun expandIn(animationSpec: FiniteAnimationSpec<IntSize>? = null) = EnterTransition(listOf("expand"))
fun shrinkOut(animationSpec: FiniteAnimationSpec<IntSize>? = null) = ExitTransition(listOf("shrink"))
fun scaleIn(animationSpec: FiniteAnimationSpec<Float>? = null, initialScale: Float = 0f) = EnterTransition(listOf("scaleIn"))
fun scaleOut(animationSpec: FiniteAnimationSpec<Float>? = null, targetScale: Float = 0f) = ExitTransition(listOf("scaleOut"))

interface AnimatedVisibilityScope
interface AnimatedContentScope : AnimatedVisibilityScope
object AnimatedScopeImpl : AnimatedContentScope

interface AnimatedContentTransitionScope<S> {
    val initialState: S
    val targetState: S
}

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Content appears and disappears at once, and enter and exit go unused, whereas Compose
    // animates entry and keeps the content composed until its exit animation has finished.
    if (visible) Box(modifier) { AnimatedScopeImpl.content() }
}

private const val CONTENT_KEY = 1700

@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    contentAlignment: Alignment = Alignment.TopStart,
    label: String = "AnimatedContent",
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    val c = currentComposer
    // transitionSpec is never called here, so only the target content is composed, whereas Compose
    // runs it on each target change and composes old and new content together until the transition
    // ends.
    Box(modifier, contentAlignment) {
        c.startMovableGroup(CONTENT_KEY, contentKey(targetState))
        AnimatedScopeImpl.content(targetState)
        c.endMovableGroup()
    }
}

@Composable
fun <T> Crossfade(targetState: T, modifier: Modifier = Modifier, animationSpec: FiniteAnimationSpec<Float>? = null, label: String = "Crossfade",
                  content: @Composable (T) -> Unit) {
    val c = currentComposer
    Box(modifier) {
        c.startMovableGroup(CONTENT_KEY + 1, targetState)
        content(targetState)
        c.endMovableGroup()
    }
}

/**
 * The modifier is returned unchanged, so size changes jump and finishedListener is never called,
 * unlike Compose, which animates them.
 */
fun Modifier.animateContentSize(animationSpec: FiniteAnimationSpec<IntSize>? = null, finishedListener: ((IntSize, IntSize) -> Unit)? = null): Modifier = this

/** AnimatedVisibility in its compiled form (animation.b_2.b(visible, modifier, enter, exit, label, content, composer, changed)). */
object b_2 {
    @JvmStatic fun b(visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?, content: Any?,
                     composer: Composer, changed: Int) {
        val body = asContent1<AnimatedVisibilityScope>(content)
        AnimatedVisibility(visible, modifier ?: Modifier) { body(this) }
    }
}
