package widgets

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.compose.HtmlText
import app.ui.compose.WalletScreenContent
import model.CommissionRecordDto
import com.cyravex.app.R

/** The commission records with their title, or the empty text (WalletScreenContent 3). */
@Composable
fun RecordList(records: List<CommissionRecordDto>) {
    Column { WalletScreenContent(3, records).invoke(this, currentComposer, 0) }
}

/** A summary line, then the details as HTML when there are any. */
@Composable
fun SummarySection(summary: String, details: String?) {
    Column {
        Text(summary)
        if (!details.isNullOrBlank()) HtmlText(details, Modifier.fillMaxWidth())
    }
}

/** The confirm button at the foot of a detail. */
@Composable
fun ActionFooter(onAction: () -> Unit) {
    Button(onClick = onAction, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.plan_card_choose)) }
}
