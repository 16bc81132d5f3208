/*
 * Callback that hands a fixed NavTab to the ComposableNoArgAction held in an ActionHolder, with
 * variant choosing the tab. Variants 0 and 4 pass Invite, 1 passes Notice, 2 passes Plans, 3
 * passes Orders, and any other value passes Plans.
 */
package app.nav.compose;

import functions.Callback;
import functions.ComposableNoArgAction;
import holders.ActionHolder;
import kotlin.Unit;

public final class MenuItemAction implements Callback {
    public final int variant;
    /**
     * target.callback is read on every invoke and must be a ComposableNoArgAction, or the cast
     * throws ClassCastException.
     */
    public final ActionHolder target;

    public MenuItemAction(ActionHolder actionHolder, int variant) {
        this.variant = variant;
        this.target = actionHolder;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                ((ComposableNoArgAction) target.callback).accept(NavTab.Invite);
                return Unit.INSTANCE;
            }
            case 1: {
                ((ComposableNoArgAction) target.callback).accept(NavTab.Notice);
                return Unit.INSTANCE;
            }
            case 2: {
                ((ComposableNoArgAction) target.callback).accept(NavTab.Plans);
                return Unit.INSTANCE;
            }
            case 3: {
                ((ComposableNoArgAction) target.callback).accept(NavTab.Orders);
                return Unit.INSTANCE;
            }
            case 4: {
                ((ComposableNoArgAction) target.callback).accept(NavTab.Invite);
                return Unit.INSTANCE;
            }
            default: {
                ((ComposableNoArgAction) target.callback).accept(NavTab.Plans);
                return Unit.INSTANCE;
            }
        }
    }
}
