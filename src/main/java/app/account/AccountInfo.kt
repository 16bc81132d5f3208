package app.account

/** The account's e-mail and balance as the account header reads them (one class, the profile's ProfileData). */
typealias AccountInfo = app.profile.ProfileData
