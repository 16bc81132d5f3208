package api

/** The panel's envelope under the name the Xboard adapter uses. */
typealias ApiResponse<T> = app.util.ApiResponse<T>
