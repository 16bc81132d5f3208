package app.domain.model

/** An invite code as the invite-codes card lists it (InviteInfo.codes). */
typealias Entry = String
