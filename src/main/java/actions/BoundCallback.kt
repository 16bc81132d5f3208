package actions

/** The dispatcher of the shrunk build's one-argument callbacks, under the name the home and wallet pages use. */
typealias BoundCallback = app.dispatch.LambdaDispatcher
