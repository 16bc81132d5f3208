/*
 * Update state for a newer remote version, with optional changelog text.
 */
package app.ui.details

data class Available(
    val versionName: String,
    val changelogTitle: String?,
    val changelog: String?,
    val force: Boolean
) : UpdateState
