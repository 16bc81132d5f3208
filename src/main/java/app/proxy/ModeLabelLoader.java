/*
 * Coroutine body that reads the proxy mode from the persisted config, or from the default config
 * when none is stored, and returns its Chinese display label. It returns null when the provider
 * has no proxy manager, so callers must handle a missing label. create and invoke give each run a
 * fresh instance bound to the same controller.
 */
package app.proxy;

import kotlin.Unit;

import app.coroutine.SuspendLambda;
import functions.ComposableNoArgAction;
import kotlin.coroutines.Continuation;
import widget.IconButton;
import remote.ProxyManager;
import config.ConfigScope;
import app.proxy.serializer.OutboundKind;
import app.util.ParcelableException;

public final class ModeLabelLoader extends SuspendLambda implements ComposableNoArgAction {
    public final ProxyController controller;

    public ModeLabelLoader(ProxyController controller, Continuation completion) {
        // Arity 1 matches invoke, which takes only the completion.
        super(1, completion);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ModeLabelLoader) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ModeLabelLoader(this.controller, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IconButton.throwOnFailure(obj);
        ProxyManager proxyManager = this.controller.managerProvider.get();
        if (proxyManager == null) {
            return null;
        }
        // Fall back to the default mode when none is persisted
        OutboundKind outboundKind = proxyManager.getConfig(ConfigScope.Persist).mode;
        int ordinal = (outboundKind == null ? proxyManager.getDefaultConfig().mode : outboundKind).ordinal();
        // Labels follow enum order: ordinals 0 to 3 map to direct, global, rule and script.
        if (ordinal == 0) {
            return "直连";
        }
        if (ordinal == 1) {
            return "全局";
        }
        if (ordinal == 2) {
            return "规则";
        }
        if (ordinal == 3) {
            return "脚本";
        }
        // Any ordinal above 3 throws a ParcelableException with no message.
        throw new ParcelableException();
    }
}
