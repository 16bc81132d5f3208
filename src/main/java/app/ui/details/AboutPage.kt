/*
 * Renders the about and update page from UpdateViewModel's four flows. The update state picks the
 * middle block: Checking shows a loading item, a non-forced Available shows the update sheet and
 * the offer with update-now and later actions, a forced Available shows a fixed prompt with
 * update-now only, and any other state adds nothing.
 */
package app.ui.details

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.bridge.ActionDispatcher
import app.ui.compose.ScreenContentLambda
import app.ui.screens.LoadingIndicator
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing
import com.cyravex.app.R

/** The loading item's indicator (SlteComposables mode 1). */
internal object LoadingComposables {
    /**
     * Held in an object, so every read returns the same lambda instance.
     */
    val indicator: @Composable () -> Unit = { LoadingIndicator() }
}

/**
 * Page 8, about and update: the header, the core's version, the manual check with its result (the
 * offered version with its changelog, "update now" and, unless forced, "later"), the download
 * progress and the check's tip.
 */
@Composable
internal fun AboutPage(viewModel: UpdateViewModel = hiltViewModel(key = "update")) {
    // Each delegate reads the current value on access, so a new emission from the view model
    // recomposes the page.
    val state by viewModel.uiState.collectAsState()
    val download by viewModel.downloadState.collectAsState()
    val coreVersion by viewModel.coreVersion.collectAsState()
    val tip by viewModel.tip.collectAsState()
    Column(
        Modifier.fillMaxSize().padding(horizontal = Spacing.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
    ) {
        SlteComposables.loginCard()
        coreVersion?.let { Text(stringResource(R.string.about_core_version, it)) }
        // Binding the state to a local val lets the is Available branch smart-cast it, which a
        // delegated local does not allow.
        when (val update = state) {
            Checking -> SlteComposables.loadingItem()
            is Available -> if (!update.force) {
                SlteComposables.updateSheet()
                // The offer as the update sheet shows it (ScreenContentLambda 1): version, changelog, update now, later.
                val updateNow = ActionDispatcher(0, viewModel, UpdateViewModel::class.java, "updateNow", "updateNow()V", 0, 8)
                val later = ActionDispatcher(0, viewModel, UpdateViewModel::class.java, "later", "later()V", 0, 5)
                ScreenContentLambda(update, updateNow, later, 1).invoke(this, currentComposer, 0)
            } else {
                UpdateComposables.forceUpdateSticker()
                Text(stringResource(R.string.update_available_title, update.versionName), style = AppTextStyles.title)
                UpdateComposables.messageText()
                Text(update.changelogTitle ?: stringResource(R.string.update_changelog_title))
                Text(update.changelog ?: stringResource(R.string.update_changelog_default))
                // The dispatcher is built inside onClick, so each click creates and invokes a
                // fresh one.
                Button(onClick = { ActionDispatcher(0, viewModel, UpdateViewModel::class.java, "updateNow", "updateNow()V", 0, 8)() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.update_now))
                }
            }
            else -> Unit
        }
        // Shown only while a download runs; a progress of 42 reads 42%.
        download?.let { Text("$it%") }
        // Disabled while Checking; checkForUpdate also returns at once in that state, so a second
        // check cannot start.
        Button(onClick = viewModel::checkForUpdate, enabled = state != Checking, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.about_check_update))
        }
        // Prefers the string resource; without one, the plain message, or an empty text if that is
        // null as well.
        tip?.let { Text(it.messageRes?.let { res -> stringResource(res) } ?: it.message.orEmpty()) }
    }
}
