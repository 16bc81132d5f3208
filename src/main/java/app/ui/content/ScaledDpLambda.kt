/*
 * Supplies a Dp equal to steps times stepSize; for example, 3 steps of 4.5 give 13.5 dp.
 */
package app.ui.content

import androidx.compose.ui.unit.Dp

class ScaledDpLambda(
    private val steps: Int,
    private val stepSize: Float
) : () -> Dp {
    override fun invoke(): Dp {
        val scaled = steps * stepSize
        return Dp(scaled)
    }
}
