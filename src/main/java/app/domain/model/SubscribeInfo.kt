package app.domain.model

/** The subscription as the profile page keeps it. */
typealias SubscribeInfo = app.auth.ConnectionInfo
