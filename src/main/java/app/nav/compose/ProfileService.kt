package app.nav.compose

import android.content.Context
import app.model.UserSession

/**
 * What ActionHandler kind 1 hands a session's text to (config.handle); no part of the program builds that
 * kind, so only the members it reads are declared.
 */
interface ProfileService {
    val config: Config

    interface Config {
        fun handle(context: Context, text: String)
    }
}

/** A session's details as ActionHandler kind 1 reads them: the account's e-mail as text. */
class SessionDetails(val text: String)

internal val UserSession.details: SessionDetails get() = SessionDetails(info.email)
