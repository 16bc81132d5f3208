package app.model

/** The subscription as the home page reads it. */
typealias Subscription = app.auth.ConnectionInfo
