package common

/** The size of a labeled field (Compact in sheets) under the name the invite and settings files import. */
typealias FieldSize = app.ui.components.LoginCardSize
