package app.ui.components

/** How a button is drawn: filled in the primary colour, or outlined. */
enum class ButtonStyle { Primary, Neutral }
