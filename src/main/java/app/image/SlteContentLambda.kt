/*
 * Implements several composable content blocks in one class. The type code chooses the body, and
 * the two payload fields are read as whatever that body needs. Type 0 renders image content from
 * the painter's current state, 1 a clickable tinted box with a message, 2 a gift card code field,
 * 3 a plan progress card and 4 an account and balance column; any other code renders a pair of
 * account buttons. Each body follows the composer protocol: it checks the changed bits, skips when
 * allowed, and otherwise opens groups and nodes and closes each one it opened.
 */
package app.image

import androidx.compose.ui.res.stringResource
import app.dashboard.DashboardData
import app.giftcard.GiftCardRedeemState
import app.login.ui.LabeledTextField
import app.ui.main.UiUtils
import coil3.compose.SubcomposeAsyncImageContent
import components.InputMode
import components.UsageBadge
import dimens.DateFormatHolder
import dimens.Dimens
import dimens.Spacing
import functions.ComposableNoArgAction
import functions.ComposableThreeArgAction
import graphics.ColorUtils
import graphics.Shapes
import helpers.KeyHashUpdater
import icons.Icons
import lambdas.ComposableLambda
import layouts.Arrangements
import layouts.BoxLayouts
import layouts.ColumnLayouts
import layouts.Spacers
import node.NodeSetters
import runtime.Composer
import runtime.RuntimeHelpers
import runtime.SlotValues
import texts.TextRows
import app.theme.AppColors
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import theme.Dividers
import theme.ThemeColors
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import java.time.Instant
import java.time.ZoneId
import kotlin.Unit
import com.cyravex.app.R

class SlteContentLambda(
    @JvmField val type: Int,
    @JvmField val field: Any?,
    @JvmField val failureAction: Any?
) : ComposableThreeArgAction {

    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any {

        // field and failureAction are cast per branch, so an instance built with payloads of the
        // wrong kind fails with a ClassCastException when invoked.
        when(type) {

            0 -> {

                val state = scope as ImageContentScope

                val composer = composerArg as Composer

                var changed = changedArg as Int

                // When the caller left the two low state bits unset, they are filled from the
                // composer: 4 if the state changed since the last composition, 2 if not.
                if ((6 and changed) == 0) {
                    changed = changed or if (composer.changed(state)) 4 else 2
                }

                // Skipping needs the bits masked with 0x13 to equal 18 and the composer to allow
                // it: changed 0x12 can skip, while 0x14 masks to 0x10 and always runs the body.
                if ((changed and 0x13) == 18 && composer.skipping()) {

                    composer.skipToGroupEnd()

                } else {

                    // Collecting the painter's state flow here makes this block recompose whenever
                    // the painter reports a new state.
                    val preview = RuntimeHelpers.collectState(state.painter.stateFlow, composer).value as AsyncImageState

                    // Pick the content for the current image state.
                    when (preview) {

                        is LoadingState -> {

                            val loadingContent = field as ComposableLambda

                            // Each branch opens its groups with fixed keys in a fixed order so the
                            // composer can match them across recompositions; changing a key or the
                            // order makes it treat the content as new.
                            composer.startReplaceGroup(1362361406)
                            // Only the state bits of changed, masked with 0xe, are passed on to
                            // the loading content.
                            loadingContent.render(state, preview, composer, changed and 0xe)
                            composer.end(false)
                            composer.startReplaceGroup(-716122823)
                            composer.end(false)
                        }

                        is SuccessState -> {

                            composer.startReplaceGroup(-716355943)
                            composer.end(false)
                            composer.startReplaceGroup(1362371686)
                            // Success and empty states both fall back to the default
                            // SubcomposeAsyncImageContent under the same group key.
                            state.SubcomposeAsyncImageContent()
                            composer.end(false)
                        }

                        is ErrorState -> {

                            // Error content comes from failureAction, just as loading content
                            // comes from field.
                            val errorContent = failureAction as ComposableLambda

                            composer.startReplaceGroup(1362367230)
                            errorContent.render(
                                state,
                                preview,
                                composer,
                                changed and 0xe
                            )
                            composer.end(false)
                            composer.startReplaceGroup(-716122823)
                            composer.end(false)
                        }

                        is EmptyState -> {

                            composer.startReplaceGroup(1362371686)
                            state.SubcomposeAsyncImageContent()
                            composer.end(false)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                return Unit
            }


            1 -> {

                val composer = composerArg as Composer

                val baseModifier = androidx.compose.foundation.layout.d_2.c
                // Both the overlay color here and the divider color in branch 4 come from the
                // AppColors provided through ThemeColors.local.
                val color = (composer.consume(ThemeColors.local) as AppColors).overlayColor
                val baseSize = Dimens.baseSize

                // The overlay color is used at 30% alpha and passed on with a rectangle shape to
                // build the box modifier.
                val tinted = ColorUtils.withAlpha(color, .30f)

                val modifier = androidx.compose.foundation.a_2.a(baseModifier, tinted, Shapes.rectangle)

                // The click wrapper is created only on first composition or when the callback
                // instance changes. Later recompositions reuse the remembered click lambda.
                composer.startReplaceGroup(1076647121)
                val done = field as () -> Unit
                val doneChanged = composer.changed(done)
                var remembered = composer.rememberedValue()
                // SlotValues.empty means nothing has been remembered at this slot yet, as on the
                // first composition.
                if (doneChanged || remembered === SlotValues.empty) {
                    // The wrapper calls the done it captured when it was created, which is why a
                    // new wrapper must be remembered whenever done changes.
                    remembered = { done() }
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.end(false)

                val click = androidx.compose.foundation.a_2.c(modifier, null, null, false, null, onClick, 28)

                // Emit the layout node and set its policy, locals, key hash and modifier.
                val boxPolicy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, click)
                val factory = NodeSetters.constructor
                // startReusableNode must be matched by the end(true) after the text, which closes
                // this node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.applyToNode(composer, NodeSetters.setMeasurePolicy, boxPolicy)
                RuntimeHelpers.applyToNode(composer, NodeSetters.setLocalMap, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // value, which avoids a redundant node update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.applyToNode(composer, NodeSetters.setModifier, materialized)

                val text = failureAction as String

                // The message from failureAction is emitted inside the box node, before the node
                // is closed.
                TextRows.message(0, 1, composer, null, text)

                composer.end(true)

                return Unit

            }


            2 -> {

                val composer = composerArg as Composer

                val changed = changedArg as Int

                // With the 0b10001 mask, a value of 16 means bit 4 is set and bit 0 is clear; only
                // then, and only if the composer allows, is the body skipped. For example, 0x10
                // may skip, while 0x11 always runs.
                if ((changed and 0b10001) != 16 || !composer.skipping()) {


                    val cardState = field as GiftCardRedeemState
                    val request = failureAction as ComposableNoArgAction

                    // Every edit is forwarded to request.accept. The eighth argument, the negation
                    // of submitting, becomes false as soon as a submission is in progress.
                    LabeledTextField(
                        cardState.code,
                        { request.accept(it) },
                        stringResource(R.string.gift_card_code_label, composer),
                        androidx.compose.ui.Modifier,
                        Icons.giftCardIcon,
                        stringResource(R.string.gift_card_code_hint, composer),
                        false,
                        !cardState.submitting,
                        KeyboardType.Ascii,
                        ImeAction.Done,
                        VisualTransformation.None,
                        null,
                        false,
                        InputMode.Compact
                    )

                } else {

                    composer.skipToGroupEnd()
                }

                return Unit

            }


            3 -> {

                val composer = composerArg as Composer

                val changed = changedArg as Int

                if ((changed and 0b10001) != 16 || !composer.skipping()) {

                    val data = field as DashboardData

                    val name = data.planName

                    // A remaining-day count is shown only when an expiry is set; an expiredAt of 0
                    // or less yields null.
                    val days = if (data.expiredAt > 0) {
                        data.daysUntilExpired
                    }
                    else {
                        null
                    }

                    val expiresAt = data.expiredAt

                    val lastSeen =
                        if (expiresAt > 0) {

                            // Seconds outside 1..253402300799 collapse to 0 and produce an empty
                            // string rather than null. So null means no expiry, and an empty
                            // string means an expiry outside that range.
                            val secs = expiresAt.takeIf { it in 1..253402300799L } ?: 0L

                            if (secs > 0) {
                                // The instant is converted in the device's default zone, so an
                                // expiredAt of 86400 can format as different calendar dates on
                                // devices in different zones.
                                Instant.ofEpochSecond(secs).atZone(ZoneId.systemDefault()).toLocalDate().format(
                                    DateFormatHolder.dateFormatter)
                            }else {
                                ""
                            }
                        }
                        else {
                            null
                        }

                    // The title resource depends only on hasPlan.
                    val title = if (data.hasPlan) {
                        stringResource(R.string.plan_renew, composer)

                    }
                    else {
                        stringResource(R.string.plan_buy, composer)
                    }

                    // The title chosen from hasPlan and the click callback taken from
                    // failureAction both go to the same progress card.
                    UiUtils.ProgressIndicator(
                        name,
                        data.usedBytes,
                        data.totalBytes,
                        data.isValid,
                        data.hasPlan,
                        days,
                        null,
                        lastSeen,
                        title,
                        true,
                        failureAction as () -> Unit,
                        composer,
                        805_306_368
                    )
                } else {

                    composer.skipToGroupEnd()
                }

                return Unit

            }


            4 -> {

                val composer = composerArg as Composer

                val changed = changedArg as Int

                // Same skip rule as branch 2.
                if ((changed and 0b10001) != 16 || !composer.skipping()) {
                    val leftSpec = androidx.compose.foundation.layout.d_2.a

                    // Emit the layout node and set its policy, locals, key hash and modifier.
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.columnAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, leftSpec)
                    val factory = NodeSetters.constructor
                    // Opens the column node; the end(true) after the balance line closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.applyToNode(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                    RuntimeHelpers.applyToNode(composer, NodeSetters.setLocalMap, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.applyToNode(composer, NodeSetters.setModifier, materialized)

                    val leftLabel = "${stringResource(R.string.profile_account_label, composer)} "
                    // The replace group wraps the blank check, so the conditional string lookup
                    // sits in its own group.
                    composer.startReplaceGroup(-833691470)
                    val leftState = field as String
                    // A blank value, whether empty or whitespace only, is replaced by the not-set
                    // text; the label keeps a trailing space before it.
                    val text2 = if (leftState.isBlank()) stringResource(R.string.profile_email_not_set, composer) else leftState
                    composer.end(false)
                    val left = leftLabel + text2

                    TextRows.iconLine(
                        Icons.firstLineIcon,
                        left,
                        composer,
                        6
                    )

                    val effMod = androidx.compose.foundation.layout.c_2.j(
                        EmptyModifier.instance, Spacing.horizontalPadding, 0.0f, 2
                    )

                    // The divider between the two lines uses the theme divider color and a
                    // horizontally padded modifier.
                    Dividers.horizontal(
                        Dimens.dividerThickness,
                        54,
                        0,
                        (composer.consume(ThemeColors.local) as AppColors).dividerColor,
                        composer,
                        effMod
                    )

                    val rightLabel = "${stringResource(R.string.balance_label, composer)} ${stringResource(R.string.currency_symbol, composer)}"
                    // A null balance shows as the label and currency symbol with nothing after
                    // them.
                    val rightValue = failureAction as String?
                    val right = rightLabel + rightValue.orEmpty()

                    TextRows.iconLine(
                        Icons.secondLineIcon,
                        right,
                        composer,
                        6
                    )

                    composer.end(true)

                } else {

                    composer.skipToGroupEnd()
                }

                return Unit

            }


            else -> {

                val composer = composerArg as Composer

                val changed = changedArg as Int

                if ((changed and 0b10001) != 16 || !composer.skipping()) {

                    // field is the logout callback and failureAction the close account callback;
                    // the Danger and Neutral badges distinguish the two buttons.
                    val logoutTitle = stringResource(R.string.profile_logout, composer)

                    UiUtils.StyledButton(
                        logoutTitle,
                        field as () -> Unit,
                        androidx.compose.foundation.layout.d_2.a,
                        UsageBadge.Danger,
                        false,
                        false,
                        null,
                        composer,
                        3456,
                        0,
                        2032
                    )

                    // This modifier, built from Spacing.spacerHeight, sizes the spacer that
                    // separates the two buttons.
                    val effModifier = androidx.compose.foundation.layout.d_2.b(
                        EmptyModifier.instance, Spacing.spacerHeight)

                    Spacers.spacer(
                        composer,
                        effModifier
                    )

                    val closeAccountTitle = stringResource(R.string.profile_close_account, composer)

                    val onCloseAccount = failureAction as () -> Unit

                    UiUtils.StyledButton(
                        closeAccountTitle,
                        onCloseAccount,
                        androidx.compose.foundation.layout.d_2.a,
                        UsageBadge.Neutral,
                        false,
                        false,
                        null,
                        composer,
                        3456,
                        0,
                        2032
                    )

                } else {

                    composer.skipToGroupEnd()
                }

                return Unit

            }

        }
    }
}
