package app.ui.components

/** A text field's height class. */
enum class FieldSize { Compact, Regular }
