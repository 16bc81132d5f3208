/*
 * Collects shared helpers for the app's screens and services: cached vector icons, Markdown tree
 * lookups, MIME type resolution, the status notification and its channel, coroutine context
 * arithmetic, text and ellipsis measurement, RecyclerView scrollbar math, JSON serializer guards,
 * and several Compose screens. The icon fields are filled by their getters on first request and
 * reused afterwards. On platforms with notification channels, createClashChannel has to run before
 * showClashNotification so the notification has a channel to post to. GiftCardScreen wires
 * per-account view models into a saveable page stack and renders its top page. Entry into a
 * requested section waits until that section's data is ready.
 */
package app.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.provider.Settings
import android.text.Layout
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import back.OverlayBackHandler
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimationSizeElement
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.cyravex.app.R
import components.AppTextStyles
import components.ExitBackHandler
import core.AppLog
import core.Sizes
import core.Spacing
import effects.HomeEffects
import foreground.ForegroundCompat
import app.giftcard.GiftCardViewModel
import home.HomeNavigation
import home.HomePageStack
import home.HomeSection
import home.HomeViewModels
import invite.InviteViewModel
import invite.PayoutMethodForm
import invite.PayoutMethodsFailed
import invite.PayoutMethodsLoaded
import invite.PayoutMethodsLoading
import invite.PayoutMethodsState
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import main.MainViewModel
import markdown.MarkdownEscapes
import mime.MimeTypes
import navigation.PageNavigator
import network.IpLookup
import app.notice.NoticeViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import orders.OrdersViewModel
import org.intellij.markdown.IElementType
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import palette.LocalAppColors
import plans.PlansViewModel
import plans.PurchaseViewModel
import profile.ProfileViewModel
import server.ServerViewModel
import session.Session
import shared.SharedUi
import sticker.TgsSticker
import theme.AppTypography
import update.UpdateViewModel

/**
 * Every helper is a member of one singleton, so callers reach it through CommonUiUtils or by
 * importing the member; the extension functions inside are usable only with the object in scope or
 * imported.
 */
object CommonUiUtils {
    @JvmField
    var cancelIcon: ImageVector? = null
    @JvmField
    var expandMoreIcon: ImageVector? = null
    @JvmField
    var checkIcon: ImageVector? = null
    @JvmField
    var supportAgentIcon: ImageVector? = null

    // Depth-first search through all descendants for the first node of the given type.
    fun ASTNode.findNodeByType(
        type: IElementType
    ): ASTNode? {
        for (child in children) {
            if (child.type == type) return child
            // Descends into this child before looking at its later siblings, so a match nested
            // under an earlier child wins over a direct match further along; the receiver itself
            // is never compared.
            val found = child.findNodeByType(type)
            if (found != null) return found
        }
        // Null when no descendant has the type, which is always the case for a leaf receiver.
        return null
    }

    /**
     * Builds the outlined support-agent icon once through materialIcon and caches it in
     * supportAgentIcon, so every later call returns that same instance.
     */
    fun getSupportAgentIcon(): ImageVector {
        return supportAgentIcon ?: materialIcon(
            name = "Outlined.SupportAgent"
        ) {
            materialPath {
                moveTo(21.0f, 12.22f)
                curveTo(21.0f, 6.73f, 16.74f, 3.0f, 12.0f, 3.0f)
                curveToRelative(-4.69f, 0.0f, -9.0f, 3.65f, -9.0f, 9.28f)
                curveTo(2.4f, 12.62f, 2.0f, 13.26f, 2.0f, 14.0f)
                verticalLineToRelative(2.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(1.0f)
                verticalLineToRelative(-6.1f)
                curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
                verticalLineTo(19.0f)
                horizontalLineToRelative(-8.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(8.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineToRelative(-1.22f)
                curveToRelative(0.59f, -0.31f, 1.0f, -0.92f, 1.0f, -1.64f)
                verticalLineToRelative(-2.3f)
                curveTo(22.0f, 13.14f, 21.59f, 12.53f, 21.0f, 12.22f)
                close()
            }
            materialPath {
                moveTo(9.0f, 13.0f)
                // Moves one unit left of (9, 13) and draws two half-circle arcs of radius 1,
                // giving a filled dot of diameter 2 centred there; the next path repeats this at
                // (15, 13).
                moveToRelative(-1.0f, 0.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f)
            }
            materialPath {
                moveTo(15.0f, 13.0f)
                moveToRelative(-1.0f, 0.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f)
            }
            materialPath {
                moveTo(18.0f, 11.03f)
                curveTo(17.52f, 8.18f, 15.04f, 6.0f, 12.05f, 6.0f)
                curveToRelative(-3.03f, 0.0f, -6.29f, 2.51f, -6.03f, 6.45f)
                curveToRelative(2.47f, -1.01f, 4.33f, -3.21f, 4.86f, -5.89f)
                curveTo(12.19f, 9.19f, 14.88f, 11.0f, 18.0f, 11.03f)
                close()
            }
        }.also { supportAgentIcon = it }
    }

    /**
     * Reads this node's slice of the whole document text, then removes the first character of
     * every match of MarkdownEscapes.pattern and keeps the rest of the match. allFileText must be
     * the same text the tree was parsed from, or the node offsets point at the wrong characters.
     */
    fun ASTNode.normalizeText(allFileText: CharSequence): String {
        val text = getTextInNode(allFileText).toString()
        return MarkdownEscapes.pattern.replace(text) { match -> match.value.drop(1) }
    }

    /**
     * Resolves a MIME type from a path's extension, consulting the app's MimeTypes table first and
     * the platform MimeTypeMap only as a fallback. Example: docs/Report.PDF?v=2#p3 is cut to
     * docs/Report.PDF, the last segment Report.PDF gives PDF, and that is lowercased to pdf for
     * both lookups.
     */
    fun getMimeType(
        path: String
    ): String? {
        // Blank input has no extension to read.
        if (path.isBlank()) return null
        // The fragment is cut first, then the query, so a ? that appears after # never counts as
        // part of the path.
        val cleanPath = path.substringBefore('#').substringBefore('?')
        // Only the last path segment is searched for a dot, so a dot in a directory name is
        // ignored. A segment with no dot yields an empty string, and a name like .hidden yields
        // hidden.
        val extension = cleanPath.substringAfterLast('/').substringAfterLast('.', "")
        // Also covers a trailing dot, as in file., which leaves an empty extension.
        if (extension.isBlank()) return null
        val lowerCaseExtension = extension.lowercase(Locale.ROOT)
        return MimeTypes.byExtension[lowerCaseExtension]
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCaseExtension)
    }

    /**
     * Builds an ongoing status notification on clash_status_channel and promotes the service to
     * the foreground with it through ForegroundCompat.start under the id
     * notification_clash_status. The channel id has to match the one createClashChannel registers.
     */
    fun showClashNotification(
        service: Service,
    ) {
        val builder = NotificationCompat.Builder(
            service,
            "clash_status_channel"
        ).apply {
            setSmallIcon(R.drawable.ic_stat_clash)
            setOngoing(true)
            setColor(
                service.getColor(
                    R.color.primary
                )
            )
            // setOnlyAlertOnce keeps later posts under the same id from alerting again, and
            // setShowWhen(false) hides the timestamp.
            setOnlyAlertOnce(true)
            setShowWhen(false)
            setContentTitle(SharedUi.notificationTitle(service))
        }
        val notification = builder.build()
        ForegroundCompat.start(
            service,
            R.id.notification_clash_status,
            notification
        )
    }

    /**
     * Combines element with context by folding every item of context onto element with the +
     * operator. An item of context whose key equals element's replaces it, because + keeps the
     * right-hand value for a shared key. Example: element is a Job J and context holds a
     * dispatcher D, giving J + D.
     */
    fun plusContext(
        element: CoroutineContext.Element,
        context: CoroutineContext
    ): CoroutineContext {
        // Identity check: adding an empty context leaves the element as it is and skips the fold.
        if (context === EmptyCoroutineContext) return element
        return context.fold<CoroutineContext>(element) { acc, item -> acc + item }
    }

    /**
     * Acts like minusKey for a single element: the element vanishes when its own key is removed
     * and is otherwise returned unchanged.
     */
    fun withoutKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>
    ): CoroutineContext =
        if (element.key == key) EmptyCoroutineContext else element

    /**
     * Registers clash_status_channel with low importance, so posts on it do not make sound even
     * though a sound is set here, and it turns lights and vibration off. Creating a channel whose
     * id already exists does not fail, so the method may run on every service start.
     */
    fun createClashChannel(
        service: Service
    ) {
        val notificationManager = NotificationManagerCompat.from(service)
        // The deprecated default attributes are used as they are, with the warning suppressed for
        // this expression only.
        val audioAttributes =
            @Suppress("Deprecation")
            (Notification.AUDIO_ATTRIBUTES_DEFAULT)
        val uri = Settings.System.DEFAULT_NOTIFICATION_URI
        val channel = NotificationChannel(
            "clash_status_channel",
            service.getText(
                R.string.clash_status_channel
            ),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = null
            group = null
            setShowBadge(true)
            setSound(uri, audioAttributes)
            enableLights(false)
            lightColor = Color.TRANSPARENT
            vibrationPattern = null
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(channel)
    }

    @JvmField
    var defaultPaint: Any? = null
    @JvmField
    var defaultTextFormat: Any? = null
    @JvmField
    var defaultFont: Any? = null

    /** createTextParagraph with packed constraints (unit.ConstraintsFactory), as MinLinesConstrainer calls it. */
    @JvmStatic fun createTextParagraph(text: String, style: TextStyle, constraints: Long, density: Density, fontFamilyResolver: FontFamily.Resolver, maxLines: Int, flags: Int): Paragraph =
        createTextParagraph(text, style, Constraints(unit.ConstraintsUtils.minWidth(constraints), unit.ConstraintsUtils.maxWidth(constraints), unit.ConstraintsUtils.minHeight(constraints), unit.ConstraintsUtils.maxHeight(constraints)), density, fontFamilyResolver, maxLines, flags)

    /**
     * Lays out plain text as a Compose Paragraph with no span styles or placeholders. Lines past
     * maxLines are clipped, not ellipsized.
     */
    fun createTextParagraph(
        text: String,
        style: TextStyle,
        constraints: Constraints,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        maxLines: Int,
        flags: Int
    ): Paragraph = Paragraph(
        text = text,
        style = style,
        constraints = constraints,
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        spanStyles = emptyList(),
        placeholders = emptyList(),
        maxLines = maxLines,
        overflow = TextOverflow.Clip
    )

    /**
     * Removes the top page but never the last remaining one, so the stack always keeps its root
     * page. Example: [Home, Plans] becomes [Home], while [Home] and an empty list are left
     * unchanged. Because history is a SnapshotStateList, the removal notifies the composables that
     * read it.
     */
    fun <E> popPageStack(
        history: SnapshotStateList<E>
    ) {
        if (history.size > 1) history.removeAt(history.lastIndex)
    }

    const val extraFlags: Int = 0

    /**
     * Finds content providers that answer the LOAD_EMOJI_FONT action, takes the first one
     * installed as part of the system image, and builds a FontRequest from its authority, its
     * package and its signing certificates. Returns null when there is no system provider or its
     * package cannot be found.
     */
    fun createEmojiFontRequest(
        context: Context
    ): FontRequestEmojiCompatConfig? {
        val packageManager = context.packageManager
        // Fails at once, with the given message, when the context has no PackageManager.
        Preconditions.checkNotNull(
            packageManager,
            "Package manager required to locate emoji font provider"
        )
        val intent = Intent(
            "androidx.content.action.LOAD_EMOJI_FONT"
        )
        val providers = packageManager.queryIntentContentProviders(
            intent,
            0
        )
        var providerInfo: ProviderInfo? = null
        for (resolveInfo in providers) {
            val info = resolveInfo.providerInfo ?: continue
            // Masks out every flag except FLAG_SYSTEM and compares the result, so the test holds
            // only when that bit is set. A provider with no ApplicationInfo gives null and is
            // skipped.
            if (
                info.applicationInfo?.let { applicationInfo ->
                    applicationInfo.flags and
                            ApplicationInfo.FLAG_SYSTEM
                } == ApplicationInfo.FLAG_SYSTEM
            ) {
                providerInfo = info
                break
            }
        }
        if (providerInfo == null) return null
        val fontRequest = try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            // The bytes of every signature go into one certificate set, wrapped in a
            // single-element list, so the font provider is matched against this one set.
            val signatures = packageInfo.signatures!!
            val certs = ArrayList<ByteArray>()
            for (signature in signatures) {
                certs.add(signature.toByteArray())
            }
            FontRequest(
                authority,
                packageName,
                "emojicompat-emoji-font",
                Collections.singletonList<List<ByteArray>>(certs)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged at the should-never-happen level and turned into a null
            // result.
            Log.wtf(
                "emoji2.text.DefaultEmojiConfig",
                e
            )
            null
        }
        return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
    }

    const val paddingFlags: Int = 0

    /**
     * Exposes a StateFlow as Compose State. It collects only while the current lifecycle owner is
     * at least STARTED and pauses below that. The flow's current value seeds the State, so the
     * first frame shows real data instead of a placeholder.
     */
    @Composable
    fun <T> collectAsLifecycleState(
        flow: StateFlow<T>
    ): State<T> {
        val lifecycleOwner = LocalLifecycleOwner.current
        return flow.collectAsStateWithLifecycle(
            initialValue = flow.value,
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED,
            context = EmptyCoroutineContext
        )
    }

    fun getElementByKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>
    ): CoroutineContext.Element? {
        return if (element.key == key) element else null
    }

    /**
     * Converts the Java Class to a KClass and delegates to resolveViewModel.
     */
    @Composable
    fun <VM : ViewModel> getViewModel(
        modelClass: Class<VM>,
        viewModelStoreOwner: ViewModelStoreOwner,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
    ): VM {
        return resolveViewModel(viewModelStoreOwner, modelClass.kotlin, key, factory, extras)
    }

    /**
     * Picks a provider in priority order: an explicit factory, then the owner's default factory
     * when the owner has one, then ViewModelProvider.create for the owner. A non-null key looks up
     * the instance stored under that key, so two keys give two instances of one class in the same
     * store. Without a key, the class's default key is used.
     */
    fun <VM : ViewModel> resolveViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        modelClass: KClass<VM>,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
    ): VM {
        val provider = if (factory != null) {
            ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
        } else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                viewModelStoreOwner.defaultViewModelProviderFactory,
                extras
            )
        } else {
            // The extras argument is not passed on in this branch.
            ViewModelProvider.create(viewModelStoreOwner)
        }
        return if (key != null) provider[key, modelClass] else provider[modelClass]
    }

    /**
     * Writes one FINE line to TaskRunner's logger: the queue, then the message left-aligned and
     * padded to 22 characters so task names line up in a column, then the task name. Example:
     * "scheduled" is followed by 13 spaces. The line appears only when the logger's level admits
     * FINE.
     */
    fun logDebug(
        task: Task,
        queue: TaskQueue,
        message: String
    ) {
        TaskRunner.logger.fine(
            queue.toString() + " " + String.format("%-22s", message) + ": " + task.name
        )
    }

    /**
     * Computes how far to shift a left-to-right line that is ellipsized and starts left of the
     * layout (negative getLineLeft), so the kept text plus the ellipsis character fits within the
     * layout width. Every other line gets 0.
     */
    fun getEllipsisOffsetLeft(
        layout: Layout,
        lineIndex: Int,
        paint: Paint
    ): Float {
        val lineLeft = layout.getLineLeft(lineIndex)
        if (
            layout.getEllipsisCount(lineIndex) > 0 &&
            layout.getParagraphDirection(lineIndex) == 1 &&
            lineLeft < 0
        ) {
            // charXOffset is the width from the line's left edge to where the ellipsis begins.
            // Adding the measured width of the ellipsis character gives the space the kept text
            // and the ellipsis need.
            val charXOffset = layout.getPrimaryHorizontal(
                layout.getLineStart(lineIndex) +
                        layout.getEllipsisStart(lineIndex)
            ) - lineLeft
            val ellipsisWidth = charXOffset +
                    paint.measureText("\u2026")
            val abs = Math.abs(lineLeft)
            // Example: width 100, lineLeft -30, ellipsis start at x 50 and an ellipsis 8 wide give
            // charXOffset 80 and ellipsisWidth 88. Start alignment then returns 12 + 30 = 42, and
            // centre alignment returns 6 + 30 = 36.
            val offset = if (
                layout.getParagraphAlignment(lineIndex) ==
                Layout.Alignment.ALIGN_CENTER
            ) {
                (layout.width - ellipsisWidth) / 2
            } else {
                layout.width - ellipsisWidth
            }
            // Adding back the absolute value of lineLeft cancels the line's negative start.
            return offset + abs
        }
        return 0f
    }

    /**
     * Mirror case for right-to-left lines that are ellipsized and extend past the layout's right
     * edge. The result is a shift, usually negative (to the left); any other line gets 0.
     */
    fun getEllipsisOffsetRight(
        layout: Layout,
        lineIndex: Int,
        paint: Paint
    ): Float {
        if (layout.getEllipsisCount(lineIndex) > 0) {
            val paragraphDirection =
                layout.getParagraphDirection(lineIndex)
            if (paragraphDirection == -1) {
                val lineRight = layout.getLineRight(lineIndex)
                if (layout.width < lineRight) {
                    // charXOffset here measures from where the ellipsis begins to the line's right
                    // edge.
                    val charXOffset = lineRight -
                            layout.getPrimaryHorizontal(
                                layout.getLineStart(lineIndex) +
                                        layout.getEllipsisStart(lineIndex)
                            )
                    val ellipsisWidth = charXOffset +
                            paint.measureText("\u2026")
                    // Without centring, offset simplifies to ellipsisWidth - lineRight. Example:
                    // width 100, lineRight 130, ellipsis start at x 60 and an ellipsis 8 wide give
                    // charXOffset 70 and ellipsisWidth 78. The result is -52, or -41 when centred.
                    val offset = if (
                        layout.getParagraphAlignment(lineIndex) ==
                        Layout.Alignment.ALIGN_CENTER
                    ) {
                        layout.width - lineRight -
                                (layout.width - ellipsisWidth) / 2
                    } else {
                        layout.width - lineRight -
                                (layout.width - ellipsisWidth)
                    }
                    return offset
                }
            }
        }
        return 0f
    }

    /**
     * Rounds a duration to the nearest whole µs, ms or s and right-aligns it in a six-character
     * field. The thresholds sit at 999_500 and 999_500_000 so a value that would round to 1000 of
     * one unit moves up to the next unit: 999_499 ns gives 999 µs, while 999_500 ns gives 1 ms.
     */
    fun formatNanos(
        nanos: Long
    ): String {
        val formatted = when {
            // Negative values subtract half a unit before the truncating division, so they round
            // away from zero just as positive ones do. Example: -1_500 ns falls in the µs branch
            // and gives -2_000 / 1_000 = -2 µs. The seconds strings end with a space so "s " is as
            // wide as "ms" and "µs".
            nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
            nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
            nanos <= 0L -> "${(nanos - 500) / 1_000} \u00b5s"
            nanos < 999_500L -> "${(nanos + 500) / 1_000} \u00b5s"
            // Example: 1_500_000 ns gives 2_000_000 / 1_000_000 = 2 ms.
            nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
            else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
        }
        // Pads on the left to width six, and longer strings are not cut. Example: "2 ms" becomes "
        // 2 ms".
        return String.format("%6s", formatted)
    }

    /**
     * Fetches url with a blocking OkHttp call on the calling thread and returns the trimmed
     * response body. It returns null on a non-success status, on a missing or blank body, or on
     * any exception. use closes the response on every path.
     */
    fun IpLookup.queryPublicIp(
        client: OkHttpClient,
        url: String
    ): String? {
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    AppLog.log("SLTE-IP", "queryIp(" + url + "): HTTP " + response.code)
                    null
                } else {
                    // A missing body, or one that is only whitespace, gives null rather than an
                    // empty string.
                    response.body?.string()?.trim()?.takeUnless { it.isBlank() }
                }
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown instead of being swallowed by the generic catch below, so a
            // cancelled coroutine around this call still stops. On the JVM this is the same class
            // as the coroutine CancellationException.
            throw error
        } catch (error: Exception) {
            // The error text passes through AppLog.sanitize before it is logged, and Unknown is
            // logged when the exception has no message.
            AppLog.log(
                "SLTE-IP",
                "queryIp \u65e0\u7ed3\u679c: " + AppLog.sanitize(error.message ?: "Unknown")
            )
            null
        }
    }

    /**
     * Narrows a Decoder for serializers that need JSON tree access. Any other format throws
     * IllegalStateException naming the decoder's actual class.
     */
    fun requireJsonDecoder(
        decoder: Decoder
    ): JsonDecoder =
        decoder as? JsonDecoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                        decoder::class
            )

    /**
     * Same check for encoders, but it returns nothing, so callers have to cast the encoder
     * themselves once the check passes.
     */
    fun requireJsonEncoder(
        encoder: Encoder
    ) {
        if ((encoder as? JsonEncoder) == null) {
            throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " +
                        encoder::class
            )
        }
    }

    /**
     * Checks the whole text, from 0 to its length, for any link annotation.
     */
    fun hasLinkAnnotation(
        text: AnnotatedString
    ): Boolean = text.hasLinkAnnotations(0, text.text.length)

    /**
     * Estimates the total scrollable length for the scrollbar. With smooth scrolling off, the
     * range is just the item count. Otherwise the laid-out pixel span between first and last is
     * divided by the number of items it covers and multiplied by the total. Example: items 10 to
     * 14 spanning 500 px out of 50 items give 100 px per item, so 5000.
     */
    fun computeScrollRange(
        state: RecyclerView.State,
        helper: OrientationHelper,
        first: View?,
        last: View?,
        layoutManager: RecyclerView.LayoutManager,
        smoothScrollbarEnabled: Boolean
    ): Int {
        // Nothing laid out, an empty adapter or a missing edge view each report 0.
        if (
            layoutManager.childCount == 0 ||
            state.itemCount == 0 ||
            first == null ||
            last == null
        ) return 0
        if (!smoothScrollbarEnabled) return state.itemCount
        val laidOutArea = helper.getDecoratedEnd(last) - helper.getDecoratedStart(first)
        // abs makes the count independent of which of first and last comes earlier, as in reversed
        // layouts; + 1 counts both ends.
        val laidOutRange = abs(
            layoutManager.getPosition(first) -
                    layoutManager.getPosition(last)
        ) + 1
        return (laidOutArea.toFloat() / laidOutRange * state.itemCount).toInt()
    }

    /**
     * Reports the visible extent in the same unit computeScrollRange uses. That is the item count
     * when smooth scrolling is off, and otherwise the pixels between the two edge views, capped at
     * the helper's total space so partly clipped edge items cannot make it exceed the viewport.
     */
    fun computeVisibleSpan(
        state: RecyclerView.State,
        helper: OrientationHelper,
        first: View?,
        last: View?,
        layoutManager: RecyclerView.LayoutManager,
        smoothScrollbarEnabled: Boolean
    ): Int {
        if (
            layoutManager.childCount == 0 ||
            state.itemCount == 0 ||
            first == null ||
            last == null
        ) return 0
        if (!smoothScrollbarEnabled) {
            return abs(
                layoutManager.getPosition(first) -
                        layoutManager.getPosition(last)
            ) + 1
        }
        val extent = helper.getDecoratedEnd(last) - helper.getDecoratedStart(first)
        return min(helper.totalSpace, extent)
    }

    /**
     * Estimates how far the list has scrolled, in the same units as the two functions above. The
     * number of items before the first visible one is counted from the top, or from the end when
     * reverseLayout is set.
     */
    fun computeScrollOffset(
        state: RecyclerView.State,
        helper: OrientationHelper,
        first: View?,
        last: View?,
        layoutManager: RecyclerView.LayoutManager,
        smoothScrollbarEnabled: Boolean,
        reverseLayout: Boolean
    ): Int {
        if (
            layoutManager.childCount == 0 ||
            state.itemCount == 0 ||
            first == null ||
            last == null
        ) return 0
        val min =
            min(
                layoutManager.getPosition(first),
                layoutManager.getPosition(last)
            )
        val max =
            max(
                layoutManager.getPosition(first),
                layoutManager.getPosition(last)
            )
        // Example with 50 items and visible positions 10 to 14: normal order gives 10, reversed
        // order gives 50 - 14 - 1 = 35.
        val offset =
            if (reverseLayout)
                max(
                    0,
                    state.itemCount - max - 1
                )
            else
                max(0, min)
        if (!smoothScrollbarEnabled) return offset
        val laidOutArea = abs(helper.getDecoratedEnd(last) - helper.getDecoratedStart(first))
        val itemRange = abs(
            layoutManager.getPosition(first) -
                    layoutManager.getPosition(last)
        ) + 1
        val averageSizePerRow = laidOutArea.toFloat() / itemRange
        // The item offset is turned into pixels by the average item size, then adjusted by how far
        // the first view has scrolled past the padded start. Example: offset 10, 100 px per item,
        // startAfterPadding 0 and a first view starting at -30 give 1000 + 30 = 1030.
        return (offset * averageSizePerRow +
                (helper.startAfterPadding - helper.getDecoratedStart(first))).roundToInt()
    }

    // A session counts as valid while it is authenticated and, if an expiry (in seconds) is set, not yet expired.
    fun isSessionValid(
        session: Session?
    ): Boolean {
        if (session != null && session.isAuthenticated()) {
            val expiresAt = session.expiresAt
            // The expiry counts as passed only once the current whole second is strictly later
            // than it. A zero or negative expiresAt means the session never expires by time.
            if (expiresAt > 0L && System.currentTimeMillis() / 1000L > expiresAt) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * The theme's title style, recoloured with the current palette's title color and converted to
     * a SpanStyle so it can style a range inside an AnnotatedString. The conversion drops the
     * paragraph-level settings of the TextStyle.
     */
    @Composable
    fun AppTypography.getTitleTextStyle(): SpanStyle =
        title.copy(color = LocalAppColors.current.titleColor).toSpanStyle()

    /**
     * Body style with the palette's body text and background colors. It has to be read inside
     * composition because LocalAppColors is a composition local.
     */
    @Composable
    fun AppTypography.getBodyTextStyle(): SpanStyle =
        body.copy(
            color = LocalAppColors.current.bodyColor,
            background = LocalAppColors.current.bodyBackground
        ).toSpanStyle()

    const val layoutFlags: Int = 0

    /**
     * Outlined cancel icon, built once and then served from cancelIcon.
     */
    fun getCancelIcon(): ImageVector {
        return cancelIcon ?: materialIcon(
            name = "Outlined.Cancel"
        ) {
            materialPath {
                // The first subpath is the outer disc, the second an inner disc traced the other
                // way round, which with the default fill rule leaves a ring, and the third is an X
                // made of straight lines.
                moveTo(12.0f, 2.0f)
                curveTo(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f)
                reflectiveCurveToRelative(4.47f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.47f, 10.0f, -10.0f)
                reflectiveCurveTo(17.53f, 2.0f, 12.0f, 2.0f)
                close()
                moveTo(12.0f, 20.0f)
                curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                close()
                moveTo(15.59f, 7.0f)
                lineTo(12.0f, 10.59f)
                lineTo(8.41f, 7.0f)
                lineTo(7.0f, 8.41f)
                lineTo(10.59f, 12.0f)
                lineTo(7.0f, 15.59f)
                lineTo(8.41f, 17.0f)
                lineTo(12.0f, 13.41f)
                lineTo(15.59f, 17.0f)
                lineTo(17.0f, 15.59f)
                lineTo(13.41f, 12.0f)
                lineTo(17.0f, 8.41f)
                close()
            }
        }.also { cancelIcon = it }
    }

    /**
     * Outlined downward chevron, built once and cached in expandMoreIcon.
     */
    fun getExpandMoreIcon(): ImageVector {
        return expandMoreIcon ?: materialIcon(
            name = "Outlined.ExpandMore"
        ) {
            materialPath {
                moveTo(16.59f, 8.59f)
                lineTo(12.0f, 13.17f)
                lineTo(7.41f, 8.59f)
                lineTo(6.0f, 10.0f)
                lineToRelative(6.0f, 6.0f)
                lineToRelative(6.0f, -6.0f)
                lineToRelative(-1.41f, -1.41f)
                close()
            }
        }.also { expandMoreIcon = it }
    }

    /** GiftCardScreen with an explicit composer, as SwitchedComposableLambda calls it. */
    @JvmStatic fun GiftCardScreen(accountKey: String, onSupport: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) = GiftCardScreen(accountKey) { onSupport() }

    /**
     * Hosts the per-account home flow. It obtains the view models, shows transient messages, keeps
     * a saveable page stack, and renders the top page with a cross-fade.
     */
    @Composable
    fun GiftCardScreen(
        accountKey: String,
        onSupport: () -> Unit,
    ) {
        val context = LocalContext.current
        // Keys include accountKey, so each account gets its own instances in the same store and
        // never reuses another account's state. The update view model has a fixed key and is
        // shared by all accounts.
        val giftCardViewModel: GiftCardViewModel = hiltViewModel(key = "giftcard-$accountKey")
        val inviteViewModel: InviteViewModel = hiltViewModel(key = "invite-$accountKey")
        val noticeViewModel: NoticeViewModel = hiltViewModel(key = "notice-$accountKey")
        val ordersViewModel: OrdersViewModel = hiltViewModel(key = "orders-$accountKey")
        val plansViewModel: PlansViewModel = hiltViewModel(key = "plans-$accountKey")
        val purchaseViewModel: PurchaseViewModel = hiltViewModel(key = "purchase-$accountKey")
        val profileViewModel: ProfileViewModel = hiltViewModel(key = "profile-$accountKey")
        val serverViewModel: ServerViewModel = hiltViewModel(key = "server-$accountKey")
        val mainViewModel: MainViewModel = hiltViewModel(key = "main-$accountKey")
        val updateViewModel: UpdateViewModel = hiltViewModel(key = "update")
        val viewModels = HomeViewModels(
            giftCardViewModel,
            inviteViewModel,
            noticeViewModel,
            ordersViewModel,
            plansViewModel,
            purchaseViewModel,
            profileViewModel,
            serverViewModel,
            mainViewModel,
            updateViewModel,
        )
        val mainState = collectAsLifecycleState(mainViewModel.uiState)
        val purchaseState = collectAsLifecycleState(purchaseViewModel.uiState)
        val toastMessage = collectAsLifecycleState(purchaseViewModel.toastMessage)
        val updateTip = collectAsLifecycleState(updateViewModel.tip)
        // Passes toast, error and update-tip values to one message host, together with the
        // callbacks that clear each one after it is shown.
        SharedUi.MessageHost(
            toastMessage.value,
            purchaseViewModel::clearToast,
            mainState.value.errorMessageRes,
            mainViewModel::clearError,
            updateTip.value,
            updateViewModel::consumeTip,
        )

        // rememberSaveable with HomePageStack.saver keeps the page history across configuration
        // changes and saved-state restoration.
        val pageStack = rememberSaveable(saver = HomePageStack.saver) { HomePageStack.create() }
        val inviteState = collectAsLifecycleState(inviteViewModel.uiState)
        val noticeState = collectAsLifecycleState(noticeViewModel.uiState)
        val ordersState = collectAsLifecycleState(ordersViewModel.uiState)
        val plansState = collectAsLifecycleState(plansViewModel.uiState)
        // Holds the section that was asked for but is not yet shown; null means no request is in
        // flight.
        val pendingSection = remember { mutableStateOf<HomeSection?>(null) }
        // A requested section is entered only once its data has finished loading.
        val canEnter = when (pendingSection.value) {
            null -> false
            HomeSection.Invite -> !inviteState.value.isLoading
            HomeSection.Notice -> !noticeState.value.isLoading
            HomeSection.Orders -> !ordersState.value.isEntering
            HomeSection.Plans -> !plansState.value.isEntering
        }
        // Restarts whenever the requested section or its readiness changes, and hands both, plus
        // the stack, to HomeNavigation.enterWhenReady.
        LaunchedEffect(pendingSection.value, canEnter) {
            HomeNavigation.enterWhenReady(canEnter, pageStack, pendingSection)
        }
        val activeSection = pendingSection.value
        // enterPage goes through HomeNavigation.requestSection, which receives pendingSection.
        // cancel only clears the request and leaves the page stack as it is.
        val navigator = PageNavigator(
            enterPage = { section -> HomeNavigation.requestSection(viewModels, pendingSection, section) },
            cancel = { pendingSection.value = null },
        )

        // Remembered across recompositions and handed, together with the stack and context, to
        // HomeNavigation.onBack on each back press.
        val lastBackPress = remember { mutableLongStateOf(0L) }
        ExitBackHandler(false) {
            HomeNavigation.onBack(pageStack, context, lastBackPress)
        }
        val pendingSheet = remember { mutableStateOf<Any?>(null) }
        // Runs on every composition with a callback that stores a sheet in pendingSheet, which
        // PageContent receives below.
        app.nav.compose.Pages.openOrdersOnPurchase(viewModels, pageStack) { sheet -> pendingSheet.value = sheet }
        HomeEffects(viewModels)
        val pageTransition = { fadeIn() togetherWith fadeOut() }
        // contentKey is the page's class, so replacing the top page with another page of the same
        // class updates it in place without a fade; only a change of page type animates.
        AnimatedContent(
            targetState = pageStack.last(),
            transitionSpec = { pageTransition() },
            contentKey = { page -> page::class },
        ) { page ->
            HomeNavigation.PageContent(
                page,
                viewModels,
                navigator,
                pageStack,
                onSupport,
                mainState,
                purchaseState,
                pendingSheet,
            )
        }
        // Enabled only while a section request is pending or an update is running, so back then
        // dismisses that overlay through HomeNavigation.dismissOverlay.
        OverlayBackHandler(activeSection != null || mainState.value.isUpdating, null) {
            HomeNavigation.dismissOverlay(navigator, viewModels)
        }
        SharedUi.UpdateTipDialog(updateTip.value, updateViewModel)
    }

    /**
     * Plays the composition with the default settings of animateLottieCompositionAsState and draws
     * it through LottieAnimation with every option at its default value. Progress is passed as a
     * lambda so each frame's value is read while drawing instead of causing recomposition.
     */
    @Composable
    fun LottieAnimationContent(
        composition: LottieComposition?,
        modifier: Modifier,
    ) {
        val animationState = animateLottieCompositionAsState(composition)
        LottieAnimation(
            composition,
            { animationState.progress },
            modifier,
            outlineMasksAndMattes = false,
            applyOpacityToLayers = false,
            enableMergePaths = true,
            applyShadowsToLayers = false,
            renderMode = RenderMode.AUTOMATIC,
            maintainOriginalImageBounds = false,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            clipToCompositionBounds = true,
            clipTextToBoundingBox = false,
            fontMap = null,
            asyncUpdates = AsyncUpdates.AUTOMATIC,
            safeMode = false,
        )
    }

    /**
     * Draws a Lottie composition on a Compose Canvas through one long-lived LottieDrawable,
     * scaling and aligning it to the size the canvas gets.
     */
    @Composable
    fun LottieAnimation(
        composition: LottieComposition?,
        progress: () -> Float,
        modifier: Modifier,
        outlineMasksAndMattes: Boolean = false,
        applyOpacityToLayers: Boolean = false,
        enableMergePaths: Boolean = true,
        applyShadowsToLayers: Boolean = false,
        renderMode: RenderMode = RenderMode.AUTOMATIC,
        maintainOriginalImageBounds: Boolean = false,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        clipToCompositionBounds: Boolean = true,
        clipTextToBoundingBox: Boolean = false,
        fontMap: Map<String, Typeface>? = null,
        asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC,
        safeMode: Boolean = false,
    ) {
        // The drawable and matrix are remembered for the composable's lifetime and reconfigured on
        // every draw instead of being recreated.
        val drawable = remember { LottieDrawable() }
        val matrix = remember { Matrix() }
        // Resets to null whenever composition changes, so the next draw hands the new composition
        // to the drawable exactly once.
        val appliedComposition = remember(composition) { mutableStateOf<LottieComposition?>(null) }
        // With no composition yet, or one of zero duration, an empty Box still takes the
        // modifier's slot.
        if (composition == null || composition.duration == 0f) {
            Box(modifier)
            return
        }
        val bounds = composition.bounds
        val context = LocalContext.current
        // LottieAnimationSizeElement passes the composition's width and height to layout along
        // with the caller's modifier.
        Canvas(
            modifier = modifier.then(LottieAnimationSizeElement(bounds.width(), bounds.height()))
        ) {
            drawIntoCanvas { canvas ->
                val compositionSize = Size(bounds.width().toFloat(), bounds.height().toFloat())
                // Example: a 100 x 50 composition in a 300 x 300 canvas with Fit scales by 3 to
                // 300 x 150, and Center alignment offsets it by 75 vertically.
                val scale = contentScale.computeScaleFactor(compositionSize, size)
                val offset = alignment.align(
                    IntSize(
                        (compositionSize.width * scale.scaleX).roundToInt(),
                        (compositionSize.height * scale.scaleY).roundToInt()
                    ),
                    IntSize(size.width.roundToInt(), size.height.roundToInt()),
                    layoutDirection
                )
                // preTranslate followed by preScale makes the matrix scale points first and
                // translate them second, so the offset is applied in canvas pixels, not
                // composition units.
                matrix.reset()
                matrix.preTranslate(offset.x.toFloat(), offset.y.toFloat())
                matrix.preScale(scale.scaleX, scale.scaleY)
                drawable.enableMergePathsForKitKatAndAbove(enableMergePaths)
                drawable.setSafeMode(safeMode)
                drawable.setRenderMode(renderMode)
                drawable.setAsyncUpdates(asyncUpdates)
                if (appliedComposition.value != composition) {
                    drawable.setComposition(composition)
                    appliedComposition.value = composition
                }
                drawable.setFontMap(fontMap)
                drawable.setOutlineMasksAndMattes(outlineMasksAndMattes)
                drawable.setApplyingOpacityToLayersEnabled(applyOpacityToLayers)
                drawable.setMaintainOriginalImageBounds(maintainOriginalImageBounds)
                drawable.setClipToCompositionBounds(clipToCompositionBounds)
                drawable.setClipTextToBoundingBox(clipTextToBoundingBox)
                // progress is called here, inside drawing, so each animation frame needs only a
                // redraw, not a recomposition.
                drawable.setProgress(progress())
                // The bounds stay at composition size, and the matrix alone handles scaling and
                // placement.
                drawable.setBounds(0, 0, bounds.width(), bounds.height())
                drawable.draw(canvas.nativeCanvas, matrix)
            }
        }
    }

    /**
     * Wraps content in a Scaffold whose top bar shows the title, a back arrow that calls onBack,
     * and the caller's action row. content receives the Scaffold's PaddingValues and has to apply
     * them to keep its layout clear of the bar.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AppTopBar(
        title: String,
        onBack: () -> Unit,
        modifier: Modifier = Modifier,
        actions: @Composable RowScope.() -> Unit = {},
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // The auto-mirrored arrow flips to point right in right-to-left
                            // layouts.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = actions,
                )
            },
            content = content,
        )
    }

    /**
     * Fills the available space and centres the sticker from the asset stickers/empty.tgs above
     * the title, separated by the medium spacing.
     */
    @Composable
    fun EmptyStateScreen(
        title: String,
        modifier: Modifier,
    ) {
        val focusManager = LocalFocusManager.current
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TgsSticker(
                modifier = Modifier.size(Sizes.emptySticker),
                asset = "stickers/empty.tgs",
            )
            Spacer(modifier = Modifier.height(Spacing.medium))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = AppTextStyles.emptyStateTitle,
            )
        }
    }

    /**
     * Bottom sheet that collects a payout method and an account string. Confirm is enabled only
     * when both are non-blank and reports them through onConfirm. The method list is empty unless
     * the state is PayoutMethodsLoaded, and the loading and failed states reach PayoutMethodForm
     * as flags, with onRetryMethods for the failed case.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PaymentMethodSheet(
        methodsState: PayoutMethodsState,
        visible: Boolean,
        onDismiss: () -> Unit,
        onRetryMethods: () -> Unit,
        onConfirm: (String, String) -> Unit,
    ) {
        val sheetState = rememberModalBottomSheetState()
        // The selection and account survive recomposition but not a configuration change, since
        // plain remember is used.
        val selectedMethod = remember { mutableStateOf("") }
        val account = remember { mutableStateOf("") }
        val focusManager = LocalFocusManager.current
        val methods = (methodsState as? PayoutMethodsLoaded)?.methods ?: emptyList()
        val isLoading = methodsState is PayoutMethodsLoading
        val isError = methodsState is PayoutMethodsFailed
        // Runs whenever the method list changes and keeps the selection valid. A selection missing
        // from the new list is replaced by the first method, or by an empty string when the list
        // is empty, which also disables confirm.
        LaunchedEffect(methods) {
            if (selectedMethod.value !in methods) {
                selectedMethod.value = methods.firstOrNull().orEmpty()
            }
        }
        val title = stringResource(R.string.invite_withdraw_title)
        val dismissText = stringResource(R.string.invite_withdraw_cancel)
        val confirmText = stringResource(R.string.invite_withdraw_confirm)
        val canConfirm = selectedMethod.value.isNotBlank() && account.value.isNotBlank()
        app.ui.components.AppWidgets.bottomSheet(
            title,
            confirmText,
            visible,
            { onConfirm(selectedMethod.value, account.value) },
            onDismiss,
            null,
            dismissText,
            null,
            canConfirm,
        ) {
            // The form receives the two MutableStates themselves, so its edits land directly in
            // selectedMethod and account.
            PayoutMethodForm(
                methods,
                isLoading,
                isError,
                onRetryMethods,
                focusManager,
                selectedMethod,
                account,
            )
        }
    }
}
