/*
 * Draws a sheet body as one scrollable column: an optional header from onDismiss, an optional
 * title, an optional subtitle, then the caller's content, with C.c_2.d gaps sized from Spacing
 * between them. invoke uses the same low-bit skip test as the other content lambdas. Each optional
 * part sits in an S/p(false) pair that runs whether or not the part is null. Only the header
 * builds a nested node, balanced by p(true) before the title, and the final p(true) balances the
 * column's W().
 */
package app.ui.compose

import C.I0
import S.G1_2
import androidx.compose.foundation.layout.FillElement
import app.ui.dimens.Dimens
import app.ui.dimens.Spacing
import app.ui.theme.AppTypography
import app.ui.theme.ScrollModifiers
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.node.ComposeUiNode

class SheetContent(
    val onDismiss: a9.f_2?,
    val title: String?,
    val subtitle: String?,
    val topCenter: Boolean,
    val content: e0.d_2
) : a9.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.o_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val baseModifier: i0.n_2 = i0.n_2.b
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            // Wraps fillMaxWidth with i0.a_2.a(I0(3)), adds vertical scrolling with a state from
            // ScrollModifiers.rememberScrollState, then applies the sheet horizontal and vertical
            // paddings.
            val columnModifier: i0.q = androidx.compose.foundation.layout.c_2.i(
                ScrollModifiers.verticalScroll(
                    i0.a_2.a(fillMaxWidth, I0(3)), ScrollModifiers.rememberScrollState(composer), true
                ),
                Dimens.sheetHorizontalPadding, Dimens.sheetVerticalPadding
            )
            val top: C.d_2 = C.k.c
            val columnPolicy: C.y_2 = C.w_2.a(top, i0.c_2.m, composer, 0)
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
            // The setters are kept in locals because the header node reuses them.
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
            val scope: C.z_2 = C.z_2.a
            composer.S(-1283706824)
            val header = this.onDismiss
            if (header != null) {
                val centerHorizontally: i0.g_2 = i0.c_2.n
                // scope.a combines fillMaxWidth with centerHorizontally, and the nested policy
                // uses the same centerHorizontally.
                val headerModifier: i0.q = scope.a(fillMaxWidth, centerHorizontally)
                val headerPolicy: C.y_2 = C.w_2.a(top, centerHorizontally, composer, 48)
                val headerKeyHash = composer.P
                val headerLocalMap: W.i0_2 = composer.m()
                val headerMaterialized: i0.q = i0.a_2.c(composer, headerModifier)
                composer.W()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                W.b_2.v(composer, setMeasurePolicy, headerPolicy)
                W.b_2.v(composer, setLocalMap, headerLocalMap)
                if (composer.O || composer.H() != headerKeyHash) {
                    k1.c_2.p(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                W.b_2.v(composer, setModifier, headerMaterialized)
                // The header lambda gets the column scope and 6 as its flags.
                header.invoke(scope, composer, 6)
                composer.p(true)
            }
            composer.p(false)
            composer.S(-1283694518)
            val titleText = this.title
            if (titleText != null) {
                composer.S(-1283693584)
                // A Spacing.medium gap comes before the title only when a header exists; with
                // onDismiss null, the title is the first item.
                if (header != null) {
                    C.c_2.d(composer, androidx.compose.foundation.layout.d_2.b(baseModifier, Spacing.medium))
                }
                composer.p(false)
                val titleStyle: R0.L_2 = AppTypography.title
                G1_2.b(
                    titleText, fillMaxWidth, (composer.k(S.U_2.a) as S.S_2).q, 0L, null, null, 0L, TextAlign(3), 0L, 0,
                    false, 0, 0, titleStyle, composer, 48, 1572864, 65016
                )
            }
            composer.p(false)
            composer.S(-1283679675)
            val subtitleText = this.subtitle
            // The subtitle always gets a Spacing.small gap above it, even when title is null. It
            // uses the scheme's s color, where the title uses q.
            if (subtitleText != null) {
                C.c_2.d(composer, androidx.compose.foundation.layout.d_2.b(baseModifier, Spacing.small))
                val subtitleStyle: R0.L_2 = AppTypography.bodySmall
                G1_2.b(
                    subtitleText, fillMaxWidth, (composer.k(S.U_2.a) as S.S_2).s, 0L, null, null, 0L, TextAlign(3), 0L,
                    0, false, 0, 0, subtitleStyle, composer, 48, 1572864, 65016
                )
            }
            composer.p(false)
            // This gap is added even when header, title and subtitle are all null: topCenter true
            // gives Spacing.small, and false gives Spacing.extraLarge.
            C.c_2.d(
                composer,
                androidx.compose.foundation.layout.d_2.b(
                    baseModifier, if (topCenter) Spacing.small else Spacing.extraLarge
                )
            )
            // content receives the same scope and flag 6 as the header, and a Spacing.large gap
            // follows it before the column is closed.
            this.content.invoke(scope, composer, 6)
            C.c_2.d(composer, androidx.compose.foundation.layout.d_2.b(baseModifier, Spacing.large))
            composer.p(true)
        }
        return Unit
    }
}
