/*
 * Renders one of several composable bodies behind a single three-argument function, chosen by
 * caseIndex: a text-field placeholder, an update sheet, top-bar icon actions, the notices, orders,
 * plans and proxy screens, and the theme and color pickers. Each call gets its content parameter
 * in p1, the ComposeContext in p2 and the change flags in p3, while the three captures hold the
 * state, view models or callbacks for that case. The screen cases read a MutableValue and pick one
 * branch (loading, error with retry, empty, or list), each inside its own replace group.
 * View-model actions are wrapped in reference objects and cached through rememberedValue, and are
 * rebuilt only when the captured instance changes.
 */
package app.ui.compose

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.main.UiUtils as Buttons
import checks.Preconditions
import composelayout.Arrangements
import composelayout.BoxPolicies
import composelayout.ColumnPolicies
import composelayout.Insets
import composelayout.RowPolicies
import composelayout.SpacedArrangement
import composelayout.Spacers
import app.ui.theme.Spacing as Paddings
import dimens.Sizes
import dimens.Spacing
import empty.EmptyViews
import errors.ErrorViews
import androidx.compose.ui.hapticfeedback.HapticFeedback as Tracker
import font.Weights
import app.nav.compose.ActionHandler
import components.CommonComponents as IconButtons
import kotlin.reflect.KFunction
import lambdas.ComposableLambdas
import layoutnodes.KeyHashes
import lists.ListItemsLambda
import loading.LoadPhase
import material.ColorPalette as Palette
import material.PaletteLocals
import material.RadioColorSpecs
import material.Radios
import material.Texts
import node.NodeOps
import notices.NoticeListContent
import app.notice.NoticeUiState
import app.notice.NoticeViewModel
import app.orders.OrdersViewModel as OrdersData
import app.ui.screen.OrdersData as OrdersState
import app.billing.BillingViewModel
import plans.PaymentViewModel
import app.billing.PlansData as PlansState
import progress.Progress
import references.ActionReference as ActionInvoker
import app.proxy.ui.FlowStateHolder
import app.proxy.ui.ProxyUiState
import refresh.PullRefresh
import references.ActionReference as ActionRef
import runtime.ComposeContext
import runtime.Composers
import runtime.MutableValue
import runtime.Updaters
import settings.ColorOption
import settings.ThemeOption
import androidx.compose.ui.text.style.TextAlign
import text.TextStyleSpec
import theme.AppColors
import theme.AppIcons
import theme.AppLocals
import theme.TextStyles
import ui.Alignments
import ui.Materializer
import ui.ModifierBase
import app.ui.details.Available as UpdateAvailable
import widgets.Widgets
import app.ui.components.ButtonStyle
import com.cyravex.app.R

// Shared three-argument composable lambda; caseIndex selects which content is emitted.
class ScreenContentLambda(val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?, val caseIndex: Int) : Function3<Any?, Any?, Any?, Any> {

  // Placeholder for a text field: text to check, placeholder style, placeholder text.
  constructor(text: String, style: TextStyleSpec, placeholder: String) : this(text, placeholder, style, 0)

  /**
   * Dispatches on caseIndex. p2 must be a ComposeContext and p3 a Number, or the casts throw
   * ClassCastException. The captures are cast per case, so a capture of the wrong type fails only
   * when that case runs. Each branch returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    // Used as the start of the modifier chains built below when no outer modifier is given.
    val emptyModifier = ModifierBase.empty
    // Compared by identity with rememberedValue() to tell a slot that has never been written from
    // one that holds a cached object.
    val emptyMarker = Composers.empty
    // Values 0 to 7 have their own branches; any other caseIndex, negative ones included, renders
    // the color picker in the else branch.
    when (caseIndex) {
      0 -> {
        // Text field decoration: shows the placeholder while the text is empty.
        val innerTextField = p1 as Function2<Any?, Any?, Any?>
        val `$composer` = p2 as ComposeContext
        var `$dirty` = (p3 as Number).toInt()
        // If the incoming flags carry no state for the inner field, it is derived here: 4 when
        // changedInstance reports a new lambda instance, 2 when the instance is the same.
        if ((`$dirty` and 6) == 0) {
          `$dirty` = `$dirty` or if (`$composer`.changedInstance(innerTextField)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer reports
        // skipping; in every other case the placeholder and field are emitted again.
        if ((`$dirty` and 0x13) == 18 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // The group wraps only the conditional placeholder, so switching between empty and
          // non-empty text adds or removes that one text without shifting the slots of the inner
          // field that follows.
          `$composer`.startReplaceGroup(1745808956)
          // The placeholder shows only for an empty string: "" shows it, while "a" and a single
          // space both hide it, because nothing is trimmed.
          if (!(firstCapture as String).isNotEmpty()) {
            val placeholderColor = (`$composer`.consume(PaletteLocals.palette) as Palette).secondaryText
            // Copies the captured style and overrides only its color with the palette's secondary
            // text color; the other arguments are defaults, so size and font come from
            // thirdCapture.
            val placeholderStyle = TextStyleSpec.copy(thirdCapture as TextStyleSpec, placeholderColor, 0L, null, null, null, 0L, 0L, 0L, null, 16777214)
            Texts.text(secondCapture as String, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, placeholderStyle, `$composer`, 0, 3072, 57342)
          }
          `$composer`.endGroup(false)
          // Emitted after the placeholder and outside its group, so the field is present whether
          // the text is empty or not; only the bits in 0xe of $dirty are passed on.
          innerTextField(`$composer`, `$dirty` and 0xe)
        }
        return Unit
      }
      1 -> {
        // Update sheet: title, changelog title, changelog and two buttons.
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        // Same skip rule as case 0, but p1 is unused here, so only the composer's own flags are
        // checked.
        if ((`$changed` and 0x11) == 16 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // A one-element format-argument array, so the title string receives versionName as its
          // only argument.
          val titleArgs = arrayOfNulls<Any?>(1)
          val `$this$versionValue` = firstCapture as UpdateAvailable
          titleArgs[0] = `$this$versionValue`.versionName
          // stringResource formats the template with titleArgs and reads it from the current
          // composition's resources.
          val titleText = stringResource(R.string.update_available_title, titleArgs, `$composer`)
          val titleStyle = TextStyles.body
          val paletteLocal = PaletteLocals.palette
          val titleColor = (`$composer`.consume(paletteLocal) as Palette).secondaryText
          // The same modifier value is passed to the title text and to both buttons at the end of
          // the sheet.
          val titleAlignment = androidx.compose.foundation.layout.d_2.a
          Texts.text(
            titleText,
            titleAlignment,
            titleColor,
            0L,
            null,
            null,
            0L,
            TextAlign(3),
            0L,
            0,
            false,
            0,
            0,
            titleStyle,
            `$composer`,
            48,
            1572864,
            65016,
          )
          // Medium spacing goes below the title and again below the changelog body; small spacing
          // (copySpacing) is used elsewhere.
          val topSpacing = Spacing.medium
          Spacers.spacer(`$composer`, androidx.compose.foundation.layout.d_2.b(emptyModifier, topSpacing))

          // Changelog title, with a string resource as fallback.
          `$composer`.startReplaceGroup(1175123191)
          // A null changelogTitle falls back to a string resource. The fallback is read only in
          // that case, which is why the lookup sits inside a replace group.
          val titleVal = `$this$versionValue`.changelogTitle
          val changelogTitleText =
            titleVal ?: stringResource(R.string.update_changelog_title, `$composer`)
          // Closes the fallback group before the text is emitted, so the text's slots are the same
          // whichever source supplied the title.
          `$composer`.endGroup(false)
          val titleCopyStyle = TextStyles.label
          val titleCopyWeight = Weights.medium
          Texts.text(
            changelogTitleText,
            null,
            (`$composer`.consume(paletteLocal) as Palette).primaryText,
            0L,
            titleCopyWeight,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            titleCopyStyle,
            `$composer`,
            196608,
            1572864,
            65498,
          )
          // Small gap between the changelog title and body; it is reused between the two buttons.
          val copySpacing = Spacing.small
          Spacers.spacer(`$composer`, androidx.compose.foundation.layout.d_2.b(emptyModifier, copySpacing))

          // Changelog body, with a string resource as fallback.
          `$composer`.startReplaceGroup(1175133452)
          // A null changelog uses the default text resource, inside its own group for the same
          // reason as the title.
          val changelog = `$this$versionValue`.changelog
          val changelogBodyText =
            changelog ?: stringResource(R.string.update_changelog_default, `$composer`)
          `$composer`.endGroup(false)
          // The body reuses titleStyle (the body text style) with the secondary text color, so it
          // matches the sheet title rather than the label-styled changelog title.
          Texts.text(
            changelogBodyText,
            null,
            (`$composer`.consume(paletteLocal) as Palette).secondaryText,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            titleStyle,
            `$composer`,
            0,
            1572864,
            65530,
          )
          Spacers.spacer(`$composer`, androidx.compose.foundation.layout.d_2.b(emptyModifier, topSpacing))

          // Primary button.
          val primaryLabel = stringResource(R.string.update_now, `$composer`)
          // secondCapture must be a no-argument action; it runs when the primary update button is
          // pressed.
          val primaryColors = ButtonStyle.Primary
          Buttons.StyledButton(primaryLabel, secondCapture as () -> Unit, titleAlignment, primaryColors, false, false, null, `$composer`, 3456, 0, 2032)
          Spacers.spacer(`$composer`, androidx.compose.foundation.layout.d_2.b(emptyModifier, copySpacing))

          // Neutral button.
          val neutralLabel = stringResource(R.string.update_later, `$composer`)
          val neutralColors = ButtonStyle.Neutral
          // thirdCapture is the action for the neutral "later" button; the button order on screen
          // follows the call order.
          Buttons.StyledButton(neutralLabel, thirdCapture as () -> Unit, titleAlignment, neutralColors, false, false, null, `$composer`, 3456, 0, 2032)
        }
        return Unit
      }
      2 -> {
        // Top app bar actions: three icon buttons.
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        if ((`$changed` and 0x11) == 16 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // The three captures are the click actions in order: support, notices, profile. Each
          // must be a () -> Unit or the cast throws.
          IconButtons.IconTextButton(AppIcons.leadingIcon, stringResource(R.string.top_bar_support, `$composer`), firstCapture as () -> Unit, null, false, `$composer`, 6, 24)
          IconButtons.IconTextButton(AppIcons.centerIcon, stringResource(R.string.top_bar_notices, `$composer`), secondCapture as () -> Unit, null, false, `$composer`, 6, 24)
          IconButtons.IconTextButton(AppIcons.trailingIcon, stringResource(R.string.top_bar_profile, `$composer`), thirdCapture as () -> Unit, null, false, `$composer`, 6, 24)
        }
        return Unit
      }
      3 -> {
        // Notices screen body: loading placeholder or pull-to-refresh list.
        val `$this$Crossfade` = p1 as Insets
        // p1 holds the insets applied to every branch's modifier.
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        var `$dirty` = `$changed`
        // Unlike case 0, the insets are compared by value with changed(), so an equal Insets
        // object does not count as a change.
        if ((`$changed` and 6) == 0) `$dirty` =
          `$dirty` or if (`$composer`.changed(`$this$Crossfade`)) 4 else 2
        if ((`$dirty` and 0x13) == 18 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // The state is re-read through .value for each check, so each check sees the holder's
          // current value.
          val notices = secondCapture as MutableValue
          // The loading phase shows only a placeholder, whatever data was loaded before; every
          // other phase goes to the list branch.
          if ((notices.value as NoticeUiState).phase == LoadPhase.loading) {
            `$composer`.startReplaceGroup(-1109156220)
            Widgets.loadingPlaceholder(androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`), `$composer`, 0)
            `$composer`.endGroup(false)
          } else {
            `$composer`.startReplaceGroup(-1109040373)
            val errorMessageRes = (notices.value as NoticeUiState).errorMessageRes
            // The pull indicator is active only in the refreshing phase. In any other non-loading
            // phase the list is shown with the indicator off.
            val isPullLoading = (notices.value as NoticeUiState).phase == LoadPhase.refreshing
            `$composer`.startReplaceGroup(-1144149313)
            val vm = firstCapture as NoticeViewModel
            val vmChanged = `$composer`.changedInstance(vm)
            // A cached refresh reference from an earlier composition is reused if it exists.
            var refreshRef = `$composer`.rememberedValue()
            // A new refresh reference is made only when the view model instance changed or the
            // slot is still empty. This keeps the callback identity stable across recompositions.
            if (vmChanged || refreshRef === emptyMarker) {
              refreshRef = ActionRef(0, vm, NoticeViewModel::class.java, "refresh", "refresh()V", 0, 3)
              `$composer`.updateRememberedValue(refreshRef)
            }
            // The cached object is treated as a function reference and then as a () -> Unit when
            // passed to the pull-refresh box.
            val refreshBox = refreshRef as KFunction<*>
            `$composer`.endGroup(false)
            // Pull to refresh calls vm.refresh through the cached reference. The list content gets
            // the error resource, the view model and both state holders.
            PullRefresh.pullRefreshBox(
              isPullLoading,
              refreshBox as () -> Unit,
              androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`),
              ComposableLambdas.rememberLambda(
                728626528,
                NoticeListContent(errorMessageRes, vm, notices, thirdCapture as MutableValue),
                `$composer`,
              ),
              `$composer`,
              3072,
            )
            `$composer`.endGroup(false)
          }
        }
        return Unit
      }
      4 -> {
        // Orders screen body: loading, error with retry, empty message or list.
        val `$this$Crossfade` = p1 as Insets
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        var `$dirty` = `$changed`
        // Insets are compared by value, as in case 3.
        if ((`$changed` and 6) == 0) `$dirty` =
          `$dirty` or if (`$composer`.changed(`$this$Crossfade`)) 4 else 2
        if ((`$dirty` and 0x13) == 18 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // All branch checks below read the orders, phase and error from this one state holder.
          val ordersState = secondCapture as MutableValue
          val errorRes = (ordersState.value as OrdersState).errorMessageRes
          // The loading box shows only when the phase is loading and there are no orders yet. For
          // example, loading with 3 cached orders skips this branch and shows the list with the
          // pull indicator off.
          if ((ordersState.value as OrdersState).phase == LoadPhase.loading && (ordersState.value as OrdersState).orders.isEmpty()) {
            `$composer`.startReplaceGroup(1408690044)
            // Loading state, centered in a box.
            val loadingColumn = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.d_2.c, `$this$Crossfade`)
            // A centered box policy, so the single loading indicator is centered in the padded
            // area.
            val measurePolicy = BoxPolicies.boxPolicy(Alignments.center, false)
            // The compound key hash is read before the node starts; it is written to the node
            // below only when it differs.
            val loadingCompositeKeyHashCode = `$composer`.compoundKeyHash
            val loadingLocalMap = `$composer`.currentLocalMap()
            val loadingModifier = Materializer.materialize(`$composer`, loadingColumn)
            val realFactory = NodeOps.constructor
            // Starts a layout node in the slot table. It must be matched by endGroup(true) after
            // the node's children.
            `$composer`.startReusableNode()
            // A new node is created on first insertion; on recomposition the existing node is
            // reused.
            if (`$composer`.inserting) `$composer`.createNode(realFactory) else `$composer`.useNode()
            // Measure policy and locals are written through Updaters.set; when and whether a write
            // is repeated depends on Updaters.set.
            Updaters.set(`$composer`, NodeOps.setMeasurePolicy, measurePolicy)
            Updaters.set(`$composer`, NodeOps.setLocals, loadingLocalMap)
            val updateLoadingHash = NodeOps.setCompositeKeyHash
            // The hash is written on insertion, or when the remembered value no longer matches the
            // current compound hash.
            if (`$composer`.inserting || `$composer`.rememberedValue() != loadingCompositeKeyHashCode) {
              KeyHashes.update(loadingCompositeKeyHashCode, `$composer`, loadingCompositeKeyHashCode, updateLoadingHash)
            }
            Updaters.set(`$composer`, NodeOps.setModifier, loadingModifier)
            Widgets.loadingIndicator(0, 3, `$composer`, null, null)
            // endGroup(true) closes the layout node opened by startReusableNode; the next call
            // closes the replace group.
            `$composer`.endGroup(true)
            `$composer`.endGroup(false)
          } else {
            val retry = firstCapture as OrdersData
            // The error view shows only when there is an error and no orders. An error with orders
            // already loaded shows the list instead, so existing data stays visible.
            if (errorRes != null && (ordersState.value as OrdersState).orders.isEmpty()) {
              `$composer`.startReplaceGroup(1409102530)
              val errorText = stringResource(errorRes, `$composer`)
              `$composer`.startReplaceGroup(-231636244)
              val retryChanged = `$composer`.changedInstance(retry)
              var retryRef = `$composer`.rememberedValue()
              // The retry reference is rebuilt only when the orders view model instance changes.
              if (retryChanged || retryRef === emptyMarker) {
                val fn = ActionRef(0, retry, OrdersData::class.java, "retry", "retry()V", 0, 6)
                `$composer`.updateRememberedValue(fn)
                retryRef = fn
              }
              val retryWrapper = retryRef as KFunction<*>
              `$composer`.endGroup(false)
              // Pressing retry calls retry on the captured orders view model.
              ErrorViews.errorWithRetry(errorText, retryWrapper as () -> Unit, androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`), `$composer`, 0, 0)
              `$composer`.endGroup(false)
            } else if ((ordersState.value as OrdersState).orders.isEmpty()) {
              `$composer`.startReplaceGroup(1409365224)
              // Empty state.
              EmptyViews.emptyMessage(
                stringResource(R.string.orders_empty, `$composer`),
                androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`),
                `$composer`,
                0,
              )
              `$composer`.endGroup(false)
            } else {
              `$composer`.startReplaceGroup(1409603924)
              // Same rule as notices: the indicator is on only in the refreshing phase.
              val isOrdersPullLoading = (ordersState.value as OrdersState).phase == LoadPhase.refreshing
              `$composer`.startReplaceGroup(-231620178)
              // The refresh reference is keyed on the same orders view model as retry, in a
              // separate group and slot, so each reference is cached on its own.
              val refreshChanged = `$composer`.changedInstance(retry)
              var refreshRef = `$composer`.rememberedValue()
              if (refreshChanged || refreshRef === emptyMarker) {
                refreshRef = ActionRef(0, retry, OrdersData::class.java, "refresh", "refresh()V", 0, 7)
                `$composer`.updateRememberedValue(refreshRef)
              }
              val refreshBox = refreshRef as KFunction<*>
              `$composer`.endGroup(false)
              PullRefresh.pullRefreshBox(
                isOrdersPullLoading,
                refreshBox as () -> Unit,
                androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`),
                ComposableLambdas.rememberLambda(
                  1905717381,
                  ListContentLambda(ordersState, retry, thirdCapture as Function1<*, *>, 5),
                  `$composer`,
                ),
                `$composer`,
                3072,
              )
              `$composer`.endGroup(false)
            }
          }
        }
        return Unit
      }
      5 -> {
        // Plans screen body: progress indicator, error with retry, empty message or list.
        val `$this$Crossfade` = p1 as Insets
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        var `$dirty` = `$changed`
        if ((`$changed` and 6) == 0) `$dirty` =
          `$dirty` or if (`$composer`.changed(`$this$Crossfade`)) 4 else 2
        if ((`$dirty` and 0x13) == 18 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          val plansState = secondCapture as MutableValue
          val errorRes = (plansState.value as PlansState).errorMessageRes
          // Unlike orders, the loading phase replaces the whole screen even when plans are already
          // loaded.
          if ((plansState.value as PlansState).phase == LoadPhase.loading) {
            `$composer`.startReplaceGroup(-1301417229)
            // Loading state, centered in a box.
            val loadingColumn = androidx.compose.foundation.layout.d_2.c
            val measurePolicy = BoxPolicies.boxPolicy(Alignments.center, false)
            val loadingCompositeKeyHashCode = `$composer`.compoundKeyHash
            val loadingLocalMap = `$composer`.currentLocalMap()
            val loadingModifier = Materializer.materialize(`$composer`, loadingColumn)
            val realFactory = NodeOps.constructor
            `$composer`.startReusableNode()
            if (`$composer`.inserting) `$composer`.createNode(realFactory) else `$composer`.useNode()
            Updaters.set(`$composer`, NodeOps.setMeasurePolicy, measurePolicy)
            Updaters.set(`$composer`, NodeOps.setLocals, loadingLocalMap)
            val updateLoadingHash = NodeOps.setCompositeKeyHash
            if (`$composer`.inserting || `$composer`.rememberedValue() != loadingCompositeKeyHashCode) {
              KeyHashes.update(loadingCompositeKeyHashCode, `$composer`, loadingCompositeKeyHashCode, updateLoadingHash)
            }
            Updaters.set(`$composer`, NodeOps.setModifier, loadingModifier)
            // The indicator is sized from Sizes.progressIndicator.
            Progress.circularIndicator(androidx.compose.foundation.layout.d_2.h(emptyModifier, Sizes.progressIndicator), `$composer`, 6)
            `$composer`.endGroup(true)
            `$composer`.endGroup(false)
          } else {
            val billingViewModel = firstCapture as BillingViewModel
            // Error shows only with an empty plan list, as in the orders case; with plans present,
            // the list is shown.
            if (errorRes != null && (plansState.value as PlansState).plans.isEmpty()) {
              `$composer`.startReplaceGroup(-1301097991)
              val errorText = stringResource(errorRes, `$composer`)
              `$composer`.startReplaceGroup(-41967403)
              val retryChanged = `$composer`.changedInstance(billingViewModel)
              var retryRef = `$composer`.rememberedValue()
              if (retryChanged || retryRef === emptyMarker) {
                // Retry calls BillingViewModel.retry. It is cached until the billing view model
                // instance changes.
                val fn = ActionRef(0, billingViewModel, BillingViewModel::class.java, "retry", "retry()V", 0, 15)
                `$composer`.updateRememberedValue(fn)
                retryRef = fn
              }
              val retryWrapper = retryRef as KFunction<*>
              `$composer`.endGroup(false)
              ErrorViews.errorWithRetry(errorText, retryWrapper as () -> Unit, androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`), `$composer`, 0, 0)
              `$composer`.endGroup(false)
            } else if ((plansState.value as PlansState).plans.isEmpty()) {
              `$composer`.startReplaceGroup(-1300836320)
              // Empty state.
              EmptyViews.emptyMessage(
                stringResource(R.string.plans_empty, `$composer`),
                androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`),
                `$composer`,
                0,
              )
              `$composer`.endGroup(false)
            } else {
              `$composer`.startReplaceGroup(-1300600968)
              // The indicator is on only in the refreshing phase.
              val isBillingPullLoading = (plansState.value as PlansState).phase == LoadPhase.refreshing
              `$composer`.startReplaceGroup(-41951401)
              val refreshChanged = `$composer`.changedInstance(billingViewModel)
              var refreshRef = `$composer`.rememberedValue()
              if (refreshChanged || refreshRef === emptyMarker) {
                // Pull to refresh calls BillingViewModel.refresh; the reference is cached the same
                // way as retry.
                val fn = ActionRef(0, billingViewModel, BillingViewModel::class.java, "refresh", "refresh()V", 0, 16)
                `$composer`.updateRememberedValue(fn)
                refreshRef = fn
              }
              val refreshBox = refreshRef as KFunction<*>
              `$composer`.endGroup(false)
              PullRefresh.pullRefreshBox(
                isBillingPullLoading,
                refreshBox as () -> Unit,
                androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`),
                ComposableLambdas.rememberLambda(
                  -726826076,
                  PlansListContent(plansState, thirdCapture as PaymentViewModel),
                  `$composer`,
                ),
                `$composer`,
                3072,
              )
              `$composer`.endGroup(false)
            }
          }
        }
        return Unit
      }
      6 -> {
        // Proxy list body: error with retry, empty message or lazy list.
        val `$this$Crossfade` = p1 as Insets
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        var `$dirty` = `$changed`
        if ((`$changed` and 6) == 0) `$dirty` =
          `$dirty` or if (`$composer`.changed(`$this$Crossfade`)) 4 else 2
        if ((`$dirty` and 0x13) == 18 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // The error comes from its own state holder and not from the proxy state. A null value
          // means there is no error; it is read as a string resource id otherwise.
          val errorMessageRes = (thirdCapture as MutableValue).value as Int?
          val sessionState = firstCapture as FlowStateHolder
          val proxyState = secondCapture as MutableValue
          // There is no loading branch. The error view shows only when there are no items, so with
          // items present the list is shown whatever the error.
          if (errorMessageRes != null && (proxyState.value as ProxyUiState).items.isEmpty()) {
            `$composer`.startReplaceGroup(1476364041)
            val errorText = stringResource(errorMessageRes, `$composer`)
            `$composer`.startReplaceGroup(-1476392867)
            // Retry is cached against the FlowStateHolder instance and calls its retry method.
            val retryChanged = `$composer`.changedInstance(sessionState)
            var retryRef = `$composer`.rememberedValue()
            if (retryChanged || retryRef === emptyMarker) {
              retryRef = ActionInvoker(0, sessionState, FlowStateHolder::class.java, "retry", "retry()V", 0, 2)
              `$composer`.updateRememberedValue(retryRef)
            }
            val retryWrapper = retryRef as KFunction<*>
            `$composer`.endGroup(false)
            ErrorViews.errorWithRetry(errorText, retryWrapper as () -> Unit, androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`), `$composer`, 0, 0)
            `$composer`.endGroup(false)
          } else if ((proxyState.value as ProxyUiState).items.isEmpty()) {
            `$composer`.startReplaceGroup(1476597316)
            // Empty state.
            EmptyViews.emptyMessage(
              stringResource(R.string.servers_empty, `$composer`),
              androidx.compose.foundation.layout.c_2.g(emptyModifier, `$this$Crossfade`),
              `$composer`,
              0,
            )
            `$composer`.endGroup(false)
          } else {
            `$composer`.startReplaceGroup(1476881617)
            // The list container combines a base modifier with the insets and then adds horizontal
            // padding from the theme.
            val innerContainer = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.d_2.c, `$this$Crossfade`)
            val innerContentPadding = androidx.compose.foundation.layout.c_2.j(innerContainer, Paddings.horizontalPadding, 0.0f, 2)
            val innerArrangement = Arrangements.start
            val itemGap = Spacing.small
            // Items are separated by the small spacing gap.
            val itemSpacing = SpacedArrangement(itemGap)
            `$composer`.startReplaceGroup(-1476369401)
            // The item builder is rebuilt when the proxy state holder changes by value or the
            // session holder changes by instance; otherwise the cached builder is reused.
            val keysChanged = `$composer`.changed(proxyState) or `$composer`.changedInstance(sessionState)
            var itemsRef = `$composer`.rememberedValue()
            if (keysChanged || itemsRef === emptyMarker) {
              // The builder captures both holders, so the items it emits read the current proxy
              // state through proxyState.
              itemsRef = ListItemsLambda(5, sessionState, proxyState)
              `$composer`.updateRememberedValue(itemsRef)
            }
            val itemsContent = itemsRef as Function1<*, *>
            `$composer`.endGroup(false)
            // The lazy list receives the spacing, padding and cached item builder.
            Widgets.lazyList(24576, 494, itemSpacing, null, null, `$composer`, itemsContent, null, innerContentPadding, null, null, false)
            `$composer`.endGroup(false)
          }
        }
        return Unit
      }
      7 -> {
        // Theme picker: one selectable row with a radio button per theme option.
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        // Same skip rule as the other sheet-style cases; p1 is unused.
        if ((`$changed` and 0x11) == 16 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // One selectable row for each option, in the order of ThemeOption.all.
          for (row in ThemeOption.all) {
            // A row is selected when it equals the captured current option; at most one row
            // matches unless equals treats several options as equal.
            val isSelected = (firstCapture as ThemeOption) == row
            val labelOuterModifierRaw = ModifierBase.empty
            val rowFillModifier = androidx.compose.foundation.layout.d_2.a

            // Click handler for the selectable row.
            `$composer`.startReplaceGroup(1456514176)
            // secondCapture is a HapticFeedback and thirdCapture the selection callback; both go
            // into the row's click handler.
            val selectableTracker = secondCapture as Tracker
            val trackerChanged = `$composer`.changedInstance(selectableTracker)
            val onSelectComposite = thirdCapture as Function1<*, *>
            // The handler is rebuilt if the feedback instance, the callback or the row option
            // changes. With a fixed option list, only the first two usually change.
            val handlerKeysChanged = trackerChanged or `$composer`.changed(onSelectComposite) or `$composer`.changed(row)
            var handlerRef = `$composer`.rememberedValue()
            if (handlerKeysChanged || handlerRef === emptyMarker) {
              // The handler holds the feedback, the callback and this row's option.
              handlerRef = ActionHandler(selectableTracker, onSelectComposite, row, 6)
              `$composer`.updateRememberedValue(handlerRef)
            }
            val selectableHandler = handlerRef as () -> Unit
            `$composer`.endGroup(false)
            // The row is made selectable with its selected state and the cached handler.
            val selectableModifier = androidx.compose.foundation.selection.b_2.b(rowFillModifier, isSelected, selectableHandler)
            val rowGap = Spacing.small
            // Each row gets small vertical spacing from Spacing.small.
            val verticalPadding = androidx.compose.foundation.layout.c_2.j(selectableModifier, 0.0f, rowGap, 1)

            // Row holding the radio button and the label.
            val boxAlignment = Alignments.centerVertically
            // The row policy centers the radio button and label vertically.
            val boxPolicy = RowPolicies.rowPolicy(Arrangements.start, boxAlignment, `$composer`, 48)
            val boxCompositeKeyHashCode = `$composer`.compoundKeyHash
            val boxLocalMap = `$composer`.currentLocalMap()
            // The modifier with the click handler and padding is materialized and set on the row
            // node below.
            val boxModifier = Materializer.materialize(`$composer`, verticalPadding)
            val boxFactory = NodeOps.constructor
            `$composer`.startReusableNode()
            if (`$composer`.inserting) `$composer`.createNode(boxFactory) else `$composer`.useNode()
            Updaters.set(`$composer`, NodeOps.setMeasurePolicy, boxPolicy)
            Updaters.set(`$composer`, NodeOps.setLocals, boxLocalMap)
            val boxSetHash = NodeOps.setCompositeKeyHash
            if (`$composer`.inserting || `$composer`.rememberedValue() != boxCompositeKeyHashCode) {
              KeyHashes.update(boxCompositeKeyHashCode, `$composer`, boxCompositeKeyHashCode, boxSetHash)
            }
            Updaters.set(`$composer`, NodeOps.setModifier, boxModifier)

            // RadioButton.
            `$composer`.startReplaceGroup(2096476874)
            // Radio colors come from the app color local; only the accent color is used.
            val radioColors = `$composer`.consume(AppLocals.localAppColors) as AppColors
            `$composer`.endGroup(false)
            // The radio button shows isSelected. Row selection goes through the row's handler.
            Radios.radioButton(isSelected, null, false, RadioColorSpecs.ofColor(radioColors.accent, `$composer`), `$composer`, 48)

            // Label; weight depends on the selected state.
            val titleText = stringResource(row.labelRes, `$composer`)
            // The selected option's label is bold and the others regular, so the choice shows in
            // the text as well as the radio button.
            val titleFontWeight = if (isSelected) Weights.bold else Weights.regular
            val titleTextStyle = TextStyles.label
            val titleColor = (`$composer`.consume(PaletteLocals.palette) as Palette).primaryText
            Texts.text(
              titleText,
              androidx.compose.foundation.layout.c_2.k(labelOuterModifierRaw, rowGap, 0.0f, 0.0f, 0.0f, 14),
              titleColor,
              0L,
              titleFontWeight,
              null,
              0L,
              null,
              0L,
              0,
              false,
              0,
              0,
              titleTextStyle,
              `$composer`,
              48,
              1572864,
              65496,
            )
            // Closes this row's layout node before the next option starts its own.
            `$composer`.endGroup(true)
          }
        }
        return Unit
      }
      else -> {
        // Color picker: selectable rows with a radio button, label and subtitle.
        val `$composer` = p2 as ComposeContext
        val `$changed` = (p3 as Number).toInt()
        if ((`$changed` and 0x11) == 16 && `$composer`.isSkipping()) {
          `$composer`.skipToGroupEnd()
        } else {
          // One row for each color option, in the order of ColorOption.all.
          for (schemeEntry in ColorOption.all) {
            val isSelected = (firstCapture as ColorOption) == schemeEntry
            val rowFillModifier = androidx.compose.foundation.layout.d_2.a

            // Click handler for the selectable row.
            `$composer`.startReplaceGroup(-397903040)
            val selectableTracker = secondCapture as Tracker
            val trackerChanged = `$composer`.changedInstance(selectableTracker)
            val onSelectComposite = thirdCapture as Function1<*, *>
            // The cache keys are the same as for theme rows: feedback instance, callback and row
            // option.
            val handlerKeysChanged = trackerChanged or `$composer`.changed(onSelectComposite) or `$composer`.changed(schemeEntry)
            var handlerRef = `$composer`.rememberedValue()
            if (handlerKeysChanged || handlerRef === emptyMarker) {
              // Same handler shape as the theme picker, built for this color option.
              handlerRef = ActionHandler(selectableTracker, onSelectComposite, schemeEntry, 7)
              `$composer`.updateRememberedValue(handlerRef)
            }
            val selectableHandler = handlerRef as () -> Unit
            `$composer`.endGroup(false)
            val selectableModifier = androidx.compose.foundation.selection.b_2.b(rowFillModifier, isSelected, selectableHandler)
            val rowGap = Spacing.small
            val verticalPadding = androidx.compose.foundation.layout.c_2.j(selectableModifier, 0.0f, rowGap, 1)

            // Row holding the radio button and a weighted column.
            val boxAlignment = Alignments.centerVertically
            // The row holds the radio button and a column for the title and subtitle.
            val boxPolicy = RowPolicies.rowPolicy(Arrangements.start, boxAlignment, `$composer`, 48)
            val boxCompositeKeyHashCode = `$composer`.compoundKeyHash
            val boxLocalMap = `$composer`.currentLocalMap()
            val boxModifier = Materializer.materialize(`$composer`, verticalPadding)
            // The factory and setters are kept in locals and used again for the nested column
            // node.
            val realFactory = NodeOps.constructor
            `$composer`.startReusableNode()
            if (`$composer`.inserting) `$composer`.createNode(realFactory) else `$composer`.useNode()
            val setPolicy = NodeOps.setMeasurePolicy
            Updaters.set(`$composer`, setPolicy, boxPolicy)
            val setLocals = NodeOps.setLocals
            Updaters.set(`$composer`, setLocals, boxLocalMap)
            val boxSetHash = NodeOps.setCompositeKeyHash
            if (`$composer`.inserting || `$composer`.rememberedValue() != boxCompositeKeyHashCode) {
              KeyHashes.update(boxCompositeKeyHashCode, `$composer`, boxCompositeKeyHashCode, boxSetHash)
            }
            val setModifier = NodeOps.setModifier
            Updaters.set(`$composer`, setModifier, boxModifier)

            // RadioButton.
            `$composer`.startReplaceGroup(2096476874)
            val radioColors = `$composer`.consume(AppLocals.localAppColors) as AppColors
            `$composer`.endGroup(false)
            Radios.radioButton(isSelected, null, false, RadioColorSpecs.ofColor(radioColors.accent, `$composer`), `$composer`, 48)

            // Label column, weight(1f).
            if (!(1.0f > 0.0)) {
              Preconditions.illegalArgument("invalid weight; must be greater than zero")
            }
            // The column gets weight 1 inside the row, so it takes the width left after the radio
            // button, with a gap from rowGap.
            val labelOuterModifier = androidx.compose.foundation.layout.c_2.k(LayoutWeightElement(1.0f, true), rowGap, 0.0f, 0.0f, 0.0f, 14)
            // The column stacks the title above the subtitle, aligned to the start.
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, `$composer`, 0)
            val colCompositeKeyHashCode = `$composer`.compoundKeyHash
            val colLocalMap = `$composer`.currentLocalMap()
            val colModifier = Materializer.materialize(`$composer`, labelOuterModifier)
            // Starts the nested column node inside the row node; it must be closed before the row.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) `$composer`.createNode(realFactory) else `$composer`.useNode()
            Updaters.set(`$composer`, setPolicy, columnPolicy)
            Updaters.set(`$composer`, setLocals, colLocalMap)
            if (`$composer`.inserting || `$composer`.rememberedValue() != colCompositeKeyHashCode) {
              // The column's key hash is written with the same setter as the row's.
              KeyHashes.update(colCompositeKeyHashCode, `$composer`, colCompositeKeyHashCode, boxSetHash)
            }
            Updaters.set(`$composer`, setModifier, colModifier)

            // Label; weight depends on the selected state.
            val titleText = stringResource(schemeEntry.labelRes, `$composer`)
            // The selected option's title is bold, as in the theme picker.
            val titleFontWeight = if (isSelected) Weights.bold else Weights.regular
            val titleTextStyle = TextStyles.label
            val paletteLocal = PaletteLocals.palette
            Texts.text(
              titleText,
              null,
              (`$composer`.consume(paletteLocal) as Palette).primaryText,
              0L,
              titleFontWeight,
              null,
              0L,
              null,
              0L,
              0,
              false,
              0,
              0,
              titleTextStyle,
              `$composer`,
              0,
              1572864,
              65498,
            )

            // Subtitle.
            val subtitleText = stringResource(schemeEntry.subtitleRes, `$composer`)
            // The subtitle uses body style and the secondary text color, set apart from the
            // label-styled title.
            val subtitleTextStyle = TextStyles.body
            Texts.text(
              subtitleText,
              null,
              (`$composer`.consume(paletteLocal) as Palette).secondaryText,
              0L,
              null,
              null,
              0L,
              null,
              0L,
              0,
              false,
              0,
              0,
              subtitleTextStyle,
              `$composer`,
              0,
              1572864,
              65530,
            )
            // Closes the column node.
            `$composer`.endGroup(true)
            // Closes the row node. The order must mirror the opening order, column first then row,
            // or the node tree nests wrongly.
            `$composer`.endGroup(true)
          }
        }
        return Unit
      }
    }
  }
}
