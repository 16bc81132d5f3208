/*
 * Suspend lambda that acts on a purchase id held in pendingState. With an id present, it resets
 * owner.screen, makes Orders the last destination, clears the payment view model's selectionState,
 * and passes the id to navigator. With no id it does nothing.
 */
package app.nav.compose;

import androidx.compose.runtime.MutableState;
import functions.ComposableBlock;
import functions.ComposableNoArgAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import snapshots.Sheet;
import widgets.IconButton;

public final class NavigateToOrdersCoroutine extends SuspendLambda implements ComposableBlock {
    public final NavigationCoordinator owner;
    public final Sheet selection;
    public final ComposableNoArgAction navigator;
    public final MutableState pendingState;

    public NavigateToOrdersCoroutine(NavigationCoordinator navigationCoordinator, Sheet sheet, ComposableNoArgAction navigator, MutableState mainState, Continuation continuation) {
        super(2, continuation);
        this.owner = navigationCoordinator;
        this.selection = sheet;
        this.navigator = navigator;
        this.pendingState = mainState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateToOrdersCoroutine(owner, selection, navigator, pendingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateToOrdersCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconButton.throwOnFailure(result);
        // pendingState must hold a String or null, or the cast fails; this lambda leaves the id in
        // place.
        String purchaseId = (String) pendingState.getValue();
        if (purchaseId != null) {
            // In this order, Orders is already on top and the payment selection is null by the
            // time navigator receives the id.
            owner.screen.reset();
            Object lastItem = CollectionsKt.last(selection);
            NavDestination orders = NavDestination.Orders;
            if (lastItem != orders) {
                selection.add(orders);
            }
            owner.paymentViewModel.selectionState.setValue(null);
            navigator.accept(purchaseId);
        }
        return Unit.INSTANCE;
    }
}
