package app.notice

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.ScreenContentLambda
import app.ui.compose.renderHtml
import app.ui.theme.Spacing
import com.cyravex.app.R
import com.cyravex.app.domain.info.NoticeInfo

/**
 * The notices page (ScreenContentLambda 3): loading, error with retry, empty, or the notices (title and date) under
 * pull to refresh. A tapped notice opens below the list with its HTML content, whose links open when tapped.
 */
@Composable
internal fun NoticesPage(viewModel: NoticeViewModel) {
    val state = viewModel.uiState.collectAsState()
    val opened = remember { mutableStateOf<NoticeInfo?>(null) }
    Column(Modifier.fillMaxSize().padding(horizontal = Spacing.large)) {
        ScreenContentLambda(viewModel, state, opened, 3).invoke(PaddingValues(0f, 0f, 0f, 0f), currentComposer, 0)
        opened.value?.let { notice ->
            Text(notice.title, Modifier.padding(top = Spacing.large), fontWeight = FontWeight.Bold)
            renderHtml(notice.content, null, currentComposer, 0)
            Button(onClick = { opened.value = null }) { Text(stringResource(R.string.dialog_ok)) }
        }
    }
}
