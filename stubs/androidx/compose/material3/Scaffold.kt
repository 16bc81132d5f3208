// Stand-in for androidx.compose.material3's screen structure (Material 3): Scaffold, TopAppBar,
// CenterAlignedTopAppBar, NavigationBar(Item), SnackbarHost, as nodes the stand-in renderer shows
// (a bar is a row: navigation icon, title, actions).
package androidx.compose.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: Any? = null,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: Any? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    Column(modifier.background(containerColor)) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            topBar()
            // The content always gets zero padding, unlike Material 3, whose Scaffold passes
            // padding that keeps the content clear of the top and bottom bars.
            Box(Modifier.weight(1f).fillMaxWidth()) { content(PaddingValues(0f, 0f, 0f, 0f)) }
            snackbarHost()
            // The floating action button is laid out in the column between the snackbar and the
            // bottom bar rather than floating over the content, and floatingActionButtonPosition
            // is ignored.
            floatingActionButton()
            bottomBar()
        }
    }
}

class TopAppBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val actionIconContentColor: Color,
)

object TopAppBarDefaults {
    @Composable fun topAppBarColors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        scrolledContainerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
        navigationIconContentColor: Color = MaterialTheme.colorScheme.onSurface,
        titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
        actionIconContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)
    @Composable fun centerAlignedTopAppBarColors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        scrolledContainerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
        navigationIconContentColor: Color = MaterialTheme.colorScheme.onSurface,
        titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
        actionIconContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)
    val TopAppBarExpandedHeight: Dp = 64.dp

    /** The letter names in the app's code (S.I1_2): a = this object, a(container, scrolled, nav, title, action) = topAppBarColors with raw colours. */
    @JvmStatic val a: TopAppBarDefaults get() = this
    @JvmStatic fun a(containerColor: Long, scrolledContainerColor: Long, navigationIconContentColor: Long, titleContentColor: Long, composer: androidx.compose.runtime.Composer) =
        TopAppBarColors(rawColor(containerColor), rawColor(scrolledContainerColor), rawColor(navigationIconContentColor), rawColor(titleContentColor), rawColor(titleContentColor))
}

/** A packed colour as compiled code passes it (0 or 16 = unspecified). */
fun rawColor(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

/**
 * expandedHeight, windowInsets and scrollBehavior are ignored, so the bar takes its content's
 * height and does not change on scroll.
 */
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: Any? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: Any? = null,
) {
    Row(modifier.fillMaxWidth().background(colors.containerColor).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor, content = navigationIcon)
        Box(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            CompositionLocalProvider(
                LocalContentColor provides colors.titleContentColor,
                LocalTextStyle provides MaterialTheme.typography.titleLarge,
                content = title,
            )
        }
        CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) { actions() }
    }
}

/**
 * The title is not centred here, unlike Material 3: this forwards to TopAppBar, which places the
 * title at the start after the navigation icon.
 */
@Composable
fun CenterAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: Any? = null,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    scrollBehavior: Any? = null,
) = TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior)

@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    tonalElevation: Dp = 0.dp,
    windowInsets: Any? = null,
    content: @Composable RowScope.() -> Unit,
) = Row(modifier.fillMaxWidth().background(containerColor), verticalAlignment = Alignment.CenterVertically) {
    CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
}

class NavigationBarItemColors(val selectedIconColor: Color, val selectedTextColor: Color, val unselectedIconColor: Color, val unselectedTextColor: Color)

object NavigationBarItemDefaults {
    @Composable fun colors(
        selectedIconColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
        selectedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        indicatorColor: Color = MaterialTheme.colorScheme.secondaryContainer,
        unselectedIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        unselectedTextColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = NavigationBarItemColors(selectedIconColor, selectedTextColor, unselectedIconColor, unselectedTextColor)
}

/**
 * colors, alwaysShowLabel and interactionSource are ignored, so no selection indicator is drawn
 * and the label shows whenever it is given.
 */
@Composable
fun RowScope.NavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    colors: NavigationBarItemColors? = null,
    interactionSource: Any? = null,
) = Column(
    modifier.weight(1f).then(androidx.compose.foundation.selection.SelectionStateElement(selected)).clickable(enabled = enabled, onClick = onClick),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    icon()
    label?.invoke()
}

// ---- snackbars ----

interface SnackbarData {
    val visuals: SnackbarVisuals
    fun dismiss()
    fun performAction()
}

interface SnackbarVisuals {
    val message: String
    val actionLabel: String?
    val withDismissAction: Boolean
    val duration: SnackbarDuration
}

enum class SnackbarDuration { Short, Long, Indefinite }
enum class SnackbarResult { Dismissed, ActionPerformed }

@Stable
class SnackbarHostState {
    var currentSnackbarData: SnackbarData? by mutableStateOf(null)
        private set

    /**
     * A second call replaces the shown snackbar at once and leaves the first caller suspended
     * until it is cancelled, unlike Material 3, which queues calls so that each waits for the
     * previous snackbar to finish.
     */
    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult = suspendCancellableCoroutine { cont ->
        val data = Data(message, actionLabel, withDismissAction, duration, cont)
        currentSnackbarData = data
        cont.invokeOnCancellation { if (currentSnackbarData === data) currentSnackbarData = null }
    }

    private inner class Data(
        override val message: String,
        override val actionLabel: String?,
        override val withDismissAction: Boolean,
        override val duration: SnackbarDuration,
        private val cont: CancellableContinuation<SnackbarResult>,
    ) : SnackbarData, SnackbarVisuals {
        override val visuals: SnackbarVisuals get() = this
        private fun finish(r: SnackbarResult) {
            if (currentSnackbarData === this) currentSnackbarData = null
            if (cont.isActive) cont.resume(r)
        }
        override fun dismiss() = finish(SnackbarResult.Dismissed)
        override fun performAction() = finish(SnackbarResult.ActionPerformed)
    }
}

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }) {
    val data = hostState.currentSnackbarData ?: return
    LaunchedEffect(data) {
        kotlinx.coroutines.delay(if (data.visuals.duration == SnackbarDuration.Long) 10_000L else 4_000L)
        if (data.visuals.duration != SnackbarDuration.Indefinite) data.dismiss()
    }
    Box(modifier) { snackbar(data) }
}

/**
 * withDismissAction is ignored, so no close icon is shown, unlike the Material 3 Snackbar.
 */
@Composable
fun Snackbar(snackbarData: SnackbarData, modifier: Modifier = Modifier) =
    Row(modifier.fillMaxWidth().background(MaterialTheme.colorScheme.inverseSurface).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.inverseOnSurface) {
            Text(snackbarData.visuals.message, Modifier.weight(1f))
            snackbarData.visuals.actionLabel?.let { label -> TextButton(onClick = { snackbarData.performAction() }) { Text(label) } }
        }
    }
