package components

/** The button styles and field sizes under the names the dashboard cards import. */
typealias UsageBadge = app.ui.components.ButtonStyle
typealias InputMode = app.ui.components.LoginCardSize
