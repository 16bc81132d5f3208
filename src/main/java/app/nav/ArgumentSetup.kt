package app.nav

/** The navigation-argument setups of the auth graph (kinds 19 and 20: a Boolean argument defaulting to false). */
typealias ArgumentSetup = app.image.MultiFunctionLambda
