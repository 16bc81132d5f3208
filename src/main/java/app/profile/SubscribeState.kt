package app.profile

/** The profile page's state under the name the subscription card item reads it (one class, ProfileData). */
typealias SubscribeState = ProfileData
