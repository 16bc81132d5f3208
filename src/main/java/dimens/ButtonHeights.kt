package dimens

/** The heights (dp) of the app's buttons: compact, regular and tall. */
object ButtonHeights {
    const val COMPACT = 36f
    const val REGULAR = 48f
    const val TALL = 56f

    /** The height of a full-width action button (ButtonSizes.height): the regular one. */
    val height: Float get() = REGULAR
}

/** The button heights under the name the checkout card imports. */
typealias ButtonSizes = ButtonHeights
