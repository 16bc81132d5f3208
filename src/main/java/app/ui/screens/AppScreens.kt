package app.ui.screens

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Spacing
import com.cyravex.app.R

/** The busy spinner (LoadingIndicator) in the compiled form the Java restart blocks call. */
fun ProfileHeader(modifier: Modifier, composer: Composer, changed: Int) = LoadingIndicator(modifier)

/** An error message with a dismiss action, in compiled form. */
fun ErrorSnackbar(message: String, onDismiss: () -> Any?, composer: Composer, changed: Int) =
    Row(Modifier.fillMaxWidth().padding(Spacing.medium), verticalAlignment = Alignment.CenterVertically) {
        Text(message, Modifier.weight(1f))
        TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.ok)) }
    }

/** An invite code's card (PayloadComposableLambda 5): the invite-codes row for its code. */
fun InfoCard(item: com.cyravex.app.domain.info.ListItem, context: android.content.Context, composer: Composer, changed: Int) =
    app.ui.components.EntryRow.Item(item.code, context, composer, changed)

/** A plan as a tappable row (PayloadComposableLambda 7): the plans list's row for it; a tap calls [onClick]. */
fun PlanSection(plan: com.cyravex.app.domain.model.Plan, onClick: () -> Any?, composer: Composer, changed: Int) =
    Row(Modifier.fillMaxWidth().clickable { onClick() }) { app.billing.PlanOptionContent(plan, false) }
