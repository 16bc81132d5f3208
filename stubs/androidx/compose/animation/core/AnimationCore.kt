// Stand-in for androidx.compose.animation.core (Compose animation core): animation specs as values,
// easings, Animatable and the animate*AsState / infinite transitions, which take their target value at
// once (the stand-in shows end states).
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>
fun interface Easing { fun transform(fraction: Float): Float }

/**
 * All four easings return the fraction unchanged here, whereas in Compose only LinearEasing does
 * and the other three are cubic curves.
 */
val LinearEasing = Easing { it }
val FastOutSlowInEasing = Easing { it }
val LinearOutSlowInEasing = Easing { it }
val FastOutLinearInEasing = Easing { it }

data class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : FiniteAnimationSpec<T>
data class SpringSpec<T>(val dampingRatio: Float = 1f, val stiffness: Float = 1500f) : FiniteAnimationSpec<T>
data class InfiniteRepeatableSpec<T>(val animation: AnimationSpec<T>, val repeatMode: RepeatMode) : AnimationSpec<T>
enum class RepeatMode { Restart, Reverse }

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> = TweenSpec(durationMillis, delayMillis, easing)
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): SpringSpec<T> = SpringSpec(dampingRatio, stiffness)
fun <T> infiniteRepeatable(animation: AnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(animation, repeatMode)

/** An animatable value: it takes the target at once. */
class Animatable(initialValue: Float) {
    private val state = mutableStateOf(initialValue)
    val value: Float get() = state.value
    var targetValue: Float = initialValue
        private set
    val isRunning: Boolean get() = false
    // This returns at once with the target set and calls block once, whereas Compose suspends
    // until the animation ends and calls block on each frame.
    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float>? = null, initialVelocity: Float = 0f, block: (Animatable.() -> Unit)? = null) {
        this.targetValue = targetValue
        state.value = targetValue
        block?.invoke(this)
    }
    suspend fun snapTo(targetValue: Float) { this.targetValue = targetValue; state.value = targetValue }
    suspend fun stop() {}
}

fun Animatable(initialValue: Float, visibilityThreshold: Float): Animatable = Animatable(initialValue)

@Composable fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>? = null, visibilityThreshold: Float = 0.01f,
                                    label: String = "FloatAnimation", finishedListener: ((Float) -> Unit)? = null): State<Float> = valueState(targetValue)
@Composable fun animateDpAsState(targetValue: Dp, animationSpec: AnimationSpec<Dp>? = null, label: String = "DpAnimation",
                                 finishedListener: ((Dp) -> Unit)? = null): State<Dp> = valueState(targetValue)
@Composable fun animateIntAsState(targetValue: Int, animationSpec: AnimationSpec<Int>? = null, label: String = "IntAnimation",
                                  finishedListener: ((Int) -> Unit)? = null): State<Int> = valueState(targetValue)

@Composable private fun <T> valueState(target: T): State<T> {
    val s = remember { androidx.compose.runtime.SnapshotMutableStateImpl(target) }
    s.setWithoutRecomposing(target)
    return s
}

class InfiniteTransition
@Composable fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition = remember { InfiniteTransition() }
/**
 * The state stays at initialValue here, whereas Compose keeps animating it between initialValue
 * and targetValue.
 */
@Composable fun InfiniteTransition.animateFloat(initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec<Float>,
                                                label: String = "FloatAnimation"): State<Float> = valueState(initialValue)
@Composable fun InfiniteTransition.animateColor(initialValue: Color, targetValue: Color, animationSpec: InfiniteRepeatableSpec<Color>,
                                                label: String = "ColorAnimation"): State<Color> = valueState(initialValue)
