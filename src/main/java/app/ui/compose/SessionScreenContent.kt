/*
 * Acts as the two-argument composable lambda behind several screen parts. invoke reads index and
 * casts first, second and third to whatever the chosen branch needs, so each caller must pair an
 * index with matching values. Branches 0 and 4 pass a colored modifier and colors to S.t_2.b.
 * Branch 1 draws by SessionState and then a loading slot. Branch 2 and the else branch hand a
 * cached ListItems lambda to d2.b_2.i, and branch 3 builds a node holding an icon, text and a
 * second icon. Every branch first casts p1 to W.o_2 and p2 to Number.
 */
package app.ui.compose

import androidx.compose.ui.res.stringResource
import C.o0_2
import C.s0_2
import C.u0_2
import S.G1_2
import S.H1_2
import S.I1_2
import S.m0_2
import W.S0_2
import W.T0_2
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.domain.model.SessionState
import app.ui.components.NavigationIconContent
import app.ui.detail.DetailViewModel
import app.ui.dimens.Dimens
import app.ui.dimens.Heights
import app.ui.dimens.IconSizes
import app.ui.dimens.Spacing
import app.ui.list.ListItems
import app.ui.list.ListViewModel
import app.ui.login.LoginScreen
import app.ui.main.MainScreen
import app.ui.session.SessionActions
import app.ui.session.SessionComposables
import app.ui.session.SessionViewModel
import app.ui.theme.AppIcons
import app.ui.theme.AppTypography
import app.ui.theme.ExtendedColors
import app.ui.theme.ThemeLocals
import app.ui.theme.LocalExtendedColors
import app.ui.theme.accent
import app.ui.toolbar.ActionsContent
import app.ui.toolbar.CallbacksContent
import app.ui.toolbar.TitleText as TextContent
import app.ui.toolbar.ToolbarComposables
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.graphics.vector.ImageVector
import com.cyravex.app.R

// One class for several screen blocks; index picks the block, the other fields are its captured values.
class SessionScreenContent : a9.e_2 {
    /**
     * Indices 0 to 4 each have their own case; any other value, such as 5 or -1, runs the else
     * branch, which casts second to DetailViewModel.
     */
    val index: Int
    /**
     * What second, first and third hold depends on index. Nothing is checked at construction, so a
     * mismatch shows up only as a ClassCastException when invoke casts them.
     */
    val second: Any?
    val first: Any?
    val third: Any?

    constructor(second: a9.a_2, first: a9.a_2, third: a9.a_2) {
        index = 4
        this.second = second
        this.first = first
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, index: Int) {
        this.index = index
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * rectangleShape, baseModifier and empty are read once for all branches. empty is the sentinel
     * that values from composer.H() are compared to by identity, so a slot still holding it always
     * gets a new object built and stored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val rectangleShape: Shape = p0.B_2.a
        val baseModifier: i0.n_2 = i0.n_2.b
        val empty: W.S_2 = W.k.a
        val third = this.third
        val second = this.second
        val first = this.first
        return when (index) {
            0 -> {
                val composer = p1 as W.o_2
                // The branch calls N instead of drawing only when p2's low two bits equal 2 and
                // composer.x() is true. For example, p2 = 6 gives 6 and 3 equal to 2 and may skip,
                // while p2 = 7 gives 3 and always draws; every other branch repeats this test.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val colorSchemeLocal: T0_2 = S.U_2.a
                    // Combines baseModifier with the scheme's p color and rectangleShape, with the
                    // colors read through colorSchemeLocal via composer.k.
                    val barModifier: i0.q = androidx.compose.foundation.a_2.a(
                        baseModifier, (composer.k(colorSchemeLocal) as S.S_2).p, rectangleShape
                    )
                    I1_2.a
                    val containerColor: Long = p0.o_2.f
                    val contentColor: Long = (composer.k(colorSchemeLocal) as S.S_2).q
                    // Only the first color is p0.o_2.f; the other three are all the scheme's q
                    // color, contentColor included, since it was read from q as well.
                    val barColors: H1_2 = I1_2.a(
                        containerColor, (composer.k(colorSchemeLocal) as S.S_2).q, contentColor,
                        (composer.k(colorSchemeLocal) as S.S_2).q, composer
                    )
                    // Each slot is wrapped by e0.j.d with its own fixed key. TextContent with tag
                    // 0 gets first as a String, NavigationIconContent with tag 1 gets second as
                    // a9.a_2, and ActionsContent with tag 1 gets third as a9.e_2.
                    S.t_2.b(
                        e0.j.d(-1224627684, TextContent(first as String, 0), composer), barModifier,
                        e0.j.d(1345497374, NavigationIconContent(1, second as a9.a_2), composer),
                        e0.j.d(-2107535289, ActionsContent(1, third as a9.e_2), composer), 0.0f, null, barColors,
                        composer, 3462, 176
                    )
                }
                Unit
            }
            1 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // third must be a W.X_2 whose value is a SessionState. The state is read here
                    // for the checks below, and value is read again by the LoggedIn cast and by
                    // the slot after the checks.
                    val sessionState: S0_2 = third as W.X_2
                    val state = sessionState.value as SessionState
                    if (state is SessionState.LoggedIn) {
                        // Each state case calls S with its own key and calls p(false) before
                        // leaving; LoggedIn nests a second S/p pair around building the action.
                        composer.S(-1203721205)
                        val loggedIn = sessionState.value as SessionState.LoggedIn
                        val user = loggedIn.user
                        composer.S(-731560365)
                        val viewModel = first as SessionViewModel
                        val viewModelChanged = composer.i(viewModel)
                        val context = second as Context
                        // invalid ORs checks on viewModel, context and loggedIn. If any is true,
                        // or H returns the empty sentinel, a new SessionActions with tag 1 is
                        // built and passed to d0; otherwise the object from H is reused.
                        val invalid = viewModelChanged or composer.i(context) or composer.g(loggedIn)
                        var action = composer.H()
                        if (invalid || action === empty) {
                            action = SessionActions(viewModel, context, loggedIn, 1)
                            composer.d0(action)
                        }
                        val onAction = action as a9.a_2
                        composer.p(false)
                        MainScreen.Content(user.info.email, onAction, composer, 0)
                        composer.p(false)
                    } else if (state is SessionState.LoggedOut) {
                        composer.S(-731555936)
                        LoginScreen.Content(0, composer)
                        composer.p(false)
                    } else {
                        // Any state other than LoggedIn, LoggedOut and Loading closes the group
                        // and then throws NoWhenBranchMatchedException.
                        if (state !is SessionState.Loading) {
                            composer.S(-731568074)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        // Loading draws C.p_2.a with a modifier built from layout.d_2.c, the
                        // scheme's n color and rectangleShape.
                        composer.S(-1203340711)
                        C.p_2.a(
                            androidx.compose.foundation.a_2.a(
                                androidx.compose.foundation.layout.d_2.c,
                                (composer.k(S.U_2.a) as S.S_2).n, rectangleShape
                            ), composer, 0
                        )
                        composer.p(false)
                    }
                    // Runs after any of the three handled states, so loadingOverlay is always
                    // passed. Its boolean is true only for Loading and false for LoggedIn and
                    // LoggedOut; an unhandled state never gets here because of the throw above.
                    androidx.compose.animation.b_2.b(
                        (sessionState.value as SessionState) is SessionState.Loading, null,
                        v.B_2.a(null, 3), v.B_2.b(null, 3), null, SessionComposables.loadingOverlay, composer, 200064
                    )
                }
                Unit
            }
            2 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Starts from layout.d_2.a, with Dimens.listHorizontalPadding as the first
                    // size and 0 as the second.
                    val listModifier: i0.q = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.a, Dimens.listHorizontalPadding, 0.0f, 2
                    )
                    C.k.a
                    val spacing = Dimens.listItemSpacing
                    val spacedBy = C.h_2(spacing)
                    val contentPadding: o0_2 = androidx.compose.foundation.layout.c_2.a(1, Dimens.listVerticalPadding)
                    composer.S(-1647980120)
                    val selectedState = first as W.X_2
                    // Checks run on selectedState, then viewModel, then context. Any true result,
                    // or the empty sentinel from H, builds ListItems with tag 0 and stores it with
                    // d0.
                    val stateChanged = composer.g(selectedState)
                    val viewModel = second as ListViewModel
                    val viewModelChanged = stateChanged or composer.i(viewModel)
                    val context = third as Context
                    val invalid = viewModelChanged or composer.i(context)
                    var content = composer.H()
                    if (invalid || content === empty) {
                        content = ListItems(selectedState, viewModel, context, 0)
                        composer.d0(content)
                    }
                    // The cached value is cast to the one-argument a9.c_2 passed to d2.b_2.i,
                    // along with spacedBy, contentPadding and listModifier.
                    val listContent = content as a9.c_2
                    composer.p(false)
                    d2.b_2.i(
                        24966, 490, spacedBy, contentPadding, null, composer, listContent, null, listModifier, null,
                        null, false
                    )
                }
                Unit
            }
            3 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // d_2.b applies Heights.field to layout.d_2.a, then c_2.j adds Spacing.medium
                    // as the first size and 0 as the second.
                    val rowModifier: i0.q = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.b(
                            androidx.compose.foundation.layout.d_2.a, Heights.field
                        ), Spacing.medium, 0.0f, 2
                    )
                    val centerVertically: i0.h_2 = i0.c_2.k
                    val measurePolicy: u0_2 = s0_2.a(C.k.a, centerVertically, composer, 48)
                    // P, m() and the materialized modifier are taken before W(), and O then picks
                    // l(nodeFactory) or g0(). The setters f, e, g and d follow in that order, and
                    // the p(true) that ends the branch balances this W().
                    val compoundKeyHash = composer.P
                    val localMap: W.i0_2 = composer.m()
                    val materialized: i0.q = i0.a_2.c(composer, rowModifier)
                    val nodeFactory: () -> ComposeUiNode = G0.i_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    W.b_2.v(composer, G0.i_2.f, measurePolicy)
                    W.b_2.v(composer, G0.i_2.e, localMap)
                    val setKeyHash: G0.g_2 = G0.i_2.g
                    // The key-hash setter runs only when O is true or H returns something other
                    // than P, so a matching hash on a later pass skips it.
                    if (composer.O || composer.H() != compoundKeyHash) {
                        k1.c_2.p(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    W.b_2.v(composer, G0.i_2.d, materialized)
                    val leadingIcon: ImageVector = AppIcons.selector
                    // The invite_withdraw_method string becomes the leading icon's description,
                    // while the trailing icon gets none.
                    val iconDescription = stringResource(R.string.invite_withdraw_method, composer)
                    val iconSize = IconSizes.regular
                    val iconModifier: i0.q = androidx.compose.foundation.layout.d_2.h(baseModifier, iconSize)
                    // The S/p(false) pair surrounds only the read of
                    // ThemeLocals.LocalExtendedColors, whose accent value colors the leading icon.
                    composer.S(2096476874)
                    val extendedColors = composer.k(ThemeLocals.LocalExtendedColors) as ExtendedColors
                    composer.p(false)
                    m0_2.a(leadingIcon, iconDescription, iconModifier, extendedColors.accent, composer, 390, 0)
                    // A C.c_2.d element sized by Spacing.small sits between the leading icon and
                    // the text.
                    C.c_2.d(composer, androidx.compose.foundation.layout.d_2.k(Spacing.small))
                    val text = first as String
                    // When text.isBlank() holds, second is shown in scheme color s. Otherwise
                    // text is shown in color q.
                    val shownText = if (text.isBlank()) second as String else text
                    val textStyle: R0.L_2 = AppTypography.body
                    val textColor: Long
                    // Each color case has its own S key and ends with p(false). For example, text
                    // = " " takes the first case, because isBlank is true for whitespace-only
                    // strings.
                    if (text.isBlank()) {
                        composer.S(-1030436843)
                        textColor = (composer.k(S.U_2.a) as S.S_2).s
                        composer.p(false)
                    } else {
                        composer.S(-1030341828)
                        textColor = (composer.k(S.U_2.a) as S.S_2).q
                        composer.p(false)
                    }
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) gives the text weight 1 with fill on, so it
                    // takes the width the two fixed-size icons leave.
                    G1_2.b(
                        shownText, LayoutWeightElement(1.0f, true), textColor, 0L, null, null, 0L, null, 0L, 2, false,
                        1, 0, textStyle, composer, 0, 1575984, 55288
                    )
                    // third must be a W.X_2 holding a Boolean: true shows AppIcons.expandLess and
                    // false shows AppIcons.expandMore, both at IconSizes.regular in the scheme's s
                    // color.
                    m0_2.a(
                        if ((third as W.X_2).value as Boolean) AppIcons.expandLess else AppIcons.expandMore, null,
                        androidx.compose.foundation.layout.d_2.h(baseModifier, iconSize),
                        (composer.k(S.U_2.a) as S.S_2).s, composer, 432, 0
                    )
                    composer.p(true)
                }
                Unit
            }
            4 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val colorSchemeLocal: T0_2 = S.U_2.a
                    val barModifier: i0.q = androidx.compose.foundation.a_2.a(
                        baseModifier, (composer.k(colorSchemeLocal) as S.S_2).p, rectangleShape
                    )
                    I1_2.a
                    val containerColor: Long = p0.o_2.f
                    val contentColor: Long = (composer.k(colorSchemeLocal) as S.S_2).q
                    val barColors: H1_2 = I1_2.a(
                        containerColor, (composer.k(colorSchemeLocal) as S.S_2).q, contentColor,
                        (composer.k(colorSchemeLocal) as S.S_2).q, composer
                    )
                    // Unlike branch 0, the title slot is the fixed ToolbarComposables.title and
                    // the navigation slot is null; the three lambdas go to CallbacksContent with
                    // tag 2.
                    S.t_2.b(
                        ToolbarComposables.title, barModifier, null,
                        e0.j.d(
                            1654414889,
                            CallbacksContent(second as a9.a_2, first as a9.a_2, third as a9.a_2, 2), composer
                        ), 0.0f, null, barColors, composer, 3078, 180
                    )
                }
                Unit
            }
            else -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Differs from branch 2 in three ways: it starts from layout.d_2.c, it casts
                    // second to DetailViewModel, and it checks third as an a9.c_2 with g rather
                    // than a Context with i. The rebuilt ListItems gets tag 1.
                    val listModifier: i0.q = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.c, Dimens.listHorizontalPadding, 0.0f, 2
                    )
                    C.k.a
                    val spacing = Dimens.listItemSpacing
                    val spacedBy = C.h_2(spacing)
                    val contentPadding: o0_2 = androidx.compose.foundation.layout.c_2.a(1, Dimens.listVerticalPadding)
                    composer.S(-1228771427)
                    val selectedState = first as W.X_2
                    val stateChanged = composer.g(selectedState)
                    val viewModel = second as DetailViewModel
                    val viewModelChanged = stateChanged or composer.i(viewModel)
                    val onItem = third as a9.c_2
                    val invalid = viewModelChanged or composer.g(onItem)
                    var content = composer.H()
                    if (invalid || content === empty) {
                        content = ListItems(selectedState, viewModel, onItem, 1)
                        composer.d0(content)
                    }
                    val listContent = content as a9.c_2
                    composer.p(false)
                    d2.b_2.i(
                        24966, 490, spacedBy, contentPadding, null, composer, listContent, null, listModifier, null,
                        null, false
                    )
                }
                Unit
            }
        }
    }
}
