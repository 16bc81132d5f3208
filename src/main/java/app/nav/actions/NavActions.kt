package app.nav.actions

/**
 * The auth routes' two-argument navigation callbacks; kind 1 opens the register route with its two
 * flags (app.image.CallbackDispatcher's kind 1).
 */
typealias NavActions = app.image.CallbackDispatcher
