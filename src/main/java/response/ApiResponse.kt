package response

/** The panel's envelope under the name the XiaoV2b adapter uses. */
typealias ApiResponse<T> = app.util.ApiResponse<T>
