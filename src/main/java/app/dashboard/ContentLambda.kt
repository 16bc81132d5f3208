/*
 * Renders one of several Compose screens from values captured when the object is built, and acts
 * as a three-argument function so it can be passed wherever lazy-item or column content is
 * expected. Each constructor only places its arguments into the four captured slots, along with a
 * kind number. invoke then switches on that number and casts each slot back to the type its branch
 * needs. Only the fallback branch uses the scope argument, reading it as padding; the composer and
 * change flags are dropped.
 */
package app.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.notice.NoticeDto
import app.notice.NoticeStats
import app.profile.SubscribeState
import app.profile.SubscribeViewModel
import app.settings2.FormState
import app.settings2.SettingsListContent
import app.settings2.SettingsViewModel
import app.sheet.SheetOptionClick
import app.ui.components.ButtonStyle
import app.ui.components.FieldSize
import app.ui.compose.HtmlText
import app.ui.compose.ErrorMessage
import app.ui.screens.LoadingIndicator
import app.ui.fields.AppTextField
import app.ui.style.AppShapes
import app.ui.style.AppTextStyles
import app.ui.text.formatCount
import app.ui.text.formatDate
import app.ui.theme.DateFormats
import app.ui.theme.Dimens
import app.ui.theme.Spacing
import app.ui.widgets.SlteButton as AppButton
import app.ui.widgets.SubscriptionCard
import com.cyravex.app.R
import java.time.Instant
import java.time.ZoneId

/**
 * Composable content chosen by [kind]: 0 option sheet, 1 card, 2 lazy list item,
 * 3 submit sheet, anything else the padded screen list.
 */
class ContentLambda private constructor(
    private val kind: Int,
    private val capturedValue: Any?,
    private val capturedState: Any?,
    private val capturedCallback: Any?,
    private val capturedAction: Any?,
) : (Any?, Any?, Any?) -> Unit {

    /** As a lazy item's or a column's content: the scope, then the composer and flags. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = invoke(scope)

    /**
     * Builds the kind-3 form. The first-field callback goes into the callback slot and the
     * second-field callback into the state slot, which is where branch 3 reads each of them back,
     * so every callback stays bound to its own field. The third callback sits in the action slot.
     */
    constructor(
        formState: FormState,
        onFirstChange: (String) -> Unit,
        onSecondChange: (String) -> Unit,
        onThirdChange: (String) -> Unit,
    ) : this(3, formState, onSecondChange, onFirstChange, onThirdChange)

    /**
     * Callers pass the action second, but it is stored in the action slot. When a no-argument
     * lambda is passed second, Kotlin picks this overload over the all-Any? one because it is more
     * specific.
     */
    constructor(value: Any?, action: () -> Unit, state: Any?, callback: Any?, kind: Int) :
        this(kind, value, state, callback, action)

    /**
     * Keeps the arguments in slot order, with the kind last; nothing is reordered.
     */
    constructor(value: Any?, state: Any?, callback: Any?, action: Any?, kind: Int) :
        this(kind, value, state, callback, action)

    @Composable
    operator fun invoke(scope: Any?) {
        // Any kind other than 0 to 3 falls to the else branch, which needs the scope to be
        // PaddingValues. Every branch casts its slots, so a slot holding the wrong type throws
        // ClassCastException during composition.
        when (kind) {
            0 -> {
                val selectedKey = capturedValue as String
                val feedback = capturedState as w0.a_2
                val onSelect = capturedCallback as (String) -> Unit
                val onDismiss = capturedAction as () -> Unit
                for (option in sheetOptions) {
                    // Selection is by key equality. If no option's key equals selectedKey, none is
                    // shown selected; options that share a key are all shown selected together.
                    val selected = selectedKey == option.key
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = selected,
                                onClick = remember(feedback, onSelect, option, onDismiss) {
                                    // Keyed on all four captured values, so the same click handler
                                    // is kept across recompositions and rebuilt only when one of
                                    // them changes.
                                    SheetOptionClick(feedback, onSelect, option, onDismiss, 2)
                                },
                            )
                            .padding(vertical = Spacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null, so the radio button only shows state. Taps are handled
                        // by the row's selectable modifier, which leaves one click target per
                        // option.
                        RadioButton(
                            selected = selected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.primary),
                        )
                        // weight(1f) gives the text column all the width left after the radio
                        // button, so long descriptions wrap beside it.
                        Column(modifier = Modifier.weight(1f).padding(start = Spacing.small)) {
                            Text(
                                text = stringResource(option.titleRes),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                style = AppTextStyles.title,
                            )
                            Text(
                                text = stringResource(option.descriptionRes),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTextStyles.body,
                            )
                        }
                    }
                }
            }
            1 -> {
                val notice = capturedValue as NoticeDto
                // Stats may be null. Then both the count and the reset date are left out, and only
                // the title and summary show.
                val stats = capturedState as NoticeStats?
                val context = capturedCallback as Context
                val onConfirm = capturedAction as () -> Unit
                Column(modifier = Modifier.fillMaxWidth().padding(Spacing.large)) {
                    // SpaceEvenly spreads the title and, when stats are present, the count across
                    // the width with equal gaps.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = notice.title,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            style = AppTextStyles.title,
                        )
                        if (stats != null) {
                            // Count text that does not parse as a number, such as "abc", is shown
                            // as 0 instead of failing. A value like "42" reaches formatCount as
                            // 42.
                            val count = stats.countText.toLongOrNull()
                            Text(
                                text = formatCount(count?.toInt() ?: 0),
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold,
                                style = AppTextStyles.title,
                            )
                        }
                    }
                    Spacer(Modifier.height(Spacing.extraSmall))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The summary and the two unit strings are joined with no separator, so
                        // any spacing between them must come from the strings themselves.
                        Text(
                            text = notice.summary + stringResource(R.string.plan_card_traffic_unit) + stringResource(R.string.plan_card_period_suffix),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = AppTextStyles.body,
                        )
                        if (stats != null) {
                            // Spaces are added by hand on both sides of the reset label, because
                            // the pieces are concatenated directly.
                            Text(
                                text = " " + stringResource(R.string.plan_card_reset_on) + " " + formatDate(context, stats.date),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTextStyles.body,
                            )
                        }
                    }
                    val details = notice.details
                    // Null, empty or whitespace-only details skip both this spacer and the HTML
                    // block, which leaves the button one large spacing below the summary row.
                    if (!details.isNullOrBlank()) {
                        Spacer(Modifier.height(Spacing.medium))
                        HtmlText(details, Modifier.fillMaxWidth())
                    }
                    Spacer(Modifier.height(Spacing.large))
                    // The choose button is always shown and calls onConfirm, whether or not stats
                    // are present.
                    AppButton(stringResource(R.string.plan_card_choose), onConfirm, Modifier.fillMaxWidth(), ButtonStyle.Primary)
                }
            }
            2 -> {
                val viewModel = capturedValue as SubscribeViewModel
                val errorState = capturedState as MutableState<Int?>
                val uiState = capturedCallback as MutableState<SubscribeState>
                val onAction = capturedAction as () -> Unit
                // The error is read from the state's value and the UI state through delegation.
                // Both reads make this composition recompose when either one changes.
                val error = errorState.value
                val state by uiState
                // Loading comes first: an error shows only once loading has ended, and the card
                // shows only when there is neither loading nor an error.
                if (state.isLoading) {
                    LoadingIndicator()
                } else if (error != null) {
                    // retry is bound to this view model, so the error view's retry acts on the
                    // same instance that supplies the state.
                    ErrorMessage(error, viewModel::retry)
                } else {
                    // An expiresAt of zero or less means there is no expiry, so both remaining
                    // days and the expiry date become null.
                    val remainingDays = if (state.expiresAt > 0L) state.remainingDays else null
                    // Seconds up to the bound are turned into a date. Larger values give an empty
                    // string rather than null, and remainingDays is still passed for them.
                    val expiryDate = if (state.expiresAt > 0L) {
                        val seconds = state.expiresAt
                        // 253402300799 is the last second of the year 9999 (UTC)
                        if (seconds > 0L && seconds <= 253402300799L) {
                            // The conversion uses the device's time zone, so the date can differ
                            // from UTC. For example, 86400 is midnight on 1970-01-02 in UTC, but
                            // 1970-01-01 in a zone five hours behind.
                            Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate()
                                .format(DateFormats.date)
                        } else {
                            ""
                        }
                    } else {
                        null
                    }
                    // The label resource is plan_renew for subscribed users and plan_buy
                    // otherwise. onAction is handed to the card unchanged.
                    SubscriptionCard(
                        state.planName,
                        state.usedCount,
                        state.limitCount,
                        state.isRenewing,
                        state.isSubscribed,
                        remainingDays,
                        null,
                        expiryDate,
                        stringResource(if (state.isSubscribed) R.string.plan_renew else R.string.plan_buy),
                        true,
                        onAction,
                    )
                }
            }
            3 -> {
                val formState = capturedValue as FormState
                val form = formState.form
                // While a submit is in progress, all three fields are disabled together, so none
                // of them can be edited until submitting ends.
                val enabled = !formState.isSubmitting
                // The first field's callback comes from the callback slot and its value from
                // form.firstField. The second field uses the state slot and the third uses the
                // action slot, matching where the kind-3 constructor put them.
                AppTextField(
                    value = form.firstField,
                    onValueChange = capturedCallback as (String) -> Unit,
                    label = stringResource(R.string.settings_old_password),
                    shape = AppShapes.field,
                    enabled = enabled,
                    maxLines = 6,
                    size = FieldSize.Compact,
                )
                Spacer(Modifier.height(Spacing.medium))
                AppTextField(
                    value = form.secondField,
                    onValueChange = capturedState as (String) -> Unit,
                    label = stringResource(R.string.settings_new_password),
                    shape = AppShapes.field,
                    enabled = enabled,
                    maxLines = 6,
                    size = FieldSize.Compact,
                )
                Spacer(Modifier.height(Spacing.medium))
                // This field sets no maxLines, unlike the two above, so it uses whatever
                // AppTextField defaults to.
                AppTextField(
                    value = form.thirdField,
                    onValueChange = capturedAction as (String) -> Unit,
                    label = stringResource(R.string.settings_confirm_password),
                    shape = AppShapes.field,
                    enabled = enabled,
                    size = FieldSize.Compact,
                )
            }
            else -> {
                // The scope must be PaddingValues, for example the inner padding a scaffold gives
                // its content. It is applied before the horizontal screen padding, so the two add
                // together.
                val innerPadding = scope as PaddingValues
                val firstState = capturedValue as MutableState<*>
                val secondState = capturedState as MutableState<*>
                val thirdState = capturedCallback as MutableState<*>
                val viewModel = capturedAction as SettingsViewModel
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(horizontal = Dimens.screenHorizontalPadding),
                    contentPadding = PaddingValues(vertical = Dimens.listVerticalPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
                    content = remember(firstState, secondState, thirdState, viewModel) {
                        // The list content is remembered on the three states and the view model,
                        // so the item builder is recreated only when one of them changes.
                        // SettingsListContent receives the state slot first and the value slot
                        // second.
                        SettingsListContent(secondState, firstState, thirdState, viewModel, 0)
                    },
                )
            }
        }
    }
}
