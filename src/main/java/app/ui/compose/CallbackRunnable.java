/*
 * A no-argument callback that calls track(0) on its Tracker and then runs a wrapped Callback. The
 * mode chosen at construction selects a switch branch, but every branch does the same two steps in
 * the same order. That includes the fallback after the switch, which handles modes outside 0–15.
 * Modes 6 and 7 differ only in skipping the wrapped callback when it is null; every other mode
 * calls it directly.
 */
package app.ui.compose;

import functions.Callback;
import kotlin.Unit;
import tracking.Tracker;

public final class CallbackRunnable implements Callback {

    /**
     * mode is stored as given and any int is accepted. Values that match no case reach the
     * fallback after the switch.
     */
    public CallbackRunnable(Tracker dialogHolder, Callback callback, int mode) {
        this.mode = mode;
        this.holder = dialogHolder;
        action = callback;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                // Tracking comes first, so if action throws, the track call has already happened.
                holder.track(0);
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                holder.track(0);
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                holder.track(0);
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // The Tracker is called before the null check, so a null action still produces
                    // a track(0) call.
                    holder.track(0);
                    Callback callback = action;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    holder.track(0);
                    Callback callback = action;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                holder.track(0);
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    holder.track(0);
                    action.invoke();
                    return Unit.INSTANCE;
                }
        }
        // Only modes below 0 or above 15 reach this point. Here a null action throws a
        // NullPointerException after tracking.
        holder.track(0);
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * holder must be non-null for every mode, because each path calls it unconditionally.
     */
    public final Tracker holder;
    public final Callback action;
    public final int mode;
}
