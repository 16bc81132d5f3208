package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.asContent
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.main.UiUtils
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing
import com.cyravex.app.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

typealias ButtonStyle = app.ui.components.ButtonStyle

/** The restart blocks of the plan-status chip and the usage card, by their class names. */
typealias StatusChipRestart = app.ui.compose.BooleanComposableLambda
typealias ProgressRowRestart = app.ui.compose.StyledTextComposableLambda

/** The label of a button: a small spinner while [loading], else [text] in [style]. */
class ButtonLabel(private val loading: Boolean, private val text: String, private val style: TextStyle) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        if (loading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text(text, style = style)
    }
}

/** A button's row content (kind 0 outlined, 1 filled): the remembered [label]. */
class ButtonContent(private val label: Any, private val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        asContent(label)()
    }
}

/** A button's click: ignored while disabled or loading, else a haptic tick and [onClick]. */
class HapticClick(
    private val enabled: Boolean, private val loading: Boolean, private val haptics: HapticFeedback, private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!enabled || loading) return
        haptics.performHapticFeedback(HapticFeedbackType.ContextClick)
        onClick()
    }
}

/** Runs StyledButton again with the arguments it had. */
class ButtonRestart(
    private val text: String, private val onClick: () -> Unit, private val modifier: Modifier?, private val style: ButtonStyle,
    private val enabled: Boolean, private val loading: Boolean, private val minHeight: Dp?, private val changed: Int,
    private val changed1: Int, private val defaults: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) = UiUtils.StyledButton(
        text, onClick, modifier, style, enabled, loading, minHeight, composer as Composer, updateChangedFlags(changed or 1),
        updateChangedFlags(changed1), defaults,
    )
}

/** Runs the confirm dialog (kind 9) again with its two callbacks. */
class DialogRestart(private val changed: Int, private val kind: Int, private val first: Any?, private val second: Any?) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?) =
        UiUtils.ConfirmDialog(first as () -> Unit, second as () -> Unit, composer as Composer, updateChangedFlags(changed or 1))
}

/** The usage card's effect: the bar's target becomes [percent], so the bar animates to it. */
class AnimateProgressBlock(private val percent: Int, private val target: MutableFloatState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.floatValue = percent.toFloat()
    }
}

/**
 * The usage card's body: icon and title, the animated bar with used / total and the percentage, the
 * subtitle, and the action button when there is an action label.
 */
class ProgressContent(
    private val animated: State<Float>, private val active: Boolean, private val highlighted: Boolean, private val title: String,
    private val used: Long, private val total: Long, private val percent: Int, private val actionLabel: String?,
    private val onAction: () -> Unit, private val actionEnabled: Boolean, private val iconRes: Int?, private val subtitle: String?,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        Column(Modifier.fillMaxWidth().padding(Spacing.cardPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (iconRes != null) Icon(painterResource(iconRes), null, Modifier.size(20.dp))
                Text(title, style = AppTextStyles.title, modifier = Modifier.weight(1f))
            }
            Spacer(Modifier.height(Spacing.small))
            LinearProgressIndicator({ animated.value / 100f }, Modifier.fillMaxWidth())
            Spacer(Modifier.height(Spacing.small))
            Row {
                Text("${formatBytes(used)} / ${formatBytes(total)}", style = AppTextStyles.caption, modifier = Modifier.weight(1f))
                Text("$percent%", style = AppTextStyles.caption)
            }
            if (subtitle != null) Text(subtitle, style = AppTextStyles.caption, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (actionLabel != null) {
                Spacer(Modifier.height(Spacing.small))
                UiUtils.StyledButton(
                    actionLabel, onAction, Modifier.fillMaxWidth(), ButtonStyle.Primary, actionEnabled, false, null, currentComposer, 0, 0, 0x400,
                )
            }
        }
    }

    private fun formatBytes(bytes: Long): String = when {
        bytes >= 1L shl 30 -> "%.2f GB".format(bytes / (1L shl 30).toDouble())
        bytes >= 1L shl 20 -> "%.2f MB".format(bytes / (1L shl 20).toDouble())
        else -> "%.2f KB".format(bytes / 1024.0)
    }
}

/** The home page's top bar: the app's name, then its three actions (the support chat, the notices and the profile). */
class TopBarContent(
    private val onOpenSettings: () -> Unit, private val onOpenInvite: () -> Unit, private val onOpenNotices: () -> Unit,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            actions = {
                TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.top_bar_support)) }
                TextButton(onClick = onOpenInvite) { Text(stringResource(R.string.top_bar_notices)) }
                TextButton(onClick = onOpenNotices) { Text(stringResource(R.string.top_bar_profile)) }
            },
        )
    }
}
