/*
 * Each kind first casts the composer and change flags. It then either lets composer.N() run, when
 * the flags and 3 equal 2 and composer.x() is true, or draws its part. Branches 0 to 3 build a
 * callback or content object from first and second and keep the value composer.H() returns, unless
 * it is the W.k.a sentinel or a captured object changed; in that case they store a new one with
 * composer.d0. Every composer.S call is closed by a composer.p(false) in the same branch, so each
 * pair must be kept together when editing.
 */
package app.ui.compose

import androidx.compose.ui.res.stringResource
import S.i1_2
import W.o_2
import components.CommonComponents
import app.ui.theme.Dimens as ListDimens
import home.HomeViewModel
import kotlin.reflect.KFunction0
import lists.ListContent
import model.ListItems
import notices.NoticesViewModel
import theme.AppIcons
import errors.ErrorViews as MessageViews
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.cyravex.app.R

/**
 * A part of a screen in its compiled form, chosen by kind: 0 a password field's show/hide button, 1 the
 * notices' load error with its retry, 2 a list's rows, 3 the home page's speed-test and update buttons,
 * 4 and up content passed on to another composable (a navigation entry's content, for one).
 *
 * kind picks the branch, and first and second are cast per branch, so a mismatched pair throws
 * ClassCastException when invoked.
 */
class ScreenPartLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Puts items in first and state in second, the order branch 2 casts them in; the same pair
     * given the other way round through the primary constructor would throw ClassCastException.
     */
    constructor(state: W.X_2, items: ListItems) : this(2, items, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Compared by identity with the value from composer.H(); a match forces a new callback
        // even when nothing captured changed.
        val empty = W.k.a
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                // Example: changed 2 gives 2 and 3 = 2, so composer.N() runs when composer.x() is
                // true; changed 3 or 0 draws the part.
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.S(1268243558)
                    val focus = first as w0.a_2
                    val focusChanged = composer.i(focus)
                    val state = second as W.X_2
                    // Uses or rather than ||, so composer.i(focus) and composer.g(state) both run
                    // on every pass whatever the first returns.
                    val invalid = focusChanged or composer.g(state)
                    var remembered = composer.H()
                    if (invalid || remembered === empty) {
                        // A new ClickAction is built only when focus or state changed or the
                        // sentinel came back; otherwise the stored one is reused as onClick.
                        remembered = ClickAction(1, focus, state)
                        composer.d0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The button's content is a StateContent over the same state, wrapped by
                    // e0.j.d with a fixed key and the composer.
                    i1_2.f(onClick, null, false, null, e0.j.d(-1411608045, StateContent(state, 0), composer), composer, 196608, 30)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // first must be an Int string resource id here; any other type throws
                    // ClassCastException before the view model is read.
                    val message = stringResource(first as Int, composer)
                    composer.S(2096577985)
                    val viewModel = second as NoticesViewModel
                    val changed = composer.i(viewModel)
                    var remembered = composer.H()
                    if (changed || remembered === empty) {
                        // Each viewModel::loadNotices creates a new bound reference, so caching it
                        // hands errorWithRetry the same object on every pass while the view model
                        // is unchanged.
                        val reference = viewModel::loadNotices
                        composer.d0(reference)
                        remembered = reference
                    }
                    val loadNotices = remembered as KFunction0<Unit>
                    composer.p(false)
                    MessageViews.errorWithRetry(message, loadNotices, null, composer, 0, 4)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.c,
                        ListDimens.screenHorizontalPadding, 0.0f, 2
                    )
                    val itemSpacing = ListDimens.itemSpacing
                    val arrangement = C.h_2(itemSpacing)
                    val contentPadding = androidx.compose.foundation.layout.c_2.a(1, ListDimens.verticalPadding)
                    composer.S(-923072647)
                    val state = second as W.X_2
                    val stateChanged = composer.g(state)
                    val items = first as ListItems
                    // Both checks run on every pass because of or; a new ListContent is needed
                    // when either the state or the items object changed.
                    val invalid = stateChanged or composer.i(items)
                    var remembered = composer.H()
                    if (invalid || remembered === empty) {
                        remembered = ListContent(state, items)
                        composer.d0(remembered)
                    }
                    val listContent = remembered as (Any?) -> Unit
                    composer.p(false)
                    // d2.b_2.i receives the cached ListContent as its content, together with the
                    // spacing arrangement, content padding and padded modifier built above.
                    d2.b_2.i(24966, 490, arrangement, contentPadding, null, composer, listContent, null, modifier, null, null, false)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val speedIcon = AppIcons.speedTest
                    val speedLabel = stringResource(R.string.server_speed_test, composer)
                    composer.S(-1476409978)
                    // first holds the view model in this branch and second the optional update
                    // handler, unlike branch 1, where the view model sits in second.
                    val viewModel = first as HomeViewModel
                    val changed = composer.i(viewModel)
                    var rememberedTest = composer.H()
                    if (changed || rememberedTest === empty) {
                        // Cached like loadNotices, so the speed-test button gets one bound
                        // reference per view model rather than a new one each pass.
                        val reference = viewModel::startSpeedTest
                        composer.d0(reference)
                        rememberedTest = reference
                    }
                    val startSpeedTest = rememberedTest as KFunction0<Unit>
                    composer.p(false)
                    CommonComponents.IconTextButton(speedIcon, speedLabel, startSpeedTest, null, false, composer, 6, 24)
                    val updateIcon = AppIcons.update
                    val updateLabel = stringResource(R.string.dashboard_update_subscription, composer)
                    composer.S(-1476402462)
                    // Example: second = null makes the button call viewModel::updateSubscription,
                    // cached in its own nested group; a non-null handler is used as is and nothing
                    // is cached.
                    var onUpdate = second as (() -> Unit)?
                    if (onUpdate == null) {
                        // Fall back to updating the subscription when no handler was passed.
                        composer.S(-1476401718)
                        val viewModelChanged = composer.i(viewModel)
                        var rememberedUpdate = composer.H()
                        if (viewModelChanged || rememberedUpdate === empty) {
                            val reference = viewModel::updateSubscription
                            composer.d0(reference)
                            rememberedUpdate = reference
                        }
                        val updateSubscription = rememberedUpdate as KFunction0<Unit>
                        composer.p(false)
                        onUpdate = updateSubscription
                    }
                    // Closes the group opened just before onUpdate was read, on both the null and
                    // the non-null path; the nested fallback group is closed inside the if.
                    composer.p(false)
                    CommonComponents.IconTextButton(updateIcon, updateLabel, onUpdate, null, false, composer, 6, 24)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // first must be a DialogNavigator.Destination whose g field holds a
                    // three-argument function; it gets second as an h3.j, then the composer and 0.
                    val content = (first as DialogNavigator.Destination).g as Function3<Any?, Any?, Any?, Any?>
                    content.invoke(second as h3.j, composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val content = second as e0.d_2
                    // first must be a SaveableStateHolder and second an e0.d_2; both go to f_2.f
                    // along with the composer and 0.
                    com.google.crypto.tink.shaded.protobuf.f_2.f(first as SaveableStateHolder, content, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Every kind above 5 lands here; second is cast to v.g_2 and passed ahead of
                    // the entry to the destination's f function.
                    val entry = first as h3.j
                    // entry.b must be a ComposeNavigator.Destination, or the cast throws before anything renders.
                    val destination = entry.b as ComposeNavigator.Destination
                    (destination.f as Function4<Any?, Any?, Any?, Any?, Any?>)(second as v.g_2, entry, composer, 0)
                }
                return Unit
            }
        }
    }
}
