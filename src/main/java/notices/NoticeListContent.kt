/*
 * Draws the notices body as a callable object. Each invoke reads the current NoticeUiState from
 * state and renders exactly one of three outcomes: the retry view, the empty message, or a column
 * of rows. It keeps nothing between calls. Tapping a row writes that notice into opened, and
 * nothing in this class clears it.
 */
package notices

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.notice.NoticeUiState
import app.ui.compose.ScreenPartLambda
import app.ui.theme.DateFormats
import app.ui.theme.Spacing
import com.cyravex.app.R
import java.time.Instant
import java.time.ZoneId

/**
 * The notices list under pull to refresh (ScreenContentLambda 3): the load error with its retry (ScreenPartLambda
 * kind 1), the empty message, or a row per notice (title and date); a tapped row's notice goes into [opened].
 */
class NoticeListContent(
    private val errorRes: Int?, private val viewModel: NoticesViewModel, private val state: MutableState<Any?>,
    private val opened: MutableState<Any?>,
) : (Any?, Any?) -> Any? {
    /**
     * composer is only passed on to ScreenPartLambda, and changed is not read. The result is
     * always Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // This cast assumes state always holds a NoticeUiState; any other value throws
        // ClassCastException.
        val notices = (state.value as NoticeUiState).notices
        when {
            // The error view appears only when nothing has loaded. If notices are already present,
            // a non-null errorRes is ignored and the list is shown.
            errorRes != null && notices.isEmpty() -> ScreenPartLambda(1, errorRes, viewModel).invoke(composer, 0)
            // For example, with errorRes null and an empty list, the result is this message rather
            // than the retry view.
            notices.isEmpty() -> Text(stringResource(R.string.notices_empty))
            else -> Column {
                notices.forEach { notice ->
                    Column(Modifier.fillMaxWidth().clickable { opened.value = notice }.padding(vertical = Spacing.small)) {
                        Text(notice.title, fontWeight = FontWeight.Medium)
                        // createdAt is taken as epoch seconds and shown as the local date in the
                        // device's default zone, so one notice can show different days in
                        // different zones.
                        Text(
                            Instant.ofEpochSecond(notice.createdAt).atZone(ZoneId.systemDefault()).toLocalDate().format(DateFormats.shortDate),
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
        return Unit
    }
}
