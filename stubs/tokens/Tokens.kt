// Material 3's button tokens as the app's code names them, in package tokens: FilledTokens (=
// FilledButtonTokens) and OutlinedTokens (= OutlinedButtonTokens); colours are ColorSchemeKeyTokens as
// design.PaletteLocals.colorFor numbers them, heights are dp values.
package tokens

object FilledTokens {
    const val CONTAINER_HEIGHT = 40f
    const val LABEL_COLOR = 10
    const val DISABLED_CONTAINER = 18
    const val DISABLED_LABEL = 18
}

object OutlinedTokens {
    const val LABEL_TOKEN = 26
}
