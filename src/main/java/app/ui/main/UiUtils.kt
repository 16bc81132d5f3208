/*
 * Collects unrelated static helpers in one companion object: accessibility collection info for
 * items of a selectable group, Spannable styling, byte XOR and concatenation, media-type and CIDR
 * parsing, a dependency-cycle check, lazy holders, animator padding, cached vector icons, and
 * several composable screens and widgets. setCollectionItemInfo calls isHorizontallyStacked to
 * choose between row and column, and the two-array xor delegates to the offset form. Each
 * composable calls composer.startRestart, folds per-parameter change bits into a dirty mask, skips
 * its body when that mask and the composer allow it, and after endRestart stores a restart block
 * holding its arguments. Most remembered lambdas sit in startGroup/end pairs and are rebuilt only
 * when their key changes.
 */
package app.ui.main

import androidx.compose.ui.res.stringResource
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.dispatch.LambdaDispatcher as BoundCallback
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewParent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.ExtractedText
import android.widget.TextView
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.V_2
import animation.Easings
import animation.FloatAnimations
import animation.Specs
import boxes.BoxPolicies
import boxes.Insets
import boxes.SurfaceBox
import callbacks.IndexedCallback
import com.google.crypto.tink.shaded.protobuf.s0_2
import components.ComponentSpec
import components.CycleException
import components.DependencySpec
import components.GraphNode
import components.ProviderKey
import components.QualifiedType
import composeops.NodeHashOps
import design.ButtonDefaultsSpec
import design.ButtonPalette
import design.withColors
import design.Buttons
import design.DialogSupport
import design.Palette
import design.PaletteLocals
import design.ScreenScaffold
import dimens.ButtonHeights
import dimens.Sizes
import dimens.Spacing
import drawables.DrawablePaint
import androidx.compose.ui.text.input.TextFieldValue as EditValue
import font.Weights
import androidx.compose.ui.geometry.Offset
import gestures.DragHandler
import graphics.BitmapImage
import graphics.Colors
import graphics.GraphicsOps
import graphics.SolidFill
import handles.SelectionHandles
import androidx.compose.ui.hapticfeedback.HapticFeedback
import home.HomeBody
import home.HomeContent
import home.HomeData
import home.HomeRestart
import home.HomeStartup
import home.MainViewModel
import http.ContentTypeValue
import images.BitmapResult
import images.DrawableResult
import images.ImageConversions
import images.LoadedImage
import imageui.WithdrawCallback
import imageui.DualCaptureLambda
import imageui.ImageWrapperPaint
import intl.LocaleItem
import intl.LocaleSet
import lambdas.ComposableLambdas
import launcher.Launchers
import lazyinit.LazyMode
import lazyinit.LazyValue
import lazyinit.LockedLazy
import lazyinit.PublicationLazy
import lazyinit.UninitializedMarker
import lazyinit.UnmatchedBranchException
import lazyinit.UnsynchronizedLazy
import material.Texts as TextRenderer
import network.CidrBlock
import nodes.NodeOps
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.PathBuilder
import platform.PlatformLocals
import pointer.PointerModifiers
import proxy.ProxyModeDialogs
import runtime.ComposerKeys
import runtime.Compositor
import runtime.FloatValue
import runtime.MutableValue
import runtime.RuntimeOps
import screenkit.ScreenKit
import screens.ScreenRestart
import screens.StateToggle
import selection.FieldSelectionManager
import selection.HandleDragObserver
import selection.HandleOffsetProvider
import selection.HandleRestart
import selection.OffsetSource
import semantics.CollectionShape
import semantics.SemNode
import semantics.SemProps
import shapes.CornerShape
import shapes.PercentCorner
import shapes.ShapeConstants
import support.ViewSupport
import textdirection.WritingDirection
import textinput.DragObserver
import textlayout.ParagraphSlot
import textlayout.Ranges
import textlayout.StyleSpec
import theme.ShapeSet
import theme.StatusColors
import theme.TextStyles
import theme.ThemeLocals
import tokens.FilledTokens
import tokens.OutlinedTokens
import uikit.UiKit
import uimodifier.Alignments
import uimodifier.ModifierRoot
import uimodifier.Modifiers
import uimodifier.UiModifier
import units.DpValue
import units.ScreenDensity
import units.TextUnits
import units.UnitTypes
import vector.VectorBuilder
import vector.VectorDefaults
import vector.VectorIcon
import wallet.WalletContent
import wallet.WalletRestart
import wallet.WalletSheet
import wallet.WalletState
import wallet.WalletViewModel
import walletui.SheetComponents
import widgets.AnimateProgressBlock
import widgets.ButtonContent
import app.ui.compose.TextContent as ButtonLabel
import widgets.ButtonRestart
import widgets.ButtonStyle
import widgets.DialogRestart
import widgets.HapticClick
import app.ui.compose.StorageUsageCard as ProgressContent
import widgets.ProgressRowRestart
import widgets.StatusChipRestart
import widgets.TopBarContent
import java.io.Closeable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Locale
import kotlin.reflect.KFunction
import com.cyravex.app.R

abstract class UiUtils {

    abstract fun resolve(name: String, values: List<*>): List<*>

    companion object {
        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedFlag: Boolean? = null

        // Set by contentCopyIcon on its first call and returned by every later call. There is no
        // lock, so two first calls running at once can each build an icon, and the later
        // assignment stays.
        @JvmField
        var cachedContentCopy: VectorIcon? = null

        // Same lazy cache as cachedContentCopy, filled and read by lockIcon.
        @JvmField
        var cachedLock: VectorIcon? = null

        @JvmField
        var cachedIcon: VectorIcon? = null

        const val NO_FLAGS = 0
        const val NO_OFFSET = 0
        const val NO_INDEX = 0
        const val NO_COUNT = 0

        // Fills CollectionItemInfo for a selected-capable node inside a selectable group, so
        // accessibility services can report its position. The position is the number of selectable
        // siblings placed before this node, and isHorizontallyStacked decides whether that number
        // becomes the row or the column. Every early return leaves info untouched.
        @JvmStatic
        fun setCollectionItemInfo(info: AccessibilityNodeInfoCompat, node: SemNode) {
            if (node.config().entries.get(SemProps.collectionItemInfo) != null) {
                throw ClassCastException()
            }
            // A node without a parent cannot belong to a group, so the info is left as is.
            val parent = node.parent() ?: return
            if (parent.config().entries.get(SemProps.selectableGroup) == null) {
                return
            }
            // A missing collectionInfo does not stop the method; only a present shape with a
            // negative row or column count does.
            val shape = parent.config().entries.get(SemProps.collectionInfo) as CollectionShape?
            if (shape != null && (shape.rowCount < 0 || shape.columnCount < 0)) {
                return
            }
            // Only nodes that carry the selected property, whether true or false, take part.
            if (!node.config().entries.contains(SemProps.selected)) {
                return
            }
            // Collects every sibling that carries selected and counts those placed earlier than
            // this node. Example: selectable siblings with place orders 0, 1 and 3 and this node
            // at 3 give index 2.
            val selectable = ArrayList<SemNode>()
            val children = SemNode.childrenOf(4, parent)
            val size = children.size
            var index = 0
            for (i in 0 until size) {
                val child = children[i] as SemNode
                if (child.config().entries.contains(SemProps.selected)) {
                    selectable.add(child)
                    // The comparison is strict, so the node itself, whose placeOrder equals its
                    // own, is never counted and the first item gets index 0.
                    if (child.layoutNode.placeOrder() < node.layoutNode.placeOrder()) {
                        index++
                    }
                }
            }
            // With no selectable children there is nothing to measure the layout against, so no
            // item info is set.
            if (selectable.isEmpty()) {
                return
            }
            // Horizontal stacking puts the index in the column and keeps the row at 0; vertical
            // stacking does the reverse. Example: index 2 in a horizontal row gives row 0, column
            // 2.
            val horizontal = isHorizontallyStacked(selectable)
            val rowIndex = if (horizontal) 0 else index
            val columnIndex = if (horizontal) index else 0
            // A selected entry that holds null counts as not selected.
            val selected = node.config().entries.get(SemProps.selected) ?: false
            // Each item spans one row and one column and is never marked as a heading; the
            // selected flag is carried into the item info.
            val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex, 1, columnIndex, 1, false, selected as Boolean,
            )
            info.unwrap().setCollectionItemInfo(itemInfo)
        }

        // Adds a ForegroundColorSpan over start..end, converting the packed color long with
        // GraphicsOps.toArgb. A color whose packed value equals 16L adds no span at all.
        @JvmStatic
        fun setColor(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(GraphicsOps.toArgb(color)), start, end, 33)
            }
        }

        // Chooses the span by the unit type packed in fontSize. For the type matched against
        // 4294967296L, the size is turned into pixels through density and rounded by UiKit.roundPx
        // into an AbsoluteSizeSpan. For the type matched against 8589934592L, the raw value
        // becomes a RelativeSizeSpan multiplier. Any other type adds no span.
        @JvmStatic
        fun setFontSize(spannable: Spannable, fontSize: Long, density: ScreenDensity, start: Int, end: Int) {
            val type = TextUnits.typeOf(fontSize)
            if (UnitTypes.same(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(UiKit.roundPx(density.toPx(fontSize)), false), start, end, 33)
                return
            }
            if (UnitTypes.same(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(TextUnits.valueOf(fontSize)), start, end, 33)
            }
        }

        // Makes the distance between baselines equal lineHeight pixels by adding the difference
        // from the font's own height as extra spacing, with a multiplier of 1. Example: lineHeight
        // 24 and font metrics height 19 add 5; lineHeight 16 adds -3, which tightens the lines.
        @JvmStatic
        fun setLineHeight(view: TextView, lineHeight: Int) {
            // lineHeight must not be negative; the check runs before the paint is read.
            ViewSupport.requireNonNegative(lineHeight)
            val fontHeight = view.paint.getFontMetricsInt(null)
            // When the heights already match, setLineSpacing is not called and any spacing set
            // earlier stays in place.
            if (lineHeight != fontHeight) {
                view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
            }
        }

        // Maps each LocaleItem to its platform locale, keeping their order, and covers start..end
        // with a single LocaleSpan. A null set adds no span.
        @JvmStatic
        fun setLocaleList(spannable: Spannable, localeSet: LocaleSet?, start: Int, end: Int) {
            if (localeSet != null) {
                val locales = (localeSet.items as List<LocaleItem>).map { it.platform }.toTypedArray()
                val localeList = LocaleList(*locales)
                spannable.setSpan(LocaleSpan(localeList), start, end, 33)
            }
        }

        // XORs length bytes read from x and y and writes them into output, using relative get and
        // put. Each of the three buffers advances its position by length, so a caller that reuses
        // them must rewind or reset them.
        @JvmStatic
        fun xor(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
            // Checks all lengths before the first byte is touched, so a failure leaves every
            // buffer position unchanged. A length of 0 passes and writes nothing.
            if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            for (i in 0 until length) {
                output.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        // Returns a new array of length bytes, where byte i is x[xOffset + i] XOR y[yOffset + i].
        // Example: x of size 10 with length 4 allows xOffset 0 to 6; with xOffset 7 the test 10 -
        // 4 < 7 fails and the method throws.
        @JvmStatic
        fun xor(xOffset: Int, yOffset: Int, length: Int, x: ByteArray, y: ByteArray): ByteArray {
            if (length < 0 || x.size - length < xOffset || y.size - length < yOffset) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            val result = ByteArray(length)
            for (i in 0 until length) {
                result[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
            }
            return result
        }

        // XORs two whole arrays of equal size into a new array by calling the offset form with
        // both offsets at 0. Arrays of different sizes throw before any work is done.
        @JvmStatic
        fun xor(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            return xor(0, 0, x.size, x, y)
        }

        // Draws the home screen body on a surface colored with the palette background. All
        // callbacks and data are handed to a HomeContent lambda that is remembered under a fixed
        // key.
        @JvmStatic
        fun ProxyMainContent(
            data: HomeData,
            onToggleConnection: () -> Unit,
            onServerClick: () -> Unit,
            onProxyClick: () -> Unit,
            onUpdateSubscription: () -> Unit,
            onInvite: () -> Unit,
            onRenew: () -> Unit,
            modifier: UiModifier?,
            composer: Compositor,
            changed: Int,
        ) {
            // Each parameter owns three bits of the change mask, starting at bit 1. The composer
            // check sets the slot's upper bit when the value changed and its lower bit when it did
            // not. Masking with 0x492493 keeps bit 0 and the lower bit of each of eight slots, and
            // 4793490 asks for all eight lower bits with bit 0 clear.
            composer.startRestart(1959751776)
            // Changed-flag bits per parameter; onProxyClick takes no part in skipping.
            if (((changed or (if (composer.changed(data)) 4 else 2)
                    or (if (composer.changedInstance(onToggleConnection)) 32 else 16)
                    or (if (composer.changedInstance(onServerClick)) 256 else 128)
                    or (if (composer.changedInstance(onUpdateSubscription)) 16384 else 8192)
                    or (if (composer.changedInstance(onInvite)) 131072 else 65536)
                    or (if (composer.changedInstance(onRenew)) 1048576 else 524288)
                    or (if (composer.changed(modifier)) 8388608 else 4194304)) and 0x492493) == 4793490 &&
                composer.isSkipping()
            ) {
                // When nothing changed, the composer skips to the end of this group and the
                // previously emitted content stays.
                composer.skipToEnd()
            } else {
                SurfaceBox.render(
                    androidx.compose.foundation.a_2.a(
                        modifier,
                        (composer.consume(PaletteLocals.local) as Palette).background,
                        GraphicsOps.RECTANGLE,
                    ),
                    null,
                    false,
                    ComposableLambdas.remember(
                        -207046858,
                        HomeContent(
                            data, onRenew, onServerClick, onProxyClick, onUpdateSubscription, onInvite,
                            onToggleConnection,
                        ),
                        composer,
                    ),
                    composer,
                    3072,
                    6,
                )
            }
            // endRestart returns null when nothing read inside the group can trigger a
            // recomposition, and then no restart block is stored. Otherwise HomeRestart keeps
            // every argument and the caller's changed value so this call can be replayed alone.
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = HomeRestart(
                    data, onToggleConnection, onServerClick, onProxyClick, onUpdateSubscription, onInvite,
                    onRenew, modifier, changed,
                )
            }
        }

        // Wallet screen: it collects the view model state, shows a tip toast, a page frame with
        // the wallet content, an optional transfer or withdraw sheet chosen by state.sheet, and a
        // loading overlay. All the callbacks passed down are references to view model methods,
        // remembered so they keep their identity between recompositions.
        @JvmStatic
        fun WalletSheets(changed: Int, viewModel: WalletViewModel, composer: Compositor, onBack: () -> Unit) {
            composer.startRestart(1998603216)
            // The composer is asked about onBack only when the caller left that slot's bits (mask
            // 6) empty; otherwise the caller's own bits are trusted. viewModel is handled the same
            // way with mask 0x30.
            val dirtyBack = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onBack)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = if ((changed and 0x30) == 0) {
                dirtyBack or (if (composer.changedInstance(viewModel)) 32 else 16)
            } else {
                dirtyBack
            }
            // Bit 0 and the lower bit of each of the two slots must be as the caller or the
            // composer left them. Example: both unchanged gives 2 | 16 = 18, which skips; a
            // changed viewModel gives 2 | 32, which masks to 2 and recomposes.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToEnd()
            } else {
                val empty = ComposerKeys.EMPTY
                // The collected state is read through state.value on each access below, so every
                // branch sees the value of this composition.
                val state = ScreenKit.collect(viewModel.state, composer)
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val tip = (state.value as WalletState).tip
                composer.startGroup(-1734125343)
                val tipChanged = composer.changedInstance(viewModel)
                // Remembered slot pattern: the stored reference is reused unless the view model
                // instance changed or the slot is still empty, and then a new method reference is
                // stored. The same pattern repeats for every callback below.
                var clearTip = composer.rememberedValue()
                if (tipChanged || clearTip === empty) {
                    val ref = viewModel::clearTip
                    composer.updateRemembered(ref)
                    clearTip = ref
                }
                val clearTipFn = clearTip as KFunction<*>
                composer.end(false)
                // The tip is shown with clearTip as its dismiss action, so dismissing the toast
                // clears it in the view model.
                app.ui.components.AppWidgets.tipToast(tip, clearTipFn as () -> Unit, composer, 0)
                // Shifting dirty left by 3 moves onBack's bits from slot 1 into slot 2, which is
                // where PageFrame takes onBack. Example: a changed onBack gives 4, and 4 << 3 = 32
                // stays inside the 0x70 mask. 0x6000 sets a fixed state for the content lambda
                // slot.
                ScreenKit.PageFrame(
                    stringResource(R.string.invite_title, composer),
                    onBack,
                    null,
                    null,
                    ComposableLambdas.remember(1967091228, WalletContent(viewModel, state, context), composer),
                    composer,
                    ((dirty shl 3) and 0x70) or 0x6000,
                    12,
                )
                // The group is opened even when the transfer sheet is hidden, so the group
                // structure stays the same whether or not the branch runs.
                composer.startGroup(-1734049915)
                if ((state.value as WalletState).sheet == WalletSheet.Transfer) {
                    val account = (state.value as WalletState).stat
                    val submitting = (state.value as WalletState).isSubmitting
                    composer.startGroup(-1734043990)
                    val hideChanged = composer.changedInstance(viewModel)
                    var hide = composer.rememberedValue()
                    if (hideChanged || hide === empty) {
                        val ref = viewModel::hideTransferSheet
                        composer.updateRemembered(ref)
                        hide = ref
                    }
                    val hideFn = hide as KFunction<*>
                    composer.end(false)
                    val onDismiss = hideFn as () -> Unit
                    composer.startGroup(-1734042244)
                    val submitChanged = composer.changedInstance(viewModel)
                    var submit = composer.rememberedValue()
                    if (submitChanged || submit === empty) {
                        // The submit callback is a BoundCallback that takes one argument and is
                        // bound to the current view model; a new view model instance rebuilds it.
                        submit = BoundCallback(6, viewModel)
                        composer.updateRemembered(submit)
                    }
                    val onSubmit = submit as (Any?) -> Unit
                    composer.end(false)
                    SheetComponents.TransferSheet(account, submitting, onDismiss, onSubmit, composer, 0)
                }
                composer.end(false)
                composer.startGroup(-1734039707)
                // Checked separately from the transfer branch, but state.sheet holds a single
                // value, so at most one of the two sheets is drawn.
                if ((state.value as WalletState).sheet == WalletSheet.Withdraw) {
                    val withdrawInfo = (state.value as WalletState).withdrawMethods
                    val submitting = (state.value as WalletState).isSubmitting
                    composer.startGroup(-1734034166)
                    val hideChanged = composer.changedInstance(viewModel)
                    var hide = composer.rememberedValue()
                    if (hideChanged || hide === empty) {
                        val ref = viewModel::hideWithdrawSheet
                        composer.updateRemembered(ref)
                        hide = ref
                    }
                    val hideFn = hide as KFunction<*>
                    composer.end(false)
                    val onDismiss = hideFn as () -> Unit
                    composer.startGroup(-1734032275)
                    val retryChanged = composer.changedInstance(viewModel)
                    var retry = composer.rememberedValue()
                    if (retryChanged || retry === empty) {
                        val ref = viewModel::retryWithdrawMethods
                        composer.updateRemembered(ref)
                        retry = ref
                    }
                    val retryFn = retry as KFunction<*>
                    composer.end(false)
                    val onRetry = retryFn as () -> Unit
                    composer.startGroup(-1734030424)
                    val submitChanged = composer.changedInstance(viewModel)
                    var submit = composer.rememberedValue()
                    if (submitChanged || submit === empty) {
                        // Withdraw submit takes two arguments, unlike the one-argument transfer
                        // submit, and is rebuilt only when the view model instance changes.
                        submit = WithdrawCallback(5, viewModel)
                        composer.updateRemembered(submit)
                    }
                    val onSubmit = submit as (Any?, Any?) -> Unit
                    composer.end(false)
                    ScreenKit.WithdrawSheet(withdrawInfo, submitting, onDismiss, onRetry, onSubmit, composer, 0)
                }
                composer.end(false)
                // The overlay is composed on every run; whether it shows depends on isLoading, and
                // it is given cancelLoading as its cancel action.
                val loading = (state.value as WalletState).isLoading
                composer.startGroup(-1734026074)
                val cancelChanged = composer.changedInstance(viewModel)
                var cancel = composer.rememberedValue()
                if (cancelChanged || cancel === empty) {
                    val ref = viewModel::cancelLoading
                    composer.updateRemembered(ref)
                    cancel = ref
                }
                val cancelFn = cancel as KFunction<*>
                composer.end(false)
                ViewSupport.LoadingOverlay(loading, null, cancelFn as () -> Unit, composer, 0)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // WalletRestart gets the parameters in its own order together with the caller's
                // changed value.
                scope.block = WalletRestart(onBack, viewModel, changed, 0)
            }
        }

        // Logout confirmation dialog: after applying a scrim it shows an alert with title and
        // message from string resources, and a remembered button lambda that captures both
        // callbacks.
        @JvmStatic
        fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Compositor, changed: Int) {
            composer.startRestart(762029359)
            // onConfirm fills slot 1 and onDismiss slot 2, so a mask of 0x13 equal to 18 means
            // both are unchanged and bit 0 is clear.
            val dirty = (if (composer.changedInstance(onConfirm)) 4 else 2) or changed or
                (if (composer.changedInstance(onDismiss)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToEnd()
            } else {
                DialogSupport.applyScrim(null, composer, 6, 2)
                val haptics = composer.consume(PlatformLocals.hapticFeedback) as HapticFeedback
                // AlertBox takes onDismiss first, so dirty >> 3 moves onDismiss's bits from slot 2
                // into slot 1. Example: a changed onDismiss gives 32, and 32 >> 3 = 4 stays inside
                // 0xe.
                UiKit.AlertBox(
                    onDismiss,
                    null,
                    stringResource(R.string.profile_logout, composer),
                    stringResource(R.string.logout_confirm_message, composer),
                    null,
                    false,
                    false,
                    ComposableLambdas.remember(470293052, DualCaptureLambda(5, onConfirm, onDismiss), composer),
                    composer,
                    ((dirty shr 3) and 0xe) or 0xc00000,
                    114,
                )
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // DialogRestart takes the caller's changed value first, then the value 9 used by
                // that restart block, then the two callbacks.
                scope.block = DialogRestart(changed, 9, onConfirm, onDismiss)
            }
        }

        // Home screen shell. It sets up two activity-result launchers and a one-time startup
        // effect, lays out a scaffold with a top bar and a HomeBody, and shows the proxy-mode
        // dialog while a remembered flag is true. HomeBody receives that flag, so it can open the
        // dialog.
        @JvmStatic
        fun MainScreen(
            mainViewModel: MainViewModel,
            data: HomeData,
            onOpenProxy: () -> Unit,
            onOpenPlans: () -> Unit,
            onOpenInvite: () -> Unit,
            onOpenSettings: () -> Unit,
            onOpenNotices: () -> Unit,
            onOpenSubscription: () -> Unit,
            composer: Compositor,
            changed: Int,
        ) {
            composer.startRestart(1476734462)
            // All eight parameters are checked here: with mask 0x492493, the value 4793490 means
            // each lower "unchanged" bit is set and bit 0 is clear, and only then can the body be
            // skipped.
            if (((changed or (if (composer.changedInstance(mainViewModel)) 4 else 2)
                    or (if (composer.changed(data)) 32 else 16)
                    or (if (composer.changedInstance(onOpenProxy)) 256 else 128)
                    or (if (composer.changedInstance(onOpenPlans)) 2048 else 1024)
                    or (if (composer.changedInstance(onOpenInvite)) 16384 else 8192)
                    or (if (composer.changedInstance(onOpenSettings)) 131072 else 65536)
                    or (if (composer.changedInstance(onOpenNotices)) 1048576 else 524288)
                    or (if (composer.changedInstance(onOpenSubscription)) 8388608 else 4194304)) and 0x492493) == 4793490 &&
                composer.isSkipping()
            ) {
                composer.skipToEnd()
            } else {
                val empty = ComposerKeys.EMPTY
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                composer.startGroup(2128970736)
                // The dialog flag has no key, so it is created once, starts at false and survives
                // recompositions for as long as this call stays in the composition.
                var dialogState = composer.rememberedValue()
                if (dialogState === empty) {
                    dialogState = RuntimeOps.stateOf(false)
                    composer.updateRemembered(dialogState)
                }
                val showProxyMode = dialogState as MutableValue
                composer.end(false)
                // The first launcher's result handler is a BoundCallback bound to the view model
                // and is rebuilt when the view model instance changes.
                val firstContract = V_2(3)
                composer.startGroup(2128976756)
                val resultChanged = composer.changedInstance(mainViewModel)
                var onResult = composer.rememberedValue()
                if (resultChanged || onResult === empty) {
                    onResult = BoundCallback(8, mainViewModel)
                    composer.updateRemembered(onResult)
                }
                val onResultFn = onResult as (Any?) -> Unit
                composer.end(false)
                val launcher = Launchers.rememberLauncher(firstContract, onResultFn, composer, 0)
                val secondContract = V_2(2)
                composer.startGroup(2128988753)
                // The second launcher's result handler has no key, so the IndexedCallback built
                // the first time is reused for the life of this call.
                var onSecondResult = composer.rememberedValue()
                if (onSecondResult === empty) {
                    onSecondResult = IndexedCallback(4)
                    composer.updateRemembered(onSecondResult)
                }
                val onSecondResultFn = onSecondResult as (Any?) -> Unit
                composer.end(false)
                val secondLauncher = Launchers.rememberLauncher(secondContract, onSecondResultFn, composer, 48)
                // HomeStartup is rebuilt when the view model instance changes, but launchEffect is
                // keyed on Unit, which never changes between runs.
                composer.startGroup(2128989759)
                val startupChanged = composer.changedInstance(mainViewModel)
                var startup = composer.rememberedValue()
                if (startupChanged || startup === empty) {
                    startup = HomeStartup(mainViewModel, null)
                    composer.updateRemembered(startup)
                }
                val startupFn = startup as (Any?, Any?) -> Any?
                composer.end(false)
                RuntimeOps.launchEffect(composer, startupFn, Unit)
                // Top bar and body are remembered lambdas under fixed keys; the HomeBody gets both
                // launchers, the view model, the context and the dialog flag, next to the
                // navigation callbacks.
                ScreenScaffold.show(
                    null,
                    ComposableLambdas.remember(228507578, TopBarContent(onOpenSettings, onOpenInvite, onOpenNotices), composer),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    ComposableLambdas.remember(
                        1393866959,
                        HomeBody(
                            data, context, onOpenSubscription, secondLauncher, mainViewModel, launcher, onOpenPlans,
                            onOpenProxy, showProxyMode,
                        ),
                        composer,
                    ),
                    composer,
                    805306416,
                    509,
                )
                // The two remembered slots below exist only while the dialog is open, so their
                // groups sit inside this branch.
                if (showProxyMode.value as Boolean) {
                    composer.startGroup(2129090312)
                    // StateToggle wraps the dialog flag and is created once; it is handed to the
                    // dialog as its dismiss action.
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = StateToggle(showProxyMode, 3)
                        composer.updateRemembered(dismiss)
                    }
                    val dismissFn = dismiss as () -> Unit
                    composer.end(false)
                    composer.startGroup(2129091945)
                    val modeChanged = composer.changedInstance(mainViewModel)
                    var setMode = composer.rememberedValue()
                    // setProxyMode is remembered as a method reference and rebuilt when the view
                    // model changes; the dialog calls it with the chosen mode string.
                    if (modeChanged || setMode === empty) {
                        val ref = mainViewModel::setProxyMode
                        composer.updateRemembered(ref)
                        setMode = ref
                    }
                    val setModeFn = setMode as KFunction<*>
                    composer.end(false)
                    ProxyModeDialogs.ProxyModeDialog(data.proxyMode, dismissFn, setModeFn as (String) -> Unit, composer, 48)
                }
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // ScreenRestart keeps all eight arguments and changed, followed by the value 1
                // used by that restart block.
                scope.block = ScreenRestart(
                    mainViewModel, data, onOpenProxy, onOpenPlans, onOpenInvite, onOpenSettings, onOpenNotices,
                    onOpenSubscription, changed, 1,
                )
            }
        }

        // App button that maps its ButtonStyle to a height, container and content colors and an
        // optional border. Styles with a border become a BorderedButton and the others a
        // FilledButton. Bits in defaults mark which optional parameters the caller left out; those
        // are replaced here by EMPTY modifier, enabled true, loading false and no minimum height.
        @JvmStatic
        fun StyledButton(
            text: String,
            onClick: () -> Unit,
            modifier: UiModifier?,
            style: ButtonStyle,
            enabled: Boolean,
            loading: Boolean,
            minHeight: DpValue?,
            composer: Compositor,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            var isEnabled = enabled
            var isLoading = loading
            composer.startRestart(1317459971)
            // For each parameter the composer is asked only when the caller left that slot's bits
            // at zero. Example: a changed text with empty caller bits gives 4 | changed.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            // A defaulted parameter gets both bits of its slot, for example 0x180 for the
            // modifier, so its state is fixed and the composer is not asked about it.
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(style)) 2048 else 1024)
            }
            val enabledDefault = defaults and 0x10
            if (enabledDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 16384 else 8192)
            }
            val loadingDefault = defaults and 0x20
            if (loadingDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(loading)) 131072 else 65536)
            }
            // 0x36d80000 sets bits 19, 20, 22, 23, 25, 26, 28 and 29, which covers every slot from
            // bit 19 up; the later skip test therefore only depends on bits 0 to 18 and on dirty1.
            val dirtyAll = dirty or 0x36d80000
            val heightDefault = 0x400 and defaults
            var currentMinHeight = minHeight
            // dirty1 carries minHeight in slot 1 of the second change word; a defaulted minHeight
            // gets 6, which fills that slot.
            val dirty1 = if (heightDefault != 0) {
                6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composer.changed(minHeight)) 4 else 2)
            } else {
                changed1
            }
            // Skipping needs 0x12492493 to mask to 306783378, which means every lower unchanged
            // bit is set and bit 0 is clear. It also needs the lower two bits of dirty1 to equal
            // 2, meaning minHeight is unchanged and no forced run is requested.
            if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.isSkipping()) {
                composer.skipToEnd()
            } else {
                // Defaults are applied only on the path that composes, so a skipped run keeps the
                // values as they were passed in.
                if (modifierDefault != 0) {
                    currentModifier = ModifierRoot.EMPTY
                }
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if (loadingDefault != 0) {
                    isLoading = false
                }
                if (heightDefault != 0) {
                    currentMinHeight = null
                }
                val haptics = composer.consume(PlatformLocals.hapticFeedback) as HapticFeedback
                // Ordinal 3 gives COMPACT, ordinal 4 gives TALL and every other style gives
                // REGULAR.
                val ordinal = style.ordinal
                var height = if (ordinal != 3) {
                    if (ordinal != 4) ButtonHeights.REGULAR else ButtonHeights.TALL
                } else {
                    ButtonHeights.COMPACT
                }
                // A given minHeight replaces the style height entirely, even when it is smaller.
                if (currentMinHeight != null) {
                    height = currentMinHeight.value
                }
                composer.startGroup(1429903876)
                val ordinal1 = style.ordinal
                val containerColor: Long
                // Ordinals 1 and 2 give a transparent container, 3 uses surface, 5 uses error and
                // every other ordinal uses primary. Each color read sits in its own group, so
                // switching style changes which group is present.
                if (ordinal1 != 1 && ordinal1 != 2) {
                    if (ordinal1 != 3) {
                        if (ordinal1 != 5) {
                            composer.startGroup(1429913290)
                            containerColor = (composer.consume(PaletteLocals.local) as Palette).primary.value.toLong()
                            composer.end(false)
                        } else {
                            composer.startGroup(1429911624)
                            containerColor = (composer.consume(PaletteLocals.local) as Palette).error.value.toLong()
                            composer.end(false)
                        }
                    } else {
                        composer.startGroup(1429909322)
                        containerColor = (composer.consume(PaletteLocals.local) as Palette).surface.value.toLong()
                        composer.end(false)
                    }
                } else {
                    composer.startGroup(1429906926)
                    composer.end(false)
                    containerColor = Colors.TRANSPARENT
                }
                composer.end(false)
                composer.startGroup(1429915135)
                val ordinal2 = style.ordinal
                val contentColor: Long
                // Ordinals 1 and 3 use primary, 2 uses onSurfaceVariant, 5 uses onError and the
                // rest use onPrimary.
                if (ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        if (ordinal2 == 3) {
                            composer.startGroup(1429918666)
                            contentColor = (composer.consume(PaletteLocals.local) as Palette).primary.value.toLong()
                            composer.end(false)
                        } else if (ordinal2 != 5) {
                            composer.startGroup(1429925324)
                            contentColor = (composer.consume(PaletteLocals.local) as Palette).onPrimary.value.toLong()
                            composer.end(false)
                        } else {
                            composer.startGroup(1429923594)
                            contentColor = (composer.consume(PaletteLocals.local) as Palette).onError.value.toLong()
                            composer.end(false)
                        }
                    } else {
                        composer.startGroup(1429921011)
                        contentColor = (composer.consume(PaletteLocals.local) as Palette).onSurfaceVariant.value.toLong()
                        composer.end(false)
                    }
                } else {
                    composer.startGroup(1429918666)
                    contentColor = (composer.consume(PaletteLocals.local) as Palette).primary.value.toLong()
                    composer.end(false)
                }
                composer.end(false)
                composer.startGroup(1429927267)
                val ordinal3 = style.ordinal
                // Ordinal 1 gets a Sizes.border stroke in primary, ordinal 2 a Sizes.thinBorder
                // stroke in outline, and every other ordinal has no border, which later selects
                // the filled button.
                val border = if (ordinal3 != 1) {
                    if (ordinal3 != 2) {
                        composer.startGroup(1378454362)
                        composer.end(false)
                        null
                    } else {
                        composer.startGroup(1429936555)
                        val width = Sizes.thinBorder
                        val stroke = com.google.firebase.messaging.r_2.a(
                            (composer.consume(PaletteLocals.local) as Palette).outline,
                            width,
                        )
                        composer.end(false)
                        stroke
                    }
                } else {
                    composer.startGroup(1429932327)
                    val width = Sizes.border
                    val stroke = com.google.firebase.messaging.r_2.a(
                        (composer.consume(PaletteLocals.local) as Palette).primary,
                        width,
                    )
                    composer.end(false)
                    stroke
                }
                composer.end(false)
                composer.startGroup(1429940884)
                // The click lambda is rebuilt when enabled, loading or onClick was reported
                // changed in dirtyAll (an upper bit of 16384, 131072 or 32 in its slot) or when
                // the haptics instance differs. Changes to text or style alone keep the old
                // lambda.
                val clickChanged = ((0xe000 and dirtyAll) == 16384) or ((0x70000 and dirtyAll) == 131072) or
                    composer.changedInstance(haptics) or ((dirtyAll and 0x70) == 32)
                var click = composer.rememberedValue()
                if (clickChanged || click === ComposerKeys.EMPTY) {
                    click = HapticClick(isEnabled, isLoading, haptics, onClick)
                    composer.updateRemembered(click)
                }
                val clickFn = click as () -> Unit
                composer.end(false)
                val medium = ButtonStyle.Medium
                // Only ButtonStyle.Medium gets a copy of the button text style with
                // Weights.EMPHASIS; every other style uses TextStyles.button unchanged.
                val textStyle = if (style == medium) {
                    StyleSpec.copyOf(TextStyles.buttonText, 0L, 0L, Weights.EMPHASIS, null, null, 0L, 0L, 0L, null, 16777211)
                } else {
                    TextStyles.button
                }
                val padding: Insets
                // Medium builds its own padding here; the other styles take
                // ButtonDefaultsSpec.contentPadding.
                if (style == medium) {
                    val spacing = Spacing.small
                    padding = androidx.compose.foundation.layout.c_2.a(2, 0.0f)
                } else {
                    padding = ButtonDefaultsSpec.contentPadding
                }
                // The label is rebuilt under a fixed key from isLoading, text and the chosen text
                // style.
                val label = ComposableLambdas.remember(2124494882, ButtonLabel(isLoading, text, textStyle), composer)
                // The presence of a border alone picks the bordered path, so the branch follows
                // the style ordinals 1 and 2 set above.
                if (border != null) {
                    composer.startGroup(1379271957)
                    val sized = androidx.compose.foundation.layout.d_2.b(currentModifier, height)
                    val shape = ShapeSet.medium
                    val defaultPadding = ButtonDefaultsSpec.contentPadding
                    val unspecified = Colors.UNSPECIFIED
                    val palette = composer.consume(PaletteLocals.local) as Palette
                    // The outlined color set is built on the first use and stored on the Palette,
                    // so later buttons that use the same palette reuse it. withColors then
                    // replaces container and content with this call's colors.
                    var colors = palette.cachedOutlinedColors
                    if (colors == null) {
                        val transparent = Colors.TRANSPARENT
                        val labelToken = OutlinedTokens.LABEL_TOKEN
                        val content = PaletteLocals.colorFor(palette, 26)
                        val disabled = Colors.withAlpha(PaletteLocals.colorFor(palette, 18), 0.38f)
                        colors = ButtonPalette(transparent, content, transparent, disabled)
                        palette.cachedOutlinedColors = colors
                    }
                    // dirtyAll >> 6 moves onClick's bits from slot 2 into slot 3, which masked by
                    // 0x380 is where BorderedButton expects them; 0x30000000 sets a fixed state
                    // for the content slot.
                    Buttons.BorderedButton(
                        clickFn,
                        sized,
                        isEnabled,
                        shape,
                        colors.withColors(containerColor, contentColor, unspecified, unspecified),
                        border,
                        padding,
                        ComposableLambdas.remember(-1101659306, ButtonContent(label, 0), composer),
                        composer,
                        ((dirtyAll shr 6) and 0x380) or 0x30000000,
                    )
                    composer.end(false)
                } else {
                    composer.startGroup(1379730757)
                    val sized = androidx.compose.foundation.layout.d_2.b(currentModifier, height)
                    val shape = ShapeSet.medium
                    val defaultPadding = ButtonDefaultsSpec.contentPadding
                    val unspecified = Colors.UNSPECIFIED
                    val palette = composer.consume(PaletteLocals.local) as Palette
                    // Same lazy cache as the outlined path, but stored in a separate palette
                    // field; its disabled container uses alpha 0.12 and its disabled content 0.38.
                    var colors = palette.cachedFilledColors
                    if (colors == null) {
                        val containerHeight = FilledTokens.CONTAINER_HEIGHT
                        val container = PaletteLocals.colorFor(palette, 26)
                        val content = PaletteLocals.colorFor(palette, FilledTokens.LABEL_COLOR)
                        val disabledContainer =
                            Colors.withAlpha(PaletteLocals.colorFor(palette, FilledTokens.DISABLED_CONTAINER), 0.12f)
                        val disabledContent =
                            Colors.withAlpha(PaletteLocals.colorFor(palette, FilledTokens.DISABLED_LABEL), 0.38f)
                        colors = ButtonPalette(container, content, disabledContainer, disabledContent)
                        palette.cachedFilledColors = colors
                    }
                    Buttons.FilledButton(
                        clickFn,
                        sized,
                        isEnabled,
                        shape,
                        colors.withColors(containerColor, contentColor, unspecified, unspecified),
                        null,
                        null,
                        padding,
                        ComposableLambdas.remember(-279611921, ButtonContent(label, 1), composer),
                        composer,
                        ((dirtyAll shr 6) and 0x380) or 0x30000000,
                        352,
                    )
                    composer.end(false)
                }
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // The restart block gets the values after defaults were applied, together with the
                // original changed, changed1 and defaults, so a replay resolves defaults the same
                // way.
                scope.block = ButtonRestart(
                    text, onClick, currentModifier, style, isEnabled, isLoading, currentMinHeight, changed, changed1,
                    defaults,
                )
            }
        }

        // Draws one text-field selection handle. It builds a drag observer and an offset source
        // bound to the manager and to which end it is, measures the height of the text line under
        // that end, and passes all of these to SelectionHandles.Handle with a pointer handler.
        @JvmStatic
        fun TextSelectionHandle(
            isStartHandle: Boolean,
            direction: WritingDirection,
            manager: FieldSelectionManager,
            composer: Compositor,
            changed: Int,
        ) {
            composer.startRestart(-1344558920)
            // Slots: isStartHandle bits 1 to 3, direction 4 to 6, manager 7 to 9; each slot is
            // asked only when the caller left it empty.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedBoolean(isStartHandle)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(direction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(manager)) 256 else 128)
            }
            // 0x93 keeps bit 0 and the three lower unchanged bits, and 146 means all three are set
            // with bit 0 clear, so the second argument is false only when nothing changed.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // startBits equal to 4 means isStartHandle was reported changed in slot 1.
                val startBits = dirty and 0xe
                val observerChanged = (startBits == 4) or composer.changed(manager)
                // These rememberedValue and updateRemembered pairs are not wrapped in groups, so
                // they are matched to their slots by call order; the observer, the provider and
                // the handler must stay in this order and stay unconditional.
                var observer = composer.rememberedValue()
                val empty = ComposerKeys.EMPTY
                if (observerChanged || observer === empty) {
                    observer = HandleDragObserver(manager, isStartHandle)
                    composer.updateRemembered(observer)
                }
                val dragObserver = observer as DragObserver
                val providerChanged = (startBits == 4) or composer.changedInstance(manager)
                var provider = composer.rememberedValue()
                if (providerChanged || provider === empty) {
                    provider = HandleOffsetProvider(manager, isStartHandle)
                    composer.updateRemembered(provider)
                }
                val offsetSource = provider as OffsetSource
                // A collapsed selection has equal start and end, which Handle receives as its own
                // flag.
                val collapsed = Ranges.isCollapsed(manager.currentValue().selection.packedValue)
                // Start or end offset of the selection, packed as two ints in one long.
                val offset = (if (isStartHandle) {
                    manager.currentValue().selection.packedValue shr 32
                } else {
                    manager.currentValue().selection.packedValue and 0xffffffffL
                }).toInt()
                val fieldState = manager.state
                // lineHeight stays 0 when the field has no state, no layout result, empty text, a
                // negative offset, or an offset past the end of its line.
                var lineHeight = 0.0f
                if (fieldState != null) {
                    val proxy = fieldState.layoutResult()
                    if (proxy != null) {
                        val result = proxy.value
                        if (offset >= 0 && result.input.annotated.text.length != 0) {
                            val paragraphs = result.paragraphs
                            val line = Math.min(
                                paragraphs.lineForOffset(offset),
                                Math.min(paragraphs.lineCount - 1, paragraphs.lineLimit - 1),
                            )
                            // lineEnd with false ends the check at the line's end, so a handle
                            // whose offset lies beyond the clamped line keeps a height of 0.
                            if (offset <= paragraphs.lineEnd(line, false)) {
                                // checkLine runs before the lookup, and paragraphIndexForLine then
                                // picks the paragraph slot that contains the global line.
                                paragraphs.checkLine(line)
                                val infos = paragraphs.infos
                                val slot = infos.get(SelectionHandles.paragraphIndexForLine(infos, line)) as ParagraphSlot
                                val paragraph = slot.paragraph
                                val localLine = line - slot.startLine
                                val layout = paragraph.layout
                                lineHeight = layout.lineBottom(localLine) - layout.lineTop(localLine)
                            }
                        }
                    }
                }
                // The pointer handler is keyed on the drag observer instance, so a new observer,
                // caused by a new manager or end, also rebuilds the handler.
                val handlerChanged = composer.changedInstance(dragObserver)
                var handler = composer.rememberedValue()
                if (handlerChanged || handler === empty) {
                    handler = DragHandler(1, dragObserver)
                    composer.updateRemembered(handler)
                }
                // (dirty << 3) & 0x3f0 moves isStartHandle and direction from slots 1 and 2 into
                // slots 2 and 3, matching Handle, which takes offsetSource first. Example: a
                // changed isStartHandle (4) becomes 32.
                SelectionHandles.Handle(
                    offsetSource,
                    isStartHandle,
                    direction,
                    collapsed,
                    0L,
                    lineHeight,
                    PointerModifiers.withHandler(dragObserver, handler as PointerInputEventHandler),
                    composer,
                    (dirty shl 3) and 0x3f0,
                )
            } else {
                composer.skipToEnd()
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = HandleRestart(isStartHandle, direction, manager, changed)
            }
        }

        // Pill-shaped status chip with three states. When not available it uses surfaceVariant
        // colors and the no-plan text; when available and connected it uses the connected status
        // colors and the active text; otherwise it uses the idle colors and the expired text.
        // available is checked first, so connected does not matter without availability.
        @JvmStatic
        fun StatusLabel(connected: Boolean, available: Boolean, composer: Compositor, changed: Int) {
            composer.startRestart(1911936832)
            // connected fills slot 1 (4 or 2) and available slot 2 (32 or 16); a mask of 0x13
            // equal to 18 means both are unchanged and bit 0 is clear.
            if (((changed or (if (composer.changedBoolean(connected)) 4 else 2)
                    or (if (composer.changedBoolean(available)) 32 else 16)) and 0x13) == 18 &&
                composer.isSkipping()
            ) {
                composer.skipToEnd()
            } else {
                val background: Long
                // Each branch has its own group key, so the first composition after the state
                // changes replaces the group rather than reusing the old one's slots.
                if (!available) {
                    composer.startGroup(110174615)
                    background = (composer.consume(PaletteLocals.local) as Palette).surfaceVariant.value.toLong()
                    composer.end(false)
                } else if (connected) {
                    composer.startGroup(110176440)
                    // The status colors are read inside an inner group with the same key in every
                    // branch, while the outer group key tells the branches apart.
                    composer.startGroup(2096476874)
                    val colors = composer.consume(ThemeLocals.statusColors) as StatusColors
                    composer.end(false)
                    background = colors.connectedBackground
                    composer.end(false)
                } else {
                    composer.startGroup(110178199)
                    composer.startGroup(2096476874)
                    val colors = composer.consume(ThemeLocals.statusColors) as StatusColors
                    composer.end(false)
                    background = colors.idleBackground
                    composer.end(false)
                }
                val textColor: Long
                if (!available) {
                    composer.startGroup(110181497)
                    textColor = (composer.consume(PaletteLocals.local) as Palette).onSurfaceVariant.value.toLong()
                    composer.end(false)
                } else if (connected) {
                    composer.startGroup(110183382)
                    composer.startGroup(2096476874)
                    val colors = composer.consume(ThemeLocals.statusColors) as StatusColors
                    composer.end(false)
                    textColor = colors.connectedText
                    composer.end(false)
                } else {
                    composer.startGroup(110185077)
                    composer.startGroup(2096476874)
                    val colors = composer.consume(ThemeLocals.statusColors) as StatusColors
                    composer.end(false)
                    textColor = colors.idleText
                    composer.end(false)
                }
                val root = ModifierRoot.EMPTY
                val unit = Sizes.unit
                val circle = ShapeConstants.CIRCLE
                // 50 percent corners on all four sides round the short sides fully, giving a pill;
                // the background is drawn inside that clip.
                val corner = PercentCorner(50)
                val chipModifier = androidx.compose.foundation.layout.c_2.i(
                    androidx.compose.foundation.a_2.a(
                        com.google.firebase.messaging.r_2.i(root, CornerShape(corner, corner, corner, corner)),
                        background,
                        GraphicsOps.RECTANGLE,
                    ),
                    Spacing.chipPaddingH,
                    Sizes.chipPaddingV,
                )
                // Children are aligned top-start, and false is passed to BoxPolicies.policyFor as
                // its second argument.
                val policy = BoxPolicies.policyFor(Alignments.TOP_START, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = Modifiers.materialize(composer, chipModifier)
                val factory = NodeOps.CONSTRUCTOR
                // A layout node is opened for the chip: on first insertion a node is created from
                // the constructor, otherwise the existing one is reused; the measure policy,
                // locals and modifier are then written through setters.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, NodeOps.SET_MEASURE_POLICY, policy)
                RuntimeOps.applySetter(composer, NodeOps.SET_LOCALS, locals)
                val hashSetter = NodeOps.SET_KEY_HASH
                // The key hash is written only on insertion or when the remembered value differs
                // from the current one, which avoids rewriting it on each recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHashOps.applyKeyHash(keyHash, composer, keyHash, hashSetter)
                }
                RuntimeOps.applySetter(composer, NodeOps.SET_MODIFIER, materialized)
                val label: String
                // Label selection follows the same available-then-connected order as the colors,
                // so text and colors always describe the same state.
                if (!available) {
                    composer.startGroup(1061061208)
                    label = stringResource(R.string.dashboard_status_no_plan, composer)
                    composer.end(false)
                } else if (connected) {
                    composer.startGroup(1061063638)
                    label = stringResource(R.string.dashboard_status_active, composer)
                    composer.end(false)
                } else {
                    composer.startGroup(1061065908)
                    label = stringResource(R.string.plan_status_expired, composer)
                    composer.end(false)
                }
                TextRenderer.text(
                    label, null, textColor, 0L, Weights.STRONG, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyles.labelStyle, composer, 196608, 1572864, 65498,
                )
                // end(true) closes the node opened with startNode, unlike the end(false) calls
                // that close plain groups.
                composer.end(true)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = StatusChipRestart(changed, connected, available)
            }
        }

        // Card that shows a usage title, used and total amounts and an animated progress value.
        // The shown progress eases from the last value toward a percentage computed from used and
        // total through a remembered float state that an effect updates whenever the percentage
        // changes.
        @JvmStatic
        fun ProgressIndicator(
            title: String,
            used: Long,
            total: Long,
            highlighted: Boolean,
            active: Boolean,
            iconRes: Int?,
            modifier: UiModifier?,
            subtitle: String?,
            actionLabel: String?,
            actionEnabled: Boolean,
            onAction: () -> Unit,
            composer: Compositor,
            changed: Int,
        ) {
            composer.startRestart(1778280530)
            // Slot 7, the modifier, is forced to 0x180000, so the modifier never stops skipping;
            // the other parameters are checked with the composer in their usual slots.
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changedLong(used)) 32 else 16) or
                (if (composer.changedLong(total)) 256 else 128) or
                (if (composer.changedBoolean(highlighted)) 2048 else 1024) or
                (if (composer.changedBoolean(active)) 16384 else 8192) or
                (if (composer.changed(iconRes)) 131072 else 65536) or 0x180000 or
                (if (composer.changed(subtitle)) 8388608 else 4194304) or
                (if (composer.changed(actionLabel)) 67108864 else 33554432)
            // dirty1 holds onAction alone in slot 1 of the second change word: 4 when it changed,
            // 2 otherwise.
            val dirty1 = if (!composer.changedInstance(onAction)) 2 else 4
            var currentModifier: UiModifier?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.isSkipping()) {
                composer.skipToEnd()
                currentModifier = modifier
            } else {
                // In the defaults block, when bit 0 of changed is set and defaults are still
                // valid, the given modifier is kept as is; otherwise a null modifier becomes
                // ModifierRoot.EMPTY.
                composer.startDefaults()
                val empty = ComposerKeys.EMPTY
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToEnd()
                    currentModifier = modifier
                } else {
                    currentModifier = modifier ?: ModifierRoot.EMPTY
                }
                composer.endDefaults()
                val haptics = composer.consume(PlatformLocals.hapticFeedback) as HapticFeedback
                // percent is used / total * 100, truncated to an Int and passed to s0_2.o with 0
                // and 100; a total of 0 or less gives 0 and avoids a division by zero. Example:
                // used 30 and total 120 give 25.
                val percent = if (total > 0L) {
                    s0_2.o((used.toFloat() / total * 100).toInt(), 0, 100)
                } else {
                    0
                }
                composer.startGroup(-798626738)
                // The target float is created once at 0, so the first display animates up from an
                // empty bar.
                var progressState = composer.rememberedValue()
                if (progressState === empty) {
                    progressState = FloatValue(0.0f)
                    composer.updateRemembered(progressState)
                }
                val target = progressState as FloatValue
                composer.end(false)
                // animateTo follows whatever the target holds, using Specs.tween with 1000 and 0,
                // and recomposes with each animated value.
                val animated = FloatAnimations.animateTo(
                    target.floatValue(),
                    Specs.tween(1000, 0, Easings.STANDARD, 2),
                    composer,
                    3072,
                    20,
                )
                composer.startGroup(-798618283)
                val percentChanged = composer.changedInt(percent)
                var effect = composer.rememberedValue()
                // AnimateProgressBlock is rebuilt only when percent changes, and launchEffect is
                // keyed on percent as well, so each new percentage starts a new effect run.
                if (percentChanged || effect === empty) {
                    effect = AnimateProgressBlock(percent, target, null)
                    composer.updateRemembered(effect)
                }
                val effectFn = effect as (Any?, Any?) -> Any?
                composer.end(false)
                RuntimeOps.launchEffect(composer, effectFn, percent)
                // The card content gets the animated value, the integer percent, the raw amounts
                // and the action data; the modifier is chained with d_2.a before it is passed on.
                SheetComponents.CardContainer(
                    currentModifier!!.then(androidx.compose.foundation.layout.d_2.a),
                    null,
                    null,
                    ComposableLambdas.remember(
                        2035068152,
                        ProgressContent(
                            animated, active, highlighted, title, used, total, percent, actionLabel!!, onAction,
                            actionEnabled, iconRes, subtitle,
                        ),
                        composer,
                    ),
                    composer,
                    3072,
                    6,
                )
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // The restart block gets currentModifier, which on the composing path already
                // holds the EMPTY default.
                scope.block = ProgressRowRestart(
                    title, used, total, highlighted, active, iconRes, currentModifier, subtitle, actionLabel,
                    actionEnabled, onAction, changed,
                )
            }
        }

        // Builds an ExtractedText that reports the whole current text and its selection for an
        // input connection.
        @JvmStatic
        fun toExtractedText(value: EditValue): ExtractedText {
            val text = ExtractedText()
            val content = value.annotatedString.text
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            // A partialStartOffset of -1 together with a partialEndOffset equal to the length
            // reports the full text rather than a changed part.
            text.partialStartOffset = -1
            val selection = value.selection.packedValue
            // The packed selection is split into start and end with Ranges, so a reversed
            // selection keeps whatever order Ranges returns.
            text.selectionStart = Ranges.startOf(selection)
            text.selectionEnd = Ranges.endOf(selection)
            // flags is 1 (ExtractedText.FLAG_SINGLE_LINE) only when the text has no newline; any
            // line break clears it.
            text.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return text
        }

        // Chooses a Painter by the loaded image type: bitmaps become a BitmapPainter sized to the
        // bitmap with the given filterQuality, drawables are wrapped in DrawablePaint, and any
        // other type goes into ImageWrapperPaint.
        @JvmStatic
        fun imagePainter(image: LoadedImage, context: Context, filterQuality: Int): Painter {
            if (image is BitmapResult) {
                val bitmap = image.bitmap
                val bitmapImage = BitmapImage(bitmap)
                // Width and height packed into one long.
                val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
                // Example: a bitmap 640 wide and 480 high gives a size with 640 in the upper 32
                // bits and 480 in the lower 32 bits.
                val painter = BitmapPainter(bitmapImage, size)
                painter.filterQuality = filterQuality
                return painter
            }
            if (image is DrawableResult) {
                // mutate gives this painter its own drawable state, so changes it makes do not
                // reach other users of the same drawable.
                return DrawablePaint(ImageConversions.toDrawable(image, context.resources).mutate())
            }
            return ImageWrapperPaint(image)
        }

        // Decides the layout direction of a list of semantics nodes by summing the absolute x and
        // y distances between neighbouring centers; it returns true when the total x distance is
        // larger. Lists with fewer than two nodes count as horizontal.
        @JvmStatic
        fun isHorizontallyStacked(list: ArrayList<*>): Boolean {
            if (list.size >= 2) {
                val deltas: List<*>
                if (list.size <= 1) {
                    deltas = emptyList<Any>()
                } else {
                    // Distance between the centers of each pair of neighbouring nodes.
                    val result = ArrayList<Offset>()
                    var previous = list[0]
                    val last = list.lastIndex
                    var i = 0
                    while (i < last) {
                        i++
                        val current = list[i]
                        val node = current as SemNode
                        val prev = previous as SemNode
                        // Centers are packed Offsets, with x in the upper 32 bits and y in the
                        // lower 32, both as float bits.
                        val dx = Math.abs(
                            Float.fromBits((prev.boundsInRoot().center() shr 32).toInt()) -
                                Float.fromBits((node.boundsInRoot().center() shr 32).toInt()),
                        )
                        val dy = Math.abs(
                            Float.fromBits((prev.boundsInRoot().center() and 0xffffffffL).toInt()) -
                                Float.fromBits((node.boundsInRoot().center() and 0xffffffffL).toInt()),
                        )
                        // The pair is stored as an Offset so the sum below can add both parts at
                        // once.
                        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                        result.add(Offset(packed))
                        previous = current
                    }
                    deltas = result
                }
                val sum: Long
                // With exactly two nodes there is one delta and it is used as the sum.
                if (deltas.size == 1) {
                    sum = (deltas.first() as Offset).packedValue
                } else {
                    if (deltas.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var acc: Any? = deltas.first()
                    val lastIndex = deltas.lastIndex
                    if (1 <= lastIndex) {
                        var i = 1
                        while (true) {
                            val next = (deltas[i] as Offset).packedValue
                            // Adding offsets adds the packed halves, so acc holds the running
                            // sums of dx and dy.
                            acc = (acc as Offset) + Offset(next)
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    sum = (acc as Offset).packedValue
                }
                // Example: centers (0,0), (100,5) and (200,0) give x 200 and y 10, so the result
                // is true; centers stacked at (0,0), (0,50) and (0,100) give x 0 and y 100, so
                // false. Equal sums return false.
                val x = Float.fromBits((sum shr 32).toInt())
                if (!(Float.fromBits((0xffffffffL and sum).toInt()) < x)) {
                    return false
                }
            }
            return true
        }

        // Closes a resource at the end of a block and keeps the first failure as the one that
        // propagates. A null closeable does nothing.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // Without an earlier failure, an exception from close propagates to the caller.
                if (cause == null) {
                    closeable.close()
                    return
                }
                // With an earlier failure, a close exception is attached to cause as suppressed
                // and not thrown, so the caller sees the first exception.
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    cause.addSuppressed(e)
                }
            }
        }

        // Concatenates the chunks into one new array in argument order. The size is summed first
        // so a total that would not fit in an Int fails before any allocation. No chunks, or only
        // empty chunks, give an empty array.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concat(vararg chunks: ByteArray): ByteArray {
            var total = 0
            for (chunk in chunks) {
                // The check compares before adding, so the Int sum cannot overflow. Example: total
                // Int.MAX_VALUE - 10 and a chunk of 20 throw, while a chunk of 10 is accepted.
                if (total > Int.MAX_VALUE - chunk.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                total += chunk.size
            }
            val result = ByteArray(total)
            var offset = 0
            // The second pass copies each chunk at the running offset; the offsets add up to the
            // total computed above.
            for (chunk in chunks) {
                System.arraycopy(chunk, 0, result, offset, chunk.size)
                offset += chunk.size
            }
            return result
        }

        // toIndex is an exclusive bound, so it may equal size; only a larger value throws.
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        // Checks a list of component specs for dependency cycles. It builds a graph from which
        // spec provides which interface, repeatedly removes nodes that nothing depends on, and
        // throws CycleException listing the specs left over when fewer than list.size nodes could
        // be removed.
        @JvmStatic
        fun detectCycles(list: ArrayList<*>) {
            // A spec that provides several interfaces becomes one GraphNode placed in several
            // provider sets, so an edge to it is shared by all of them.
            val map = HashMap<ProviderKey, MutableSet<GraphNode>>(list.size)
            var resolved = 0
            for (item in list) {
                val spec = item as ComponentSpec
                val node = GraphNode(spec)
                for (provided in spec.providedInterfaces as Set<QualifiedType>) {
                    // A value spec registers under a key with the set flag false and must be the
                    // only provider of that type. Any other spec registers under the set key,
                    // where several providers may share one type.
                    val isValue = spec.isValue
                    val key = ProviderKey(provided, !isValue)
                    if (!map.containsKey(key)) {
                        map[key] = HashSet()
                    }
                    val nodes = map[key]!!
                    // Example: two value specs both providing type T collide on the same non-set
                    // key and throw; two set providers of T share the set key.
                    if (!nodes.isEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $provided.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in map.values) {
                for (node in nodes) {
                    for (dependency in node.spec.dependencies as Set<DependencySpec>) {
                        // Only direct-injection dependencies become edges. A set dependency looks
                        // up the set key and any other looks up the single-value key. A target
                        // with no provider adds no edge and is not reported.
                        if (dependency.isDirectInjection) {
                            val isSet = dependency.isSet
                            val providers = map[ProviderKey(dependency.getInterface(), isSet)] ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            // all merges the provider sets, so a node listed under several keys is visited once.
            val all = HashSet<GraphNode>()
            for (nodes in map.values) {
                all.addAll(nodes)
            }
            // Repeatedly take nodes nothing depends on; whatever remains lies on a cycle.
            val roots = HashSet<GraphNode>()
            for (node in all) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            // Example: if C depends on D, C has no dependents and is removed first; that empties
            // D's dependents and D follows. When A and B depend on each other, neither ever
            // becomes a root.
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                resolved++
                for (dependency in node.dependencies as HashSet<GraphNode>) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Every removed node increments resolved, so reaching list.size means each spec was
            // removed and no cycle remains.
            if (resolved == list.size) {
                return
            }
            // The reported specs are those still having both dependents and dependencies; nodes
            // that only depend on a cycle keep their dependencies too.
            val cyclic = ArrayList<Any?>()
            for (node in all) {
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cyclic.add(node.spec)
                }
            }
            throw CycleException("Dependency cycle detected: " + Arrays.toString(cyclic.toArray()))
        }

        // Parses a media type string into a ContentTypeValue that keeps the original text, the
        // lowercase type, and a flat array of parameter names and values.
        @JvmStatic
        fun parseContentType(value: String): ContentTypeValue {
            val typeSubtype = ContentTypeValue.TYPE_SUBTYPE.matcher(value)
            // lookingAt anchors the type and subtype pattern at the start but does not require it
            // to cover the whole string; the rest is read as parameters.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$value\"")
            }
            val locale = Locale.US
            val type = typeSubtype.group(1).lowercase(locale)
            typeSubtype.group(2).lowercase(locale)
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = ContentTypeValue.PARAMETER.matcher(value)
            // Parsing starts where the type and subtype match ended and moves forward to the end
            // of each parameter match until the input is used up.
            var position = typeSubtype.end()
            while (position < value.length) {
                parameter.region(position, value.length)
                if (parameter.lookingAt()) {
                    val name = parameter.group(1)
                    // A match without a name group only moves the position forward and adds
                    // nothing.
                    if (name == null) {
                        position = parameter.end()
                        continue
                    }
                    // Group 2 is tried first and group 3 is used only when it is null.
                    var parameterValue: String? = parameter.group(2)
                    if (parameterValue == null) {
                        parameterValue = parameter.group(3)
                    } else if (parameterValue.startsWith("'") && parameterValue.endsWith("'") &&
                        parameterValue.length > 2
                    ) {
                        // Only a group 2 value wrapped in single quotes and longer than two
                        // characters loses its quotes. Example: 'utf-8' becomes utf-8, while '' is
                        // kept as is.
                        parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                    }
                    // Names and values go in alternating positions, so entry 2k is a name and 2k +
                    // 1 its value, which may be null.
                    parameterNamesAndValues.add(name)
                    parameterNamesAndValues.add(parameterValue)
                    position = parameter.end()
                    continue
                }
                // Any text that matches no parameter pattern stops parsing; the message shows the
                // remaining text and the whole input.
                throw IllegalArgumentException(
                    "Parameter is not formatted correctly: \"${value.substring(position)}\" for: \"$value\"",
                )
            }
            // The parameter list is copied into an array when the result is built.
            return ContentTypeValue(value, type, parameterNamesAndValues.toTypedArray())
        }

        // Builds the outlined copy icon once and caches it in cachedContentCopy; later calls
        // return the cached instance without rebuilding.
        @JvmStatic
        fun contentCopyIcon(): VectorIcon {
            val cached = cachedContentCopy
            if (cached != null) {
                return cached
            }
            val builder = VectorBuilder("Outlined.ContentCopy", false)
            val fillType = VectorDefaults.FILL_TYPE
            val fill = SolidFill(Colors.BLACK)
            // Three closed subpaths are added: the partial outline of the back sheet, the outer
            // outline of the front sheet, and the inner rectangle of the front sheet, all filled
            // with solid black.
            val path = PathBuilder(8)
            path.moveTo(16.0f, 1.0f)
            path.lineTo(4.0f, 1.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(14.0f)
            path.horizontalLineToRelative(2.0f)
            path.lineTo(4.0f, 3.0f)
            path.horizontalLineToRelative(12.0f)
            path.lineTo(16.0f, 1.0f)
            path.close()
            path.moveTo(19.0f, 5.0f)
            path.lineTo(8.0f, 5.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(14.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(11.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(21.0f, 7.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            path.moveTo(19.0f, 21.0f)
            path.lineTo(8.0f, 21.0f)
            path.lineTo(8.0f, 7.0f)
            path.horizontalLineToRelative(11.0f)
            path.verticalLineToRelative(14.0f)
            path.close()
            // All subpaths are added as one path with one fill, so their shared fill type decides
            // how the inner rectangle combines with the outer outline.
            VectorBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            cachedContentCopy = icon
            return icon
        }

        // Builds the outlined lock icon once and caches it in cachedLock, in the same way
        // contentCopyIcon uses its own cache.
        @JvmStatic
        fun lockIcon(): VectorIcon {
            val cached = cachedLock
            if (cached != null) {
                return cached
            }
            val builder = VectorBuilder("Outlined.Lock", false)
            val fillType = VectorDefaults.FILL_TYPE
            val fill = SolidFill(Colors.BLACK)
            val path = PathBuilder(8)
            // Four subpaths: the outer body with its shackle, the inner opening of the shackle,
            // the inner body rectangle and the round keyhole, together as one black-filled path.
            path.moveTo(18.0f, 8.0f)
            path.horizontalLineToRelative(-1.0f)
            path.lineTo(17.0f, 6.0f)
            path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
            path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
            path.verticalLineToRelative(2.0f)
            path.lineTo(6.0f, 8.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(10.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(12.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(20.0f, 10.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            path.moveTo(9.0f, 6.0f)
            path.curveToRelative(0.0f, -1.66f, 1.34f, -3.0f, 3.0f, -3.0f)
            path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
            path.verticalLineToRelative(2.0f)
            path.lineTo(9.0f, 8.0f)
            path.lineTo(9.0f, 6.0f)
            path.close()
            path.moveTo(18.0f, 20.0f)
            path.lineTo(6.0f, 20.0f)
            path.lineTo(6.0f, 10.0f)
            path.horizontalLineToRelative(12.0f)
            path.verticalLineToRelative(10.0f)
            path.close()
            path.moveTo(12.0f, 17.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            path.close()
            VectorBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            cachedLock = icon
            return icon
        }

        // Returns the view's parent, or when it has none, a ViewParent stored in the
        // tag_parent_view tag. A tag of any other type, or no tag at all, gives null.
        @JvmStatic
        fun parentOrTagged(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(R.id.tag_parent_view)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        // Tells whether a selection handle's position lies inside the field's window bounds, edges
        // included. A field without state or without layout coordinates counts as not visible.
        @JvmStatic
        fun isHandleVisible(manager: FieldSelectionManager, isStartHandle: Boolean): Boolean {
            val fieldState = manager.state
            if (fieldState != null) {
                val coordinates = fieldState.coordinates()
                if (coordinates != null) {
                    val bounds = ViewSupport.windowBounds(coordinates)
                    val position = manager.handlePosition(isStartHandle)
                    // handlePosition is packed with x in the upper 32 bits and y in the lower 32,
                    // both as float bits.
                    val x = Float.fromBits((position shr 32).toInt())
                    if (bounds.left <= x && x <= bounds.right) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (bounds.top <= y && y <= bounds.bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Maps a LazyMode ordinal to a holder: 0 gives LockedLazy, 1 gives PublicationLazy, 2
        // gives UnsynchronizedLazy, and any other ordinal throws UnmatchedBranchException.
        @JvmStatic
        fun lazyWithMode(mode: LazyMode, initializer: () -> Any?): LazyValue {
            val ordinal = mode.ordinal
            if (ordinal != 0) {
                val uninitialized = UninitializedMarker.INSTANCE
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw UnmatchedBranchException()
                    }
                    val lazy = UnsynchronizedLazy()
                    lazy.initializer = initializer
                    // Both non-locked holders start with UninitializedMarker.INSTANCE as their
                    // result, which sets them apart from an initializer that returns null.
                    lazy.result = uninitialized
                    return lazy
                }
                val lazy = PublicationLazy()
                lazy.initializer = initializer
                lazy.result = uninitialized
                return lazy
            }
            return LockedLazy(initializer)
        }

        // Shortcut for ordinal 0 of lazyWithMode: it returns a LockedLazy for the given
        // initializer.
        @JvmStatic
        fun synchronizedLazy(initializer: () -> Any?): LockedLazy {
            return LockedLazy(initializer)
        }

        // Splits text of the form address/prefix into a CidrBlock. The address text is passed on
        // unchecked, and the prefix is not range-checked here.
        @JvmStatic
        fun parseCidr(cidr: String): CidrBlock {
            // limit 2 splits only at the first slash, so a/24/x leaves 24/x as the prefix, which
            // parseInt rejects. Text without any slash throws IllegalArgumentException.
            val parts = cidr.split("/", limit = 2)
            if (parts.size != 2) {
                throw IllegalArgumentException("Invalid address")
            }
            val address = parts[0]
            // A prefix that is not a decimal integer throws NumberFormatException rather than the
            // IllegalArgumentException above.
            val prefixLength = Integer.parseInt(parts[1])
            return CidrBlock(address, prefixLength)
        }

        // Plays the animators together and prepends an empty animator as long as the longest delay
        // plus duration, so the set lasts at least that long. The caller's list is changed in
        // place.
        @JvmStatic
        fun playTogetherPadded(set: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var total = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                // Example: one animator with a 100 ms delay and 300 ms duration and one with no
                // delay and 350 ms give 400. An empty list gives a padding of 0.
                total = Math.max(total, animator.duration + startDelay)
            }
            // Empty animator that lasts as long as the longest one in the set.
            val padding: Animator = ValueAnimator.ofInt(0, 0)
            padding.duration = total
            // The padding is inserted at index 0, which moves every original animator one index up
            // in the caller's list.
            animators.add(0, padding)
            set.playTogether(animators)
        }

        // Converts a packed line height into pixels against a font size already in pixels. It
        // returns NaN for unit types it does not handle, so callers can tell when no line height
        // was given.
        @JvmStatic
        fun lineHeightPx(lineHeight: Long, fontSize: Float, density: ScreenDensity): Float {
            val type = TextUnits.typeOf(lineHeight)
            val scale: Float
            if (UnitTypes.same(type, 4294967296L)) {
                // With fontScale at or below 1.05, the first unit type is converted directly
                // through density; above it, the line height is kept as a ratio to the font size
                // so it grows with the scaled font.
                if (!(density.fontScale().toDouble() > 1.05)) {
                    return density.toPx(lineHeight)
                }
                val fontSizeSp = density.toSp(fontSize)
                // Example: lineHeight 24 with a font size of 40 px that density.toSp turns into 20
                // gives a scale of 1.2 and a result of 48 px.
                scale = TextUnits.valueOf(lineHeight) / TextUnits.valueOf(fontSizeSp)
            } else {
                // Any unit type other than the two handled here returns NaN.
                if (!UnitTypes.same(type, 8589934592L)) {
                    return Float.NaN
                }
                // The second unit type is a plain multiplier of the font size. Example: 1.5 with a
                // 32 px font gives 48 px.
                scale = TextUnits.valueOf(lineHeight)
            }
            return scale * fontSize
        }
    }
}
