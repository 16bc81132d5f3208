package codes

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalHapticFeedback
import app.ui.compose.SheetOrCardContent

/**
 * The invite-codes card (SheetOrCardContent's card): heading with the generate action, disabled
 * while [isGenerating], then a row per code, or the empty text.
 */
@Composable
fun InviteCodeList(codes: List<String>, isGenerating: Boolean, onGenerate: () -> Unit, context: Context) {
    val haptic = LocalHapticFeedback.current
    Column { SheetOrCardContent(codes, haptic, onGenerate, isGenerating, context, 1).invoke(this, currentComposer, 0) }
}
