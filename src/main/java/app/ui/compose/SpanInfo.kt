/*
 * Holds one styled text range: start and end offsets with its SpanStyle.
 */
package app.ui.compose

import androidx.compose.ui.text.SpanStyle

data class SpanInfo(val start: Int, val end: Int, val style: SpanStyle)
