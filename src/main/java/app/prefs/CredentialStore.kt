package app.prefs

import android.content.SharedPreferences

/** The remembered login, under "email" and "password", in its own preferences. */
class CredentialStore(val prefs: SharedPreferences)
