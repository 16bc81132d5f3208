/*
 * Routes two-argument callbacks through one class. The constructor fixes a kind number and a
 * target object, and invoke casts its two arguments and the target to the types that kind expects.
 * Most kinds render a composable, with the target as its data and the first argument as the
 * Composer. The others build a navigation route, start a payout submission, turn a file error into
 * a stop, search for delimiter characters, or check a context element against a SafeCollector's
 * context. A target that does not match its kind fails with ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.image

import androidx.lifecycle.T_2
import app.buttons.IconButton
import app.components.Components
import app.data.CardItem
import app.data.ListItem
import app.data.RowItem
import app.detail.DetailScreen
import app.list.ListItemView
import app.model.DetailModel
import app.model.SummaryModel
import app.page.PageView
import app.payout.PayoutUiState
import app.payout.PayoutViewModel
import app.payout.SubmitPayout
import app.state.PageState
import collect.SafeCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlin.io.OnErrorAction
import files.TerminateException
import functions.Function1
import functions.Function2
import lambdas.ComposableLambda
import navigation.NavHostState
import runtime.ChangedFlags
import runtime.Composer
import scope.ScopeCoroutine
import ui.BaseModifier
import ui.Modifier
import java.io.File
import java.io.IOException

/**
 * Two-argument callbacks in one class; [kind] selects the body that runs.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) : Function2 {
    /**
     * The marker argument is discarded, so instances built either way behave the same for equal
     * kind and target.
     */
    constructor(marker: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * Composable kinds return Unit, kind 14 returns a Pair or null, and the fallback returns an
     * Int, so callers must know which kind they hold.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                IconButton.content(target as Function1, composer, ChangedFlags.update(7))
                Unit
            }
            1 -> {
                // Both flags go into the query string as text, so arguments true and false give
                // "auth/register?emailVerify=true&inviteForce=false".
                NavHostState.navigate(target as NavHostState, "auth/register?emailVerify=" + (p1 as Boolean) + "&inviteForce=" + (p2 as Boolean))
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                DetailScreen.content(target as DetailModel, composer, ChangedFlags.update(1))
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                Components.summaryContent(target as SummaryModel, composer, ChangedFlags.update(1))
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                Components.cardContent(target as CardItem, composer, ChangedFlags.update(1))
                Unit
            }
            5 -> {
                val method = p1 as String
                val account = p2 as String
                val viewModel = target as PayoutViewModel
                val uiState = viewModel.uiState
                // A submission already in progress makes this call a no-op, so repeated clicks do
                // not start a second payout.
                if (!(uiState.value as PayoutUiState).isSubmitting) {
                    // Rereads the state and retries the compare-and-set until it succeeds, so the
                    // copy that sets isSubmitting keeps any fields written concurrently by others.
                    do {
                        val oldValue = uiState.value
                    } while (!uiState.compareAndSet(oldValue, (oldValue as PayoutUiState).copy(isSubmitting = true)))
                    // The flag is set before the launch, so a later call that reads isSubmitting
                    // as true skips launching again.
                    T_2.g(viewModel).launch(block = SubmitPayout(viewModel, method, account, null))
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                ListItemView.content(target as ListItem, composer, ChangedFlags.update(1))
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                app.ui.components.AppWidgets.emptyText(target as String, composer, ChangedFlags.update(1))
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                Components.modifiedContent(target as Modifier, composer, ChangedFlags.update(1))
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                Components.defaultContent(target as BaseModifier, composer, ChangedFlags.update(1))
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                Components.lambdaContent(target as ComposableLambda, composer, ChangedFlags.update(7))
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                app.ui.components.AppWidgets.orderStatusChip(target as RowItem, composer, ChangedFlags.update(1))
                Unit
            }
            12 -> {
                val file = p1 as File
                val exception = p2 as IOException
                // The target handler decides per file; any answer other than TERMINATE returns
                // Unit and lets the operation go on, while TERMINATE throws with the failing file.
                if ((target as Function2).invoke(file, exception) == OnErrorAction.TERMINATE) {
                    throw TerminateException(file, null, null)
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                PageView.content(target as PageState, composer, ChangedFlags.update(1))
                Unit
            }
            14 -> {
                val str = p1 as CharSequence
                val index = p2 as Int
                // Searches case-sensitively from index for any of the target characters and
                // reports a one-character match, so "a,b;c" with ',' and ';' from index 2 gives
                // Pair(3, 1).
                val idx = str.indexOfAny(target as CharArray, index, false)
                if (idx < 0) null else Pair(idx, 1)
            }
            else -> {
                // Compares one element of an emitting context with the element under the same key
                // in the collector's context, returning the next count or a failure value.
                val index = p1 as Int
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                val key = element.key
                val currentContext = (target as SafeCollector).collectContext.get(key)
                if (key === Job.Key) {
                    val parentJob = currentContext as Job?
                    var currentJob: Job? = element as Job
                    // Walk up through scope coroutines until the collecting job is reached
                    while (true) {
                        if (currentJob == null) {
                            break
                        }
                        // Stops at the collector's job, at the first job that is not a
                        // ScopeCoroutine, or at the top; for a ScopeCoroutine whose parent is the
                        // collector's job, one step up reaches it.
                        if (currentJob === parentJob || currentJob !is ScopeCoroutine) {
                            break
                        }
                        currentJob = currentJob.parent
                    }
                    // Landing anywhere but the collector's job means the emitting coroutine is not
                    // nested in the collecting one; with both null, no exception is thrown.
                    if (currentJob !== parentJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $currentJob, expected child of $parentJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A missing Job in the collector's context does not add to the count.
                    if (parentJob != null) index + 1 else index
                } else if (element !== currentContext) {
                    // A different element instance under the same key gives Int.MIN_VALUE instead
                    // of a count.
                    Int.MIN_VALUE
                } else {
                    index + 1
                }
            }
        }
    }
}
