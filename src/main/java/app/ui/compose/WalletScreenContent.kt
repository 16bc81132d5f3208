/*
 * Provides seven composable bodies behind one Function3. invoke picks a body by screenId and casts
 * p1 to a layout scope, p2 to UiComposer and p3 to Int. Each body casts owner to the type it
 * needs, such as a String, a Function2, a Context, a List of WalletEvent, a WalletModel, a
 * ReferralInfo or a SettingsModel. Every body applies the same skip test on p3. It then either
 * emits layout nodes through the startNode, createNode or useNode, NodeUpdater.set and
 * endGroup(true) sequence, or hands off to a row control. Click handlers are remembered in
 * composer slots and rebuilt only when the owner instance changes.
 */
package app.ui.compose

import app.billing.Money
import androidx.compose.ui.res.stringResource
import actions.ContextAction
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import content.ContentViews
import controls.Controls
import controls.SettingsRows
import dimens.Sizes
import dimens.Spacing
import events.EventRows
import font.Weight
import graphics.Colors
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.HorizontalScope
import layout.RowPolicies
import layout.SpacedArrangement
import layout.Spacers
import layout.VerticalScope
import material.ColorPalette
import material.Dividers
import material.PaletteLocals
import material.Texts
import node.NodeSetters
import nodekeys.KeyHash
import references.ActionReference
import kotlin.jvm.internal.FunctionReference
import res.ComposeResources
import rows.ActionRows
import runtime.ComposerConstants
import runtime.NodeUpdater
import runtime.UiComposer
import settings.SettingsModel
import settingsactions.SettingsActionReference
import stickers.Stickers
import theme.AccentColors
import theme.AppIcons
import theme.AppTypography
import theme.ThemeLocals
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import wallet.ReferralInfo
import wallet.WalletEvent
import walletscreen.WalletModel
import com.cyravex.app.R

// Composable bodies selected by screenId; owner is the value each body works on.
class WalletScreenContent(
    @JvmField val screenId: Int,
    @JvmField val owner: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any screenId outside 0 to 5 falls to screen6, so 9 draws the change-password row. A p1, p2,
     * p3 or owner of the wrong type throws ClassCastException at its cast. p3 may be any Number,
     * since only toInt is used.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (screenId) {
            0 -> screen0(p1 as VerticalScope, p2 as UiComposer, (p3 as Number).toInt())
            1 -> screen1(p1 as HorizontalScope, p2 as UiComposer, (p3 as Number).toInt())
            2 -> screen2(p1 as androidx.compose.foundation.lazy.a_2, p2 as UiComposer, (p3 as Number).toInt())
            3 -> screen3(p1 as VerticalScope, p2 as UiComposer, (p3 as Number).toInt())
            4 -> screen4(p1 as androidx.compose.foundation.lazy.a_2, p2 as UiComposer, (p3 as Number).toInt())
            5 -> screen5(p1 as VerticalScope, p2 as UiComposer, (p3 as Number).toInt())
            else -> screen6(p1 as androidx.compose.foundation.lazy.a_2, p2 as UiComposer, (p3 as Number).toInt())
        }
    }

    /**
     * Centered placeholder: an outer box node built on the fillSize element holds a column with
     * the header image, a gap and owner's text.
     */
    private fun screen0(p1: VerticalScope, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        // Skip test shared by every body: bits = 16 gives 16 and 0x11 = 16, so the body is skipped
        // when composer.isSkipping() is true. bits = 17 or 0 never yields 16, so the body always
        // runs.
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val emptyModifier = EmptyModifier.instance
            val fillSize: FillElement = androidx.compose.foundation.layout.d_2.c
            // The outer node's policy centers content with Alignments.center. The inner column
            // below centers its children both vertically and horizontally.
            val boxPolicy = BoxPolicies.create(Alignments.center, false)
            val boxKeyHash = composer.keyHash
            val boxLocals = composer.currentLocals()
            val boxModifier = ModifierMaterializer.materialize(composer, fillSize)
            val factory = NodeSetters.factory
            composer.startNode()
            // A node is created from factory only while the composer is inserting. On later
            // passes, useNode takes the node already in place, and the following NodeUpdater.set
            // calls hand it the policy, locals and modifier.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(composer, setLocals, boxLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // KeyHash.update runs on insert, or when the remembered value differs from keyHash.
            // This way an existing node whose key hash is unchanged is not updated again.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHash.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, boxModifier)
            val columnAlignment = Alignments.centerHorizontally
            val columnPolicy = ColumnPolicies.create(Arrangements.center, columnAlignment, composer, 54)
            val columnKeyHash = composer.keyHash
            val columnLocals = composer.currentLocals()
            val columnModifier = ModifierMaterializer.materialize(composer, emptyModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
            NodeUpdater.set(composer, setLocals, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHash.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, columnModifier)
            // Column children, in order: the header image with a modifier built from
            // Sizes.headerImageSize, a spacer built from Sizes.headerImageGap, then owner as a
            // String in the palette's secondaryText color. An owner of any other type throws here.
            ContentViews.headerImage(androidx.compose.foundation.layout.d_2.h(emptyModifier, Sizes.headerImageSize), composer, 6)
            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, Sizes.headerImageGap))
            val textStyle = AppTypography.body
            val textWeight = Weight.normal
            val textColor = (composer.consume(PaletteLocals.palette) as ColorPalette).secondaryText
            Texts.text(owner as String, null, textColor, 0L, textWeight, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 196608, 1572864, 65498)
            // The first endGroup(true) closes the column node opened second, and the next closes
            // the outer box node. Dropping or reordering one leaves the node tree unbalanced.
            composer.endGroup(true)
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Runs owner as a Function2, passing the composer and 0 as the second argument.
     */
    private fun screen1(p1: HorizontalScope, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        // When the skip test holds, owner is not invoked at all.
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            (owner as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        }
        return Unit
    }

    /**
     * One link row, whose click runs a ContextAction built on owner as a Context.
     */
    private fun screen2(p1: androidx.compose.foundation.lazy.a_2, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val icon = AppIcons.link
            val screenLabel = stringResource(R.string.about_website, composer)
            // The replace group brackets the single remembered slot, so rememberedValue and
            // updateRememberedValue read and write the same slot on each pass.
            composer.startReplaceGroup(1158930356)
            val context = owner as Context
            val contextChanged = composer.changedInstance(context)
            var action = composer.rememberedValue()
            // The ContextAction is rebuilt when the Context instance differs from the last pass,
            // or when the slot still holds ComposerConstants.empty, as on first composition.
            // Otherwise the stored action is reused, so the row receives the same onClick object.
            if (contextChanged || action === ComposerConstants.empty) {
                action = ContextAction(context, 1)
                composer.updateRememberedValue(action)
            }
            val onClick = action as () -> Any?
            composer.endGroup(false)
            ActionRows.row(icon, screenLabel, onClick, composer, 6)
        }
        return Unit
    }

    /**
     * Invite records section: a padded column with a title, then either an empty-state text or one
     * row per WalletEvent in owner.
     */
    private fun screen3(p1: VerticalScope, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val emptyModifier = EmptyModifier.instance
            val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            val pagePadding = Spacing.large
            // The column modifier is built from fillWidth, with Spacing.large passed as both
            // spacing arguments. Children stack from the top, aligned to start.
            val columnModifier = androidx.compose.foundation.layout.c_2.i(fillWidth, pagePadding, pagePadding)
            val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.keyHash
            val columnLocals = composer.currentLocals()
            val materializedModifier = ModifierMaterializer.materialize(composer, columnModifier)
            val factory = NodeSetters.factory
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
            NodeUpdater.set(composer, NodeSetters.setLocals, columnLocals)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHash.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, NodeSetters.setModifier, materializedModifier)
            val title = stringResource(R.string.invite_records_title, composer)
            val titleWeight = Weight.medium
            val titleStyle = AppTypography.title
            val paletteKey = PaletteLocals.palette
            Texts.text(title, null, (composer.consume(paletteKey) as ColorPalette).primaryText, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 1572864, 65498)
            val events = owner as List<*>
            // An empty list shows only the invite_records_empty text under the title. Otherwise a
            // spacer and one EventRows.eventRow per element follow. The two branches use different
            // replace-group keys, so the composer can tell which branch's content occupies the
            // group.
            if (events.isEmpty()) {
                composer.startReplaceGroup(1438551826)
                val emptyText = stringResource(R.string.invite_records_empty, composer)
                val emptyStyle = AppTypography.body
                val emptyColor = (composer.consume(paletteKey) as ColorPalette).secondaryText
                Texts.text(emptyText, androidx.compose.foundation.layout.c_2.j(emptyModifier, 0.0f, Spacing.medium, 1), emptyColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, emptyStyle, composer, 48, 1572864, 65528)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(1438875373)
                Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, Spacing.small))
                for (element in events) {
                    // Each element must be a WalletEvent. Any other element throws
                    // ClassCastException partway through, after the earlier rows were already
                    // emitted.
                    val event = element as WalletEvent
                    EventRows.eventRow(event, composer, 0)
                }
                composer.endGroup(false)
            }
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Action bar with transfer and withdraw buttons, whose handlers call into owner as a
     * WalletModel.
     */
    private fun screen4(p1: androidx.compose.foundation.lazy.a_2, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            val startArrangement = Arrangements.start
            val actionSpacing = Sizes.actionSpacing
            // The row spaces its two buttons by Sizes.actionSpacing and centers them vertically.
            // Each button is given weight(1.0f).
            val rowPolicy = RowPolicies.create(SpacedArrangement(actionSpacing), Alignments.centerVertically, composer, 6)
            val rowKeyHash = composer.keyHash
            val rowLocals = composer.currentLocals()
            val rowModifier = ModifierMaterializer.materialize(composer, fillWidth)
            val factory = NodeSetters.factory
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, rowPolicy)
            NodeUpdater.set(composer, NodeSetters.setLocals, rowLocals)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHash.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, NodeSetters.setModifier, rowModifier)
            val transferIcon = AppIcons.transfer
            val transferLabel = stringResource(R.string.invite_transfer, composer)
            // Accent colors are consumed inside their own replace group. The same group key is
            // used again for the withdraw button.
            composer.startReplaceGroup(2096476874)
            val accentKey = ThemeLocals.accents
            val transferAccents = composer.consume(accentKey) as AccentColors
            composer.endGroup(false)
            val transferColor = transferAccents.primary
            val transferModifier = HorizontalScope.weight(1.0f)
            composer.startReplaceGroup(-139529084)
            // The transfer handler is remembered per viewState instance. A new ActionReference
            // bound to showTransferSheet on viewState is built on the first pass, or when a
            // different WalletModel arrives. Otherwise the stored reference is reused.
            val viewState = owner as WalletModel
            val viewStateChanged = composer.changedInstance(viewState)
            var transferAction = composer.rememberedValue()
            if (viewStateChanged || transferAction === ComposerConstants.empty) {
                transferAction = ActionReference(0, viewState, WalletModel::class.java, "showTransferSheet", "showTransferSheet()V", 0, 20)
                composer.updateRememberedValue(transferAction)
            }
            val transferHandle = transferAction as FunctionReference
            composer.endGroup(false)
            Controls.iconButton(transferIcon, transferLabel, transferColor, transferModifier, transferHandle as () -> Any?, composer, 6)
            val withdrawIcon = AppIcons.withdraw
            val withdrawLabel = stringResource(R.string.invite_withdraw, composer)
            composer.startReplaceGroup(2096476874)
            val withdrawAccents = composer.consume(accentKey) as AccentColors
            composer.endGroup(false)
            val withdrawColor = withdrawAccents.primary
            val withdrawModifier = HorizontalScope.weight(1.0f)
            // Same pattern as transfer, with a separate replace group and slot read after the
            // transfer slot, bound to showWithdrawSheet on the same viewState.
            composer.startReplaceGroup(-139516252)
            val withdrawChanged = composer.changedInstance(viewState)
            var withdrawAction = composer.rememberedValue()
            if (withdrawChanged || withdrawAction === ComposerConstants.empty) {
                withdrawAction = ActionReference(0, viewState, WalletModel::class.java, "showWithdrawSheet", "showWithdrawSheet()V", 0, 21)
                composer.updateRememberedValue(withdrawAction)
            }
            val withdrawHandle = withdrawAction as FunctionReference
            composer.endGroup(false)
            Controls.iconButton(withdrawIcon, withdrawLabel, withdrawColor, withdrawModifier, withdrawHandle as () -> Any?, composer, 6)
            // Closes the row node opened by startNode at the top of this body.
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Referral summary card built from owner as a ReferralInfo. An owner of any other type throws
     * at the cast below.
     */
    private fun screen5(p1: VerticalScope, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val emptyModifier = EmptyModifier.instance
            val fillWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            val pagePadding = Spacing.large
            // The column modifier is built from fillWidth with Spacing.large and
            // Sizes.cardBottomPadding. Children are centered horizontally.
            val columnModifier = androidx.compose.foundation.layout.c_2.i(fillWidth, pagePadding, Sizes.cardBottomPadding)
            val columnAlignment = Alignments.centerHorizontally
            val columnPolicy = ColumnPolicies.create(Arrangements.top, columnAlignment, composer, 48)
            val columnKeyHash = composer.keyHash
            val columnLocals = composer.currentLocals()
            val materializedColumn = ModifierMaterializer.materialize(composer, columnModifier)
            val factory = NodeSetters.factory
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
            val setLocals = NodeSetters.setLocals
            NodeUpdater.set(composer, setLocals, columnLocals)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHash.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, materializedColumn)
            // Card content, top to bottom: an animated sticker from stickers/invite.tgs, the
            // headline amount in the accent primary color, a caption, and a divider between two
            // Spacing.large spacers. The divider uses the palette outline at 0.5f alpha. A stat
            // row comes last.
            Stickers.animated(0, 54, composer, androidx.compose.foundation.layout.d_2.h(emptyModifier, Sizes.stickerSize), "stickers/invite.tgs")
            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, Spacing.small))
            val referral = owner as ReferralInfo
            // Money.format produces the headline text from referral.headlineAmount using the
            // composer; earned and pending amounts below go through the same call.
            val headline = Money.format(referral.headlineAmount, composer)
            val headlineStyle = AppTypography.display
            val headlineWeight = Weight.bold
            composer.startReplaceGroup(2096476874)
            val accents = composer.consume(ThemeLocals.accents) as AccentColors
            composer.endGroup(false)
            Texts.text(headline, null, accents.primary, 0L, headlineWeight, null, 0L, null, 0L, 0, false, 0, 0, headlineStyle, composer, 196608, 1572864, 65498)
            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, Spacing.extraSmall))
            val subtitle = stringResource(R.string.invite_balance_caption, composer)
            val subtitleStyle = AppTypography.caption
            val subtitleWeight = Weight.normal
            val paletteKey = PaletteLocals.palette
            Texts.text(subtitle, null, (composer.consume(paletteKey) as ColorPalette).secondaryText, 0L, subtitleWeight, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 196608, 1572864, 65498)
            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, pagePadding))
            val dividerColor = Colors.withAlpha((composer.consume(paletteKey) as ColorPalette).outline, 0.5f)
            Dividers.divider(Sizes.dividerThickness, 48, 1, dividerColor, composer, null)
            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.b(emptyModifier, pagePadding))
            // The stat row spreads four infoRows with spaceBetween, each given weight(1.0f).
            val rowPolicy = RowPolicies.create(Arrangements.spaceBetween, Alignments.centerVertically, composer, 6)
            val rowKeyHash = composer.keyHash
            val rowLocals = composer.currentLocals()
            val rowModifier = ModifierMaterializer.materialize(composer, fillWidth)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
            NodeUpdater.set(composer, setLocals, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHash.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, rowModifier)
            val summaryLabel = stringResource(R.string.invite_stat_invited, composer)
            // Two one-slot argument arrays are used. quantityArgs feeds the plural string.
            // formatArgs, filled later with referral.points, feeds invite_rate_format.
            val formatArgs = arrayOfNulls<Any>(1)
            val quantityArgs = arrayOfNulls<Any>(1)
            val referralCount = referral.referralCount
            quantityArgs[0] = referralCount
            // getQuantityString uses referralCount both to pick the plural form and as the value
            // formatted into it. For English, a count of 1 selects the one form and 5 selects the
            // other form, each showing its number.
            val summaryValue = ComposeResources.resources(composer).getQuantityString(R.plurals.invite_invited_count, referralCount, *quantityArgs)
            Controls.infoRow(0, composer, HorizontalScope.weight(1.0f), summaryLabel, summaryValue)
            val pointsLabel = stringResource(R.string.invite_stat_rate, composer)
            formatArgs[0] = referral.points
            val pointsValue = stringResource(R.string.invite_rate_format, formatArgs, composer)
            Controls.infoRow(0, composer, HorizontalScope.weight(1.0f), pointsLabel, pointsValue)
            val earnedLabel = stringResource(R.string.invite_stat_earned, composer)
            val earnedValue = Money.format(referral.earnedAmount, composer)
            Controls.infoRow(0, composer, HorizontalScope.weight(1.0f), earnedLabel, earnedValue)
            val pendingLabel = stringResource(R.string.invite_stat_pending, composer)
            val pendingValue = Money.format(referral.pendingAmount, composer)
            Controls.infoRow(0, composer, HorizontalScope.weight(1.0f), pendingLabel, pendingValue)
            // The first endGroup(true) closes the stat row node and the second closes the card
            // column. Both must come after the last infoRow.
            composer.endGroup(true)
            composer.endGroup(true)
        }
        return Unit
    }

    /**
     * Change-password settings row, whose handler is bound to owner as a SettingsModel.
     */
    private fun screen6(p1: androidx.compose.foundation.lazy.a_2, p2: UiComposer, p3: Int): Any {
        val composer = p2
        val bits = p3
        if ((bits and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val icon = AppIcons.lock
            val screenLabel = stringResource(R.string.settings_change_password, composer)
            composer.startReplaceGroup(-1763686617)
            val settings = owner as SettingsModel
            val settingsChanged = composer.changedInstance(settings)
            var action = composer.rememberedValue()
            // A SettingsActionReference bound to showChangePassword on settings is built when the
            // SettingsModel instance changes or the slot is empty. It is stored in the slot before
            // being used as the row's click handle; otherwise the stored reference is reused.
            if (settingsChanged || action === ComposerConstants.empty) {
                val reference = SettingsActionReference(0, settings, SettingsModel::class.java, "showChangePassword", "showChangePassword()V", 0, 3)
                composer.updateRememberedValue(reference)
                action = reference
            }
            val handle = action as FunctionReference
            composer.endGroup(false)
            SettingsRows.row(icon, screenLabel, null, handle as () -> Any?, composer, 6, 4)
        }
        return Unit
    }
}
