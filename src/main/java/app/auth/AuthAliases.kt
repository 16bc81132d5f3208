package app.auth

/** Names the files of this package use for classes declared elsewhere or under another name. */
typealias AuthApi = app.api.ApiService
typealias UsageInfo = app.model.UsageInfo
typealias UserSession = app.model.UserSession
typealias EmailCodePurpose = com.cyravex.app.domain.info.EmailCodePurpose
