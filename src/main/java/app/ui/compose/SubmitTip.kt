/*
 * Holds a tip as a string resource id or as literal text, both null by default.
 */
package app.ui.compose

data class SubmitTip(
    val messageRes: Int? = null,
    val message: String? = null,
)
