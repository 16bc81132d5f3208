package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import app.ui.compose.ScreenContentLambda
import app.ui.main.UiUtils
import app.ui.screens.LoadingIndicator
import app.ui.theme.AppTextStyles
import app.ui.theme.Spacing
import com.cyravex.app.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

typealias ButtonStyle = app.ui.components.ButtonStyle

/** Compiled-form pieces of the list pages: the spinner filling [modifier], a spinner, and LazyColumn (d2.b_2.i). */
object Widgets {
    @JvmStatic fun loadingPlaceholder(modifier: Modifier, composer: Composer, changed: Int) =
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }

    @JvmStatic fun loadingIndicator(changed: Int, default: Int, composer: Composer, modifier: Modifier?, color: Any?) =
        LoadingIndicator(modifier ?: Modifier)

    @JvmStatic fun lazyList(
        changed: Int, default: Int, verticalArrangement: Arrangement.Vertical?, contentPadding: PaddingValues?, horizontalAlignment: Alignment.Horizontal?,
        composer: Composer, content: Any, state: Any?, modifier: Modifier?, flingBehavior: Any?, overscroll: Any?, reverseLayout: Boolean,
    ) = d2.b_2.i(changed, default, verticalArrangement, contentPadding, horizontalAlignment, composer, content as (Any?) -> Any?, state, modifier, flingBehavior, overscroll, reverseLayout)
}

/** The restart blocks of the plan-status chip and the usage card, by their class names. */
typealias StatusChipRestart = app.ui.compose.BooleanComposableLambda
typealias ProgressRowRestart = app.ui.compose.StyledTextComposableLambda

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

/** The usage card's effect: the bar's target becomes [percent] as a fraction, so the bar animates to it. */
class AnimateProgressBlock(private val percent: Int, private val target: MutableFloatState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.floatValue = percent / 100f
    }
}

/** The home page's top bar: the app's name, then its three actions (ScreenContentLambda 2: the support chat, the notices and the profile). */
class TopBarContent(
    private val onOpenSettings: () -> Unit, private val onOpenInvite: () -> Unit, private val onOpenNotices: () -> Unit,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            actions = { ScreenContentLambda(onOpenSettings, onOpenInvite, onOpenNotices, 2).invoke(this, currentComposer, 0) },
        )
    }
}
