/*
 * Holds Compose screens, dialogs and image composables alongside unrelated helpers: an abstract
 * value-handling class, text-range and byte-escaping utilities, a TLS name mapper, receiver
 * registration, lazily cached vector icons and coroutine continuation builders. The screen
 * composables mostly read CompositionLocals such as the haptic handler once and hand them to
 * content lambdas defined elsewhere, so view-model state flows through collectAsState into those
 * lambdas. The three icon getters share one pattern: a private nullable field holds the built
 * ImageVector, filled on the first read and returned on later reads. RemoteImage must build its
 * request before its painter, because the painter input wraps that request, and its layout branch
 * depends on the request's size resolver. The remaining top-level functions keep no state of their
 * own.
 */
package app.login.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Trace
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.AccountInfo
import app.login.CheckingRegisterState
import app.login.ErrorState
import app.login.LoggingInState
import app.login.LoginForm
import app.login.LoginSuccessState
import app.login.LoginViewModel
import app.login.RegisterConfigReadyState
import app.proxy.ReceiverAdapter
import app.screens.UpdateViewModel
import app.settings.DisplayMode
import app.sources.SourceInfo
import app.ui.button.AppButton
import app.ui.card.AppCard
import app.ui.components.AppButtonStyle
import app.ui.components.LoginCardSize
import app.ui.error.ErrorMessageDialog
import app.ui.loading.LoadingOverlay
import app.ui.scaffold.SubPageScaffold
import app.ui.sheet.SelectionSheet
import app.ui.sticker.TgsSticker
import app.ui.theme.AppIcons
import app.ui.theme.AppShapes
import app.ui.theme.AppTextStyles
import app.ui.theme.ComponentSize
import app.ui.theme.Dimens
import app.ui.theme.FieldDimens
import app.ui.theme.Spacing
import app.values.ValueDescriptor
import coil3.compose.internal.SubcomposeContentPainterElement
import com.cyravex.app.R
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import coil3.request.ImageRequest

/**
 * Generic contract over a value type T: subclasses turn a ValueDescriptor into a T, measure it as
 * a Float, apply it with a scale, take a label, and answer Boolean checks on descriptors and
 * sources.
 */
abstract class AuthScreens<T> {
    abstract fun measureValue(value: T): Float

    abstract fun setLabel(label: String)

    abstract fun resolveValue(descriptor: ValueDescriptor): T

    abstract fun applyValue(value: T, scale: Float)

    abstract fun isEnabledFor(descriptor: ValueDescriptor): Boolean

    /**
     * Defaults to true, so a subclass that does not override it accepts every SourceInfo.
     */
    open fun canHandle(source: SourceInfo): Boolean = true

    /** TitleWithSubtitle in the compiled form TwoModeComposableLambda calls. */
    companion object { @JvmStatic fun TitleWithSubtitle(changed: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier, subtitle: String, title: String) = TitleWithSubtitle(subtitle, title, modifier)
        /** UpdateScreen in the compiled form PayloadComposableLambda 4 calls. */
        @JvmStatic fun UpdateScreen(onBack: () -> Any?, viewModel: UpdateViewModel, composer: androidx.compose.runtime.Composer, changed: Int) = app.login.ui.UpdateScreen({ onBack() }, viewModel) }
}

/**
 * The order flips: the label becomes first and the value second, so createNamedValue(1, "x")
 * yields ("x", 1).
 */
fun createNamedValue(value: Any?, label: String): Pair<String, Any?> {
    return Pair(label, value)
}

/**
 * With a null target, null keys give null, one key returns the mapped value itself, and several
 * keys build a fresh a3.g_2 and pass each value to its a. With a non-null target, each value goes
 * to target.a and target is returned. A null target with an empty array falls through to the final
 * return and gives null. A key missing from the map passes null, since Map.get returns null for
 * absent keys.
 */
fun mergeByKeys(target: a3.g_2?, keys: Array<String>?, map: Map<String, a3.g_2>): a3.g_2? {
    if (target == null) {
        if (keys == null) return null
        // No new group is made for a single key, so the caller gets the map's own value, or null
        // when the key is absent.
        if (keys.size == 1) return map.get(keys.get(0))
        if (keys.size > 1) {
            var i: Int
            val group = a3.g_2()
            i = 0
            while (i < keys.size) {
                group.a(map.get(keys.get(i)))
                i++
            }
            return group
        }
    } else {
        if (keys != null && keys.size == 1) {
            target.a(map.get(keys.get(0)))
            return target
        }
        // Null or empty keys skip both branches, and target comes back unchanged.
        if (keys != null && keys.size > 1) {
            var i: Int
            i = 0
            while (i < keys.size) {
                target.a(map.get(keys.get(i)))
                i++
            }
        }
    }
    return target
}

// Without a permission the receiver is registered as exported, otherwise as not exported.
internal fun Context.registerReceiverCompat(receiver: ReceiverAdapter, filter: IntentFilter, permission: String?): Intent? {
    // From API 33, a receiver for non-system broadcasts must carry RECEIVER_EXPORTED or
    // RECEIVER_NOT_EXPORTED, which the flags overload accepts. The null argument is the scheduler
    // Handler, so onReceive runs on the main thread. The result is the sticky Intent matching the
    // filter, if any.
    if (Build.VERSION.SDK_INT >= 33) {
        return registerReceiver(
            receiver,
            filter,
            permission,
            null,
            if (permission == null) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED
        )
    }
    // Before API 33 there is no export flag, so the same registration is made without one.
    return registerReceiver(receiver, filter, permission, null)
}

// Moves a range so that it stays consistent after the text in [deleted] has been removed.
fun adjustRangeAfterDeletion(range: TextRange, deleted: TextRange): TextRange {
    // Offsets in range refer to the text before the deletion; the result refers to the text after
    // it.
    var start = range.start
    var end = range.end
    // Ranges that only touch the deletion do not count as overlapping: range (2,4) with deletion
    // (4,6) falls through and is returned unchanged.
    if (deleted.start < range.end && range.start < deleted.end) {
        // The deletion covers the whole range, so it collapses to a caret at deleted.start: range
        // (3,5) with deletion (2,6) gives (2,2).
        if (deleted.start <= range.start && range.end <= deleted.end) {
            start = deleted.start
            end = start
        } else if (range.start <= deleted.start && deleted.end <= range.end) {
            // The deletion lies inside the range, so only the end moves back: range (2,10) with
            // deletion (4,6) gives (2,8).
            end -= deleted.length
        } else if (start >= deleted.end || deleted.start > start) {
            // The deletion overlaps the range's tail, so the range is cut at the deletion's start:
            // range (2,6) with deletion (4,8) gives (2,4).
            end = deleted.start
        } else {
            // The deletion overlaps the head: start snaps to deleted.start and end moves back by
            // the full deleted length, so range (4,10) with deletion (2,6) gives (2,6).
            start = deleted.start
            end -= deleted.length
        }
    } else if (end > deleted.start) {
        // The range lies wholly after the deletion and shifts left by its length: range (8,10)
        // with deletion (2,4) gives (6,8).
        start -= deleted.length
        end -= deleted.length
    }
    return TextRange(start, end)
}

fun escapeBytes(input: androidx.datastore.preferences.protobuf.g_2): String {
    // The byte count is only a starting capacity; every escape makes the output longer than the
    // input.
    val builder = StringBuilder(input.size())
    for (i in 0 until input.size()) {
        val b = input.b(i)
        // Each byte value listed maps to the backslash escape on its line; all other bytes are
        // handled by the else branch.
        when (b.toInt()) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                // Bytes from 32 to 126 are appended as the char with the same code.
                if (b in 32..126) {
                    builder.append(b.toInt().toChar())
                } else {
                    // Three-digit octal escape
                    builder.append('\\')
                    // The three digits take the top two bits, the middle three and the low three.
                    // Byte.toInt sign-extends, so masking with 3 keeps the first digit in 0..3:
                    // byte -1 gives \377, byte 0 gives \000 and byte 127 gives \177.
                    builder.append('0' + (b.toInt() ushr 6 and 3))
                    builder.append('0' + (b.toInt() ushr 3 and 7))
                    builder.append('0' + (b.toInt() and 7))
                }
            }
        }
    }
    return builder.toString()
}

/**
 * Matching is exact and case-sensitive, so any other string, such as "TLSv1.0" or "tlsv1.2",
 * throws IllegalArgumentException with the name in the message.
 */
fun tlsVersionForName(javaName: String): okhttp3.TlsVersion {
    return when (javaName) {
        "TLSv1.3" -> okhttp3.TlsVersion.TLS_1_3
        "TLSv1.2" -> okhttp3.TlsVersion.TLS_1_2
        "TLSv1.1" -> okhttp3.TlsVersion.TLS_1_1
        "TLSv1" -> okhttp3.TlsVersion.TLS_1_0
        "SSLv3" -> okhttp3.TlsVersion.SSL_3_0
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}

// Ends the writer's groups until the given index lies inside the current parent group.
fun closeGroupsUntil(writer: W.D0_2, applier: W.c_2, index: Int) {
    // The stop test runs before any work, so an index that already qualifies triggers no calls.
    // The loop stops when index lies strictly between v and u_3, or when v and index are both 0.
    // Otherwise it calls J, calls t on the applier only if w(v) is true, then calls i, and repeats
    // the test with v and u_3 read again.
    while (true) {
        val parent = writer.v
        if (index > parent && index < writer.u_3 || parent == 0 && index == 0) {
            return
        }
        writer.J()
        if (writer.w(writer.v)) {
            applier.t()
        }
        writer.i()
    }
}

/**
 * Backing field for the getter below; it stays null until the first read.
 */
private var cachedAccountBalanceWallet: ImageVector? = null

val accountBalanceWalletIcon: ImageVector
    get() {
        // Later reads return the stored instance instead of rebuilding the paths.
        cachedAccountBalanceWallet?.let { return it }
        // Coordinates are in the 24 by 24 viewport that materialIcon sets up.
        val icon = materialIcon(name = "Outlined.AccountBalanceWallet") {
            materialPath {
                moveTo(21.0f, 7.28f)
                verticalLineTo(5.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                horizontalLineTo(5.0f)
                curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(14.0f)
                curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(14.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineToRelative(-2.28f)
                curveToRelative(0.59f, -0.35f, 1.0f, -0.98f, 1.0f, -1.72f)
                verticalLineTo(9.0f)
                curveToRelative(0.0f, -0.74f, -0.41f, -1.37f, -1.0f, -1.72f)
                close()
                moveTo(20.0f, 9.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-7.0f)
                verticalLineTo(9.0f)
                horizontalLineToRelative(7.0f)
                close()
                moveTo(5.0f, 19.0f)
                verticalLineTo(5.0f)
                horizontalLineToRelative(14.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-6.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(6.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(2.0f)
                horizontalLineTo(5.0f)
                close()
            }
            // The pen starts at (14.5, 12), and two half-turn arcs of radius 1.5 trace a full
            // circle centred at (16, 12).
            materialPath {
                moveTo(16.0f, 12.0f)
                moveToRelative(-1.5f, 0.0f)
                arcToRelative(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f)
                arcToRelative(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f)
            }
        }
        cachedAccountBalanceWallet = icon
        return icon
    }

private var cachedDescription: ImageVector? = null

val descriptionIcon: ImageVector
    get() {
        // Uses the same store-on-first-read pattern as the wallet icon, with its own field.
        cachedDescription?.let { return it }
        val icon = materialIcon(name = "Outlined.Description") {
            materialPath {
                moveTo(8.0f, 16.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(2.0f)
                lineTo(8.0f, 18.0f)
                close()
                moveTo(8.0f, 12.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(2.0f)
                lineTo(8.0f, 14.0f)
                close()
                moveTo(14.0f, 2.0f)
                lineTo(6.0f, 2.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(16.0f)
                curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                lineTo(18.0f, 22.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(20.0f, 8.0f)
                lineToRelative(-6.0f, -6.0f)
                close()
                moveTo(18.0f, 20.0f)
                lineTo(6.0f, 20.0f)
                lineTo(6.0f, 4.0f)
                horizontalLineToRelative(7.0f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(5.0f)
                verticalLineToRelative(11.0f)
                close()
            }
        }
        cachedDescription = icon
        return icon
    }

private var cachedReceipt: ImageVector? = null

val receiptIcon: ImageVector
    get() {
        // Uses the same store-on-first-read pattern, with cachedReceipt as the store.
        cachedReceipt?.let { return it }
        val icon = materialIcon(name = "Outlined.Receipt") {
            materialPath {
                moveTo(19.5f, 3.5f)
                lineTo(18.0f, 2.0f)
                lineToRelative(-1.5f, 1.5f)
                lineTo(15.0f, 2.0f)
                lineToRelative(-1.5f, 1.5f)
                lineTo(12.0f, 2.0f)
                lineToRelative(-1.5f, 1.5f)
                lineTo(9.0f, 2.0f)
                lineTo(7.5f, 3.5f)
                lineTo(6.0f, 2.0f)
                lineTo(4.5f, 3.5f)
                lineTo(3.0f, 2.0f)
                verticalLineToRelative(20.0f)
                lineToRelative(1.5f, -1.5f)
                lineTo(6.0f, 22.0f)
                lineToRelative(1.5f, -1.5f)
                lineTo(9.0f, 22.0f)
                lineToRelative(1.5f, -1.5f)
                lineTo(12.0f, 22.0f)
                lineToRelative(1.5f, -1.5f)
                lineTo(15.0f, 22.0f)
                lineToRelative(1.5f, -1.5f)
                lineTo(18.0f, 22.0f)
                lineToRelative(1.5f, -1.5f)
                lineTo(21.0f, 22.0f)
                lineTo(21.0f, 2.0f)
                lineToRelative(-1.5f, 1.5f)
                close()
                moveTo(19.0f, 19.09f)
                lineTo(5.0f, 19.09f)
                lineTo(5.0f, 4.91f)
                horizontalLineToRelative(14.0f)
                verticalLineToRelative(14.18f)
                close()
                moveTo(6.0f, 15.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(2.0f)
                lineTo(6.0f, 17.0f)
                close()
                moveTo(6.0f, 11.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(2.0f)
                lineTo(6.0f, 13.0f)
                close()
                moveTo(6.0f, 7.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(2.0f)
                lineTo(6.0f, 9.0f)
                close()
            }
        }
        cachedReceipt = icon
        return icon
    }

@Composable
public fun UpdateScreen(onBack: () -> Unit, viewModel: UpdateViewModel = hiltViewModel(key = "update")) {
    // Both flows are passed on as State objects rather than values, so UpdateContent reads the
    // current value whenever it runs.
    val uiState = viewModel.uiState.collectAsState()
    val downloadState = viewModel.downloadState.collectAsState()
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    SubPageScaffold(
        title = stringResource(R.string.about_title),
        onBack = onBack,
        content = { UpdateContent(downloadState, haptic, viewModel, uiState, context) }
    )
    // The effect is keyed on the current uiState value. A new value cancels the running
    // handleUpdateState and starts another, while an equal value leaves it running.
    LaunchedEffect(uiState.value) {
        handleUpdateState(context, viewModel, uiState)
    }
}

@Composable
public fun GoToOrdersDialog(value: Int, onGoToOrders: () -> Unit, onDismiss: () -> Unit) {
    val haptic = LocalHapticFeedback.current
    // A back press or outside tap and the dismiss button both end in onDismiss; the title and text
    // are fixed composables taken from DialogContents.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { GoToOrdersButton(haptic, onGoToOrders) },
        dismissButton = { DismissButton(haptic, onDismiss) },
        title = DialogContents.goToOrdersTitle,
        text = DialogContents.goToOrdersText,
        containerColor = MaterialTheme.colorScheme.surface,
        titleContentColor = MaterialTheme.colorScheme.onSurface,
        textContentColor = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
public fun IconTextRow(
    icon: ImageVector,
    text: String,
    tint: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The compact height is appended to the caller's modifier rather than replacing it.
    AppCard(
        modifier = modifier.height(ComponentSize.compact),
        onClick = onClick,
        content = { IconTextContent(icon, tint, text) }
    )
}

@Composable
public fun AccountHeader(account: AccountInfo) {
    // Only full width is set here; everything inside the card comes from AccountHeaderContent.
    AppCard(
        modifier = Modifier.fillMaxWidth(),
        content = { AccountHeaderContent(account) }
    )
}

@Composable
public fun ModeSelector(
    currentMode: DisplayMode,
    onDismiss: () -> Unit,
    onSelect: (DisplayMode) -> Unit
) {
    val haptic = LocalHapticFeedback.current
    // The haptic handler is read once here and passed into ModeOptions together with currentMode
    // and onSelect.
    SelectionSheet(
        onDismiss = onDismiss,
        title = stringResource(R.string.settings_display_mode),
        content = { ModeOptions(currentMode, haptic, onSelect) }
    )
}

@Composable
public fun InfoDialog(value: Int, onDismiss: () -> Unit) {
    val haptic = LocalHapticFeedback.current
    // There is only a confirm button, and it calls the same onDismiss as an outside dismiss; value
    // reaches the dialog only through InfoDialogText.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { OkButton(haptic, onDismiss) },
        title = DialogContents.infoTitle,
        text = { InfoDialogText(value) },
        containerColor = MaterialTheme.colorScheme.surface,
        titleContentColor = MaterialTheme.colorScheme.onSurface,
        textContentColor = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
public fun TitleWithSubtitle(subtitle: String, title: String, modifier: Modifier) {
    // The title sits above the subtitle, both centred and cut to one line with an ellipsis. The
    // parameter order is subtitle first, so callers passing arguments by position must give the
    // subtitle before the title.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.body
        )
        Spacer(Modifier.height(Spacing.extraSmall))
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.W400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.caption
        )
    }
}

@Composable
public fun RemoteImage(
    state: B3.a_2,
    contentDescription: String?,
    modifier: Modifier,
    transform: (Any?) -> Any?,
    onState: B3.e_2?,
    alignment: Alignment,
    contentScale: ContentScale,
    content: @Composable A3.u_2.() -> Unit
) {
    val model = state.a
    val context = LocalContext.current
    val sizeResolver = B3.g_2.a(contentScale)
    // Keyed on context, model and size resolver, so the ImageRequest is rebuilt only when one of
    // them changes. The model and resolver are written into builder fields c and l before a() is
    // called.
    val request = remember(context, model, sizeResolver) {
        val builder = ImageRequest.Builder(context)
        builder.c = model
        builder.l = sizeResolver
        builder.a()
    }
    val imageLoader = state.c
    val previewHandler = A3.s_2.a.current
    // The try/finally runs endSection even when painter setup throws, so the trace sections stay
    // paired.
    Trace.beginSection("rememberAsyncImagePainter")
    val painter = try {
        val validRequest = B3.g_2.b(request)
        B3.g_2.d(validRequest)
        val input = A3.c_2(imageLoader, validRequest, previewHandler)
        // remember with no key returns the same painter object on every recomposition; the
        // assignments below refresh its fields each time.
        val rememberedPainter = remember { A3.j(input) }
        rememberedPainter.l = rememberCoroutineScope()
        rememberedPainter.m = transform
        rememberedPainter.n = contentScale
        rememberedPainter.o = 1
        // LocalInspectionMode is true in previews, and only then is the value from A3.t_2.a
        // stored.
        rememberedPainter.p = if (LocalInspectionMode.current) A3.t_2.a.current else null
        // The comparison uses equals against the stored input, so only a changed input enters the
        // block. There the new input is stored, l() is called if i is set, and the input is passed
        // to r.l.
        if (rememberedPainter.q != input) {
            rememberedPainter.q = input
            if (rememberedPainter.i) {
                rememberedPainter.l()
            }
            rememberedPainter.r.l(null, input)
        }
        rememberedPainter
    } finally {
        Trace.endSection()
    }
    val requestSizeResolver = request.o
    // An A3.p_2 size resolver gets the incoming constraints through BoxWithConstraints and
    // ConstrainedImageContent; any other resolver uses a plain Box. Both pass the minimum
    // constraints through to the content.
    if (requestSizeResolver !is A3.p_2) {
        Box(modifier = modifier, contentAlignment = alignment, propagateMinConstraints = true) {
            content(A3.u_2(this, painter, contentDescription, alignment, contentScale))
        }
    } else {
        BoxWithConstraints(modifier = modifier, contentAlignment = alignment, propagateMinConstraints = true) {
            ConstrainedImageContent(requestSizeResolver, content, painter, contentDescription, alignment, contentScale)
        }
    }
}

@Composable
public fun SubcomposePainter(
    scope: A3.u_2,
    modifier: Modifier = Modifier,
    painter: A3.j = scope.b,
    contentDescription: String? = scope.c,
    alignment: Alignment = scope.d,
    contentScale: ContentScale = scope.e,
    alpha: Float = 1.0f,
    clipToBounds: Boolean = true
) {
    // Defaults come from the scope, so callers override only what differs. The Layout has no
    // children; what it shows is set by the element appended after the caller's modifier.
    Layout(
        modifier = modifier.then(
            SubcomposeContentPainterElement(painter, alignment, contentScale, alpha, clipToBounds, contentDescription)
        ),
        measurePolicy = B3.f_2.a
    )
}

fun <R, T> (suspend R.() -> T).createCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A lambda that is an R8.a_2 creates the continuation itself. Otherwise the wrapper depends on
    // whether completion's context is exactly EmptyCoroutineContext, checked by reference, and
    // only Q8.c_2 also receives the context.
    if (this is R8.a_2) {
        return (this as R8.a_2).create(receiver, completion) as Continuation<Unit>
    }
    val context = completion.context
    if (context === EmptyCoroutineContext) {
        return Q8.b_2(completion, receiver, this) as Continuation<Unit>
    }
    return Q8.c_2(completion, context, this, receiver) as Continuation<Unit>
}

fun <R, T> (suspend R.() -> T).invokeWithContinuationImpl(receiver: R, completion: Continuation<T>): Any? {
    val context = completion.context
    // Makes the same reference check on EmptyCoroutineContext as above to choose which wrapper
    // goes around completion.
    val continuation: R8.a_2 = if (context === EmptyCoroutineContext) {
        Q8.d_2(completion)
    } else {
        Q8.e_2(completion, context)
    }
    // The suspend lambda is called directly as a two-argument function with the receiver and the
    // wrapper, so the result is either the lambda's value or the COROUTINE_SUSPENDED marker.
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation as Continuation<T>)
}

fun Continuation<Any?>.interceptedOrSelf(): Continuation<Any?> {
    // Only an R8.c_2 is asked for intercepted(); any other continuation is returned as is.
    return (this as? R8.c_2)?.intercepted() ?: this
}
