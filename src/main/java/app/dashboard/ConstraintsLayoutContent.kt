/*
 * Builds the dashboard list inside a BoxWithConstraints. The available width picks compact or
 * regular item spacing and vertical padding. A remembered ConstraintsLayoutBlock, built from the
 * state and six callbacks, becomes the LazyColumn's item content.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.Dimens

fun ConstraintsLayoutContent(state: DashboardData, header: () -> Unit, body: () -> Unit, footer: () -> Unit, actions: () -> Unit, overlay: () -> Unit, badge: () -> Unit): @Composable BoxWithConstraintsScope.() -> Unit = {
    // Narrow screens get the compact spacing and padding.
    val isCompact = maxWidth < Dimens.compactWidthBreakpoint
    val modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.screenHorizontalPadding)
    val logoSize = if (isCompact) Dimens.itemSpacingCompact else Dimens.itemSpacing
    val rodioSize = Arrangement.spacedBy(logoSize)
    val modifier2 = PaddingValues(vertical = if (isCompact) Dimens.verticalPaddingCompact else Dimens.verticalPadding)

    val measurePolicy = remember(state, header, body, footer, actions, overlay, badge, isCompact) {
        ConstraintsLayoutBlock(state, header, body, footer, actions, overlay, badge, isCompact)
    }
    LazyColumn(
        modifier = modifier,
        contentPadding = modifier2,
        verticalArrangement = rodioSize,
        content = measurePolicy
    )
}
