package app.screen

/** A screen that can be put back to its start: the purchase screen, which the jump to the orders resets. */
interface ScreenController {
    fun reset()
}
