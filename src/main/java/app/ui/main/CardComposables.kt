package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.components.ButtonStyle

/** UiUtils.StatusLabel as StorageUsageCard calls it: the plan-status chip. */
@Composable
fun StatusLabel(connected: Boolean, available: Boolean) = UiUtils.StatusLabel(connected, available, currentComposer, 0)

/** UiUtils.StyledButton as StorageUsageCard calls it: a button of [kind], not loading, default modifier and height. */
@Composable
fun StyledButton(text: String, onClick: () -> Unit, kind: ButtonStyle, enabled: Boolean) =
    UiUtils.StyledButton(text, onClick, null, kind, enabled, false, null, currentComposer, 0, 0, 0x404)
