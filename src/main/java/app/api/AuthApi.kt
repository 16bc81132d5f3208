package app.api

/** The panel API under the name the repositories use. */
typealias AuthApi = ApiService
