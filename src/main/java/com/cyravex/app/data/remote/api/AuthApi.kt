package com.cyravex.app.data.remote.api

/** The panel API under the name the adapters implement. */
typealias AuthApi = app.api.ApiService
