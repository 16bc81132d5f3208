// Stands in for the image library's own extension-to-MIME table, consulted before the platform's MimeTypeMap.
package mime

object MimeTypes {
    val byExtension: Map<String, String> = mapOf(
        "bin" to "application/octet-stream", "gz" to "application/gzip", "json" to "application/json",
        "pdf" to "application/pdf", "yaml" to "application/yaml", "avif" to "image/avif", "bmp" to "image/bmp",
        "gif" to "image/gif", "heic" to "image/heic", "heif" to "image/heif", "ico" to "image/x-icon",
        "jpeg" to "image/jpeg", "jpg" to "image/jpeg", "png" to "image/png", "svg" to "image/svg+xml",
        "webp" to "image/webp", "mp4" to "video/mp4", "webm" to "video/webm", "txt" to "text/plain",
    )
}
