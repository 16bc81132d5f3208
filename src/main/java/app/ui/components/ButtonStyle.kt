package app.ui.components

/**
 * How a button is drawn: filled in the primary colour, outlined in it, outlined in the outline colour,
 * on the surface colour (compact), filled and tall, filled in the error colour, or filled with a
 * stronger label.
 */
enum class ButtonStyle { Primary, Outlined, Neutral, Compact, Large, Danger, Medium }
