package app.util

/** The panel's envelope, `{"data": T, "message": String}`, as both panel flavours send it. */
interface ApiResponse<T> {
    val data: T?
    val message: String?
}
