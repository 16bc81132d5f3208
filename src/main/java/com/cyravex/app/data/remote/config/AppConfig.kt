package com.cyravex.app.data.remote.config

import android.content.Context

/** The application-wide configuration holder that the application is injected with. */
class AppConfig(val context: Context)
