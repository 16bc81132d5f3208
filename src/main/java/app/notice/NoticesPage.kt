package app.notice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PullToRefreshBox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.renderHtml
import app.ui.screens.LoadingIndicator
import app.ui.theme.DateFormats
import app.ui.theme.Spacing
import com.bumptech.glide.c_2
import com.cyravex.app.R
import com.cyravex.app.domain.info.NoticeInfo
import java.time.Instant
import java.time.ZoneId
import loading.LoadPhase

/**
 * The notices page: loading, error with retry, empty, or the notices (title and date) under pull to
 * refresh. A tapped notice opens below the list with its HTML content, whose links open when tapped.
 */
@Composable
internal fun NoticesPage(viewModel: NoticeViewModel) {
    val state by viewModel.uiState.collectAsState()
    val opened = remember { mutableStateOf<NoticeInfo?>(null) }
    Column(Modifier.fillMaxSize().padding(horizontal = Spacing.large)) {
        val errorRes = state.errorMessageRes
        when {
            state.isLoading -> LoadingIndicator(Modifier.padding(Spacing.large))
            errorRes != null && state.notices.isEmpty() -> {
                Text(c_2.Y(errorRes))
                TextButton(onClick = viewModel::loadNotices) { Text(c_2.Y(R.string.plans_retry)) }
            }
            state.notices.isEmpty() -> Text(c_2.Y(R.string.notices_empty))
            else -> PullToRefreshBox(state.phase == LoadPhase.refreshing, viewModel::refresh) {
                Column {
                    state.notices.forEach { notice ->
                        Column(Modifier.fillMaxWidth().clickable { opened.value = notice }.padding(vertical = Spacing.small)) {
                            Text(notice.title, fontWeight = FontWeight.Medium)
                            Text(
                                Instant.ofEpochSecond(notice.createdAt).atZone(ZoneId.systemDefault()).toLocalDate().format(DateFormats.shortDate),
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        }
        opened.value?.let { notice ->
            Text(notice.title, Modifier.padding(top = Spacing.large), fontWeight = FontWeight.Bold)
            renderHtml(notice.content, null, currentComposer, 0)
            Button(onClick = { opened.value = null }) { Text(c_2.Y(R.string.dialog_ok)) }
        }
    }
}
