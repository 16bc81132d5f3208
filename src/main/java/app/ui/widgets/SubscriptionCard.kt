package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.ButtonStyle
import com.cyravex.app.R

/**
 * The subscription card: the plan's name (or its status when there is none), the traffic used of the
 * limit, the days left and expiry date where given, and the button [buttonLabel] calling [onAction].
 */
@Composable
fun SubscriptionCard(
    planName: String?, usedBytes: Long, limitBytes: Long, isActive: Boolean, isSubscribed: Boolean, remainingDays: Int?,
    badge: String?, expiryDate: String?, buttonLabel: String, enabled: Boolean, onAction: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Text(planName?.takeIf { isSubscribed && it.isNotBlank() } ?: stringResource(R.string.plan_status_expired), style = MaterialTheme.typography.titleMedium)
        badge?.let { Text(it) }
        if (isSubscribed) Text("${gigabytes(usedBytes)} / ${gigabytes(limitBytes)} GB")
        remainingDays?.let { Text("$it d") }
        expiryDate?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        if (enabled) SlteButton(buttonLabel, onAction, Modifier.fillMaxWidth(), if (isActive) ButtonStyle.Neutral else ButtonStyle.Primary)
    }
}

private fun gigabytes(bytes: Long): String = "%.2f".format(bytes / (1L shl 30).toDouble())
