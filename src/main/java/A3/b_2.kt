package A3

/** The shrunk build's name of the app's merged one-argument lambdas. */
typealias b_2 = app.image.MultiFunctionLambda
