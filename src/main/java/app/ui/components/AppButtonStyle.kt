package app.ui.components

/** How strongly a button stands out: Primary filled, Secondary outlined. */
enum class AppButtonStyle { Primary, Secondary }

/** The size of a labeled field: Hero on the auth pages, Compact in sheets. */
enum class LoginCardSize { Hero, Compact }
