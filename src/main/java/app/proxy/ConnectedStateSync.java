/*
 * Coroutine body that asks a content provider whether a profile is current and stores the answer
 * in the owner's enabled state. create and invoke build a fresh instance bound to the same owner
 * and mode before invokeSuspend runs the query. A failed query is logged and reported as no
 * profile.
 */
package app.proxy;

import android.net.Uri;

import kotlin.Unit;

import app.coroutine.SuspendLambda;
import functions.ComposableBlock;
import kotlin.coroutines.Continuation;
import widget.IconButton;
import logging.Logger;
import profile.ProfileProvider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Asks the profile content provider whether a current profile exists, then publishes the answer to
 * owner.enabledState for the mode this run was started with.
 */
public final class ConnectedStateSync extends SuspendLambda implements ComposableBlock {
    public final KernelManager owner;
    public final int mode;

    public ConnectedStateSync(KernelManager owner, int mode, Continuation completion) {
        // Arity 2 matches invoke, which takes a scope and a completion.
        super(2, completion);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConnectedStateSync(this.owner, this.mode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectedStateSync) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IconButton.throwOnFailure(obj);
        boolean hasProfile = false;
        try {
            // The URI holds only the scheme and the provider authority; the method name passed to
            // call selects the query.
            Uri parsed = new Uri.Builder().scheme("content").authority(ProfileProvider.AUTHORITY).build();
            // Any non-null bundle counts as a current profile, whatever it contains.
            if (this.owner.context.getContentResolver().call(parsed, "currentProfile", null, null) != null) {
                hasProfile = true;
            }
        } catch (Exception e) {
            // An exception without a message is logged as Unknown, and hasProfile stays false.
            String msg = e.getMessage();
            Logger.e("SLTE-Kernel", "syncConnectedState 查询失败: " + Logger.sanitize(msg != null ? msg : "Unknown"));
        }
        // Only publish the result if no newer sync has started in the meantime
        if (this.mode == this.owner.expectedMode) {
            this.owner.enabledState.setValue(Boolean.valueOf(hasProfile));
        }
        return Unit.INSTANCE;
    }
}
