package app.nav.compose

/** The home page's names for the shared handlers: StateActions sets a flag state by kind, NavActions is ActionHandler. */
typealias StateActions = StateResetter
typealias NavActions = ActionHandler
