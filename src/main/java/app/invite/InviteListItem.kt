/*
 * Lazy-list item composables that each pass one slice of a state holder to a widget: the stat to a
 * profile card, the records to a record list, and a DetailData summary with its details to a
 * summary section.
 */
package app.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.ProfileCard
import detail.DetailData
import widgets.ActionFooter
import widgets.RecordList
import widgets.SummarySection

@Composable
internal fun LazyItemScope.InviteListItem(state: MutableState<InviteData>) {
    ProfileCard(state.value.stat)
}

@Composable
internal fun LazyItemScope.InviteRecordsItem(state: MutableState<InviteData>) {
    RecordList(state.value.records)
}

@Composable
internal fun LazyItemScope.DetailSummaryItem(state: MutableState<DetailData>) {
    SummarySection(state.value.summary, state.value.details)
}

/**
 * The footer's action only sets the flag to true; nothing here sets it back to false.
 */
@Composable
internal fun LazyItemScope.ActionFooterItem(state: MutableState<Boolean>) {
    ActionFooter({ state.value = true })
}
