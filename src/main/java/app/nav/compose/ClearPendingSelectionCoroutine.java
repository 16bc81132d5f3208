/*
 * Suspend lambda that consumes a pending NavTab from pendingState. If a tab is set and hasValue is
 * true, it clears the state and adds the tab's destination to the selection list unless that
 * destination is already last. create and invoke only bind a fresh copy to a continuation and run
 * it with Unit.
 */
package app.nav.compose;

import androidx.compose.runtime.MutableState;
import functions.ComposableBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import snapshots.Sheet;
import widget.IconButton;

public final class ClearPendingSelectionCoroutine extends SuspendLambda implements ComposableBlock {
    public final boolean hasValue;
    public final Sheet selection;
    public final MutableState pendingState;

    public ClearPendingSelectionCoroutine(boolean hasValue, Sheet sheet, MutableState mainState, Continuation continuation) {
        super(2, continuation);
        this.hasValue = hasValue;
        this.selection = sheet;
        this.pendingState = mainState;
    }

    /**
     * Copies the three captured fields into a new instance bound to the given continuation; the
     * value argument is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearPendingSelectionCoroutine(hasValue, selection, pendingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearPendingSelectionCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        NavTab tab = (NavTab) pendingState.getValue();
        if (tab != null && hasValue) {
            // Clearing the state first means a later run does nothing until a new tab is stored.
            pendingState.setValue(null);
            // CollectionsKt.last throws NoSuchElementException on an empty list, so selection must
            // hold at least one entry; the identity check avoids stacking the same destination
            // twice.
            if (CollectionsKt.last(selection) != tab.destination()) {
                selection.add(tab.destination());
            }
        }
        return Unit.INSTANCE;
    }
}
