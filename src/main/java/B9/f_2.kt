package B9

/** The shrunk build's name of the app's merged one-argument lambdas of the navigation and serialization code. */
typealias f_2 = app.dispatch.LambdaDispatcher
