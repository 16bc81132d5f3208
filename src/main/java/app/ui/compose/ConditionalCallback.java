/*
 * Calls track(0) on the Tracker and then runs the wrapped action, but only when enabled is true
 * and visible is false. In any other combination it does nothing and returns Unit.
 */
package app.ui.compose;

import functions.Callback;
import kotlin.Unit;
import tracking.Tracker;

public final class ConditionalCallback implements Callback {

    public ConditionalCallback(boolean enabled, boolean visible, Tracker dialogHolder, Callback callback) {
        this.enabled = enabled;
        this.visible = visible;
        holder = dialogHolder;
        action = callback;
    }

    @Override
    public Object invoke() {
        if (enabled && !visible) {
            holder.track(0);
            action.invoke();
        }
        return Unit.INSTANCE;
    }

    public final Tracker holder;
    public final Callback action;
    public final boolean enabled;
    public final boolean visible;
}
