/*
 * Coroutine body that copies the proxy mode saved in shared preferences under proxy_mode into the
 * proxy manager's persisted config. It does nothing when there is no manager or no saved mode.
 * Otherwise it parses the saved string with ProxyController.parseMode and writes only when the
 * config holds a different mode. Each write is followed by a broadcast to the app itself and a log
 * line, so that listeners learn of the change.
 */
package app.proxy;

import android.content.Intent;

import kotlin.Unit;

import app.coroutine.SuspendLambda;
import functions.ComposableNoArgAction;
import kotlin.coroutines.Continuation;
import widget.IconButton;
import logging.Logger;
import profile.ProfileActions;
import remote.ProxyManager;
import config.ConfigScope;
import app.proxy.serializer.OutboundKind;
import app.proxy.serializer.ProxyConfig;

public final class PersistedModeSync extends SuspendLambda implements ComposableNoArgAction {
    public final ProxyController controller;

    public PersistedModeSync(ProxyController controller, Continuation completion) {
        super(1, completion);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PersistedModeSync) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new PersistedModeSync(this.controller, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IconButton.throwOnFailure(obj);
        ProxyManager proxyManager = this.controller.managerProvider.get();
        if (proxyManager == null) {
            return Unit.INSTANCE;
        }
        String storedMode = this.controller.prefs.getString("proxy_mode", null);
        if (storedMode == null) {
            return Unit.INSTANCE;
        }
        OutboundKind outboundKind = ProxyController.parseMode(this.controller, storedMode);
        ConfigScope persist = ConfigScope.Persist;
        // Comparing first avoids a config write and a broadcast when the modes already agree.
        if (proxyManager.getConfig(persist).mode != outboundKind) {
            // This second getConfig fetches the config that is edited and written back; the
            // earlier call served only the comparison.
            ProxyConfig config = proxyManager.getConfig(persist);
            config.mode = outboundKind;
            proxyManager.setConfig(persist, config);
            Intent intent = new Intent(ProfileActions.BROADCAST_ACTION);
            app.util.AppBroadcast.sendToSelf(this.controller.context, intent);
            Logger.log("SLTE-Kernel", "ensurePersistedMode: synced " + storedMode);
        }
        return Unit.INSTANCE;
    }
}
