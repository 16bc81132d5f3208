// Stands in for lottie-compose (Lottie's Compose parts, served only with real Compose): the composition's
// progress animated once from 0 to 1 over its duration, and the modifier element that sizes the animation.
package com.airbnb.lottie.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.delay

/** The animation's playing state: [progress] from 0 to 1. */
class LottieAnimationState(private val state: MutableFloatState) {
    val progress: Float get() = state.floatValue
}

@Composable
fun animateLottieCompositionAsState(composition: LottieComposition?): LottieAnimationState {
    val progress = remember(composition) { mutableFloatStateOf(0f) }
    LaunchedEffect(composition) {
        val duration = composition?.duration ?: return@LaunchedEffect
        val start = System.nanoTime()
        while (progress.floatValue < 1f) {
            delay(16)
            progress.floatValue = ((System.nanoTime() - start) / 1_000_000f / duration).coerceAtMost(1f)
        }
    }
    return remember(progress) { LottieAnimationState(progress) }
}

/** The animation's size in pixels, as the composition's bounds give it. */
data class LottieAnimationSizeElement(val width: Int, val height: Int) : Modifier.Element
