package dimens

/** The heights (dp) of the app's buttons: compact, regular and tall. */
object ButtonHeights {
    const val COMPACT = 36f
    const val REGULAR = 48f
    const val TALL = 56f
}
