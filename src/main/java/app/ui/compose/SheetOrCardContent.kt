/*
 * Supplies three-argument content lambdas chosen by askType: 0 draws a SheetContent under
 * ProvideLocale, and any other value draws a padded column with a heading row and the entries. The
 * fields are untyped, and each branch casts them differently. For 0, options is the header lambda,
 * emptyText the title, onSelect the subtitle, isSheet the topCenter flag and context the content.
 * Otherwise, options is the entry list, emptyText a w0.a_2, onSelect an a9.a_2 and context an
 * android Context.
 */
package app.ui.compose

import androidx.compose.ui.res.stringResource
import C.s0_2
import C.u0_2
import S.G1_2
import S.i1_2
import W.T0_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.domain.model.Entry
import app.ui.components.EntryRow
import app.ui.dimens.Spacing
import app.ui.list.ListComposables
import app.ui.theme.AppTypography
import java.util.Locale
import androidx.compose.ui.node.ComposeUiNode
import com.cyravex.app.R

/**
 * Nothing is checked here; a value of the wrong type for askType fails with ClassCastException
 * when invoke casts it.
 */
class SheetOrCardContent(
    val options: Any?,
    val emptyText: Any?,
    val onSelect: Any?,
    val isSheet: Boolean,
    val context: Any?,
    val askType: Int
) : a9.f_2 {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (this.askType) {
            0 -> {
                // arg1 is cast but not otherwise used in this branch; the cast still throws if it
                // is not a C.z_2.
                arg1 as C.z_2
                val composer = arg2 as W.o_2
                val changed = (arg3 as Number).toInt()
                // Both branches call N instead of drawing only when the bits under mask 0x11 equal
                // 16 and x() is true: changed = 16 may skip, while 17 always draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The locale read through LocalAppLocale goes to ProvideLocale together with
                    // the SheetContent slot built from the remapped fields.
                    val locale = composer.k(LocalAppLocale) as Locale
                    val content = this.context as e0.d_2
                    val header = this.options as a9.f_2?
                    val title = emptyText as String?
                    val subtitle = onSelect as String?
                    val topCenter = this.isSheet
                    ProvideLocale(
                        locale, null,
                        e0.j.d(1414495252, SheetContent(header, title, subtitle, topCenter, content), composer),
                        composer, 384, 2
                    )
                }
                return Unit
            }
            else -> {
                arg1 as C.z_2
                val composer = arg2 as W.o_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val baseModifier: i0.n_2 = i0.n_2.b
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.d_2.a
                    val padding = Spacing.large
                    // The outer column is full width, with Spacing.large as both padding sizes;
                    // its W() is balanced by the last p(true).
                    val columnModifier: i0.q = androidx.compose.foundation.layout.c_2.i(fillMaxWidth, padding, padding)
                    val columnPolicy: C.y_2 = C.w_2.a(C.k.c, i0.c_2.m, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap: W.i0_2 = composer.m()
                    val materialized: i0.q = i0.a_2.c(composer, columnModifier)
                    val nodeFactory: () -> ComposeUiNode = G0.i_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy: G0.g_2 = G0.i_2.f
                    W.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap: G0.g_2 = G0.i_2.e
                    W.b_2.v(composer, setLocalMap, localMap)
                    val setKeyHash: G0.g_2 = G0.i_2.g
                    if (composer.O || composer.H() != compoundKeyHash) {
                        k1.c_2.p(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier: G0.g_2 = G0.i_2.d
                    W.b_2.v(composer, setModifier, materialized)
                    // The heading row gets its own node, built from C.k.f and i0.c_2.k, and is
                    // balanced by the p(true) after the action.
                    val rowPolicy: u0_2 = s0_2.a(C.k.f, i0.c_2.k, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap: W.i0_2 = composer.m()
                    val rowMaterialized: i0.q = i0.a_2.c(composer, fillMaxWidth)
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    W.b_2.v(composer, setMeasurePolicy, rowPolicy)
                    W.b_2.v(composer, setLocalMap, rowLocalMap)
                    if (composer.O || composer.H() != rowKeyHash) {
                        k1.c_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    W.b_2.v(composer, setModifier, rowMaterialized)
                    // The heading uses the invite_codes_title string with weight V0.k.f and the
                    // scheme's q color.
                    val heading = stringResource(R.string.invite_codes_title, composer)
                    val headingWeight: V0.k = V0.k.f
                    val headingStyle: R0.L_2 = AppTypography.body
                    val colorSchemeLocal: T0_2 = S.U_2.a
                    G1_2.b(
                        heading, null, (composer.k(colorSchemeLocal) as S.S_2).q, 0L, headingWeight, null, 0L, null,
                        0L, 0, false, 0, 0, headingStyle, composer, 196608, 1572864, 65498
                    )
                    composer.S(1193660738)
                    // feedback and onRefresh are checked in turn. Either being true, or H
                    // returning W.k.a, builds a ClickAction with tag 4 and stores it with d0;
                    // otherwise the stored action is reused.
                    val feedback = emptyText as w0.a_2
                    val feedbackChanged = composer.i(feedback)
                    val onRefresh = onSelect as a9.a_2
                    val invalid = feedbackChanged or composer.g(onRefresh)
                    var action = composer.H()
                    if (invalid || action === W.k.a) {
                        action = ClickAction(feedback, onRefresh, 4)
                        composer.d0(action)
                    }
                    val onClick = action as a9.a_2
                    composer.p(false)
                    // isSheet is passed inverted in i1_2.i's third position: true passes false
                    // there, and false passes true.
                    i1_2.i(onClick, null, !this.isSheet, null, null, null, ListComposables.actionIcon, composer, 805306368, 506)
                    composer.p(true)
                    val entries = this.options as List<*>
                    // An empty list shows the invite_codes_empty text in the scheme's s color,
                    // with Spacing.medium as its second padding size. Otherwise a Spacing.small
                    // gap comes before the rows.
                    if (entries.isEmpty()) {
                        composer.S(-1516184796)
                        val emptyMessage = stringResource(R.string.invite_codes_empty, composer)
                        val emptyStyle: R0.L_2 = AppTypography.bodySmall
                        val emptyColor: Long = (composer.k(colorSchemeLocal) as S.S_2).s
                        G1_2.b(
                            emptyMessage, androidx.compose.foundation.layout.c_2.j(baseModifier, 0.0f, Spacing.medium, 1),
                            emptyColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, emptyStyle, composer, 48,
                            1572864, 65528
                        )
                        composer.p(false)
                    } else {
                        composer.S(-1515863977)
                        C.c_2.d(composer, androidx.compose.foundation.layout.d_2.b(baseModifier, Spacing.small))
                        val iterator = entries.iterator()
                        // One EntryRow.Item is drawn per element in list order, each element cast
                        // to Entry and given context cast to Context.
                        while (iterator.hasNext()) {
                            EntryRow.Item(iterator.next() as Entry, this.context as Context, composer, 0)
                        }
                        composer.p(false)
                    }
                    // Balances the outer column's W().
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
