package app.ui.scaffold

import androidx.compose.runtime.Composable
import app.common.CommonUiUtils

/** A sub-page: the top bar with [title] and back ([onBack]) above [content] (CommonUiUtils.AppTopBar). */
@Composable
fun SubPageScaffold(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    CommonUiUtils.AppTopBar(title, onBack) { content() }
}
