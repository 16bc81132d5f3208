/*
 * Coroutine body that returns the current state from the controller's proxy manager, or null when
 * the provider has no manager. create and invoke give each run a fresh instance bound to the same
 * controller, so the loader can be launched repeatedly.
 */
package app.proxy;

import kotlin.Unit;

import app.coroutine.SuspendLambda;
import functions.ComposableNoArgAction;
import kotlin.coroutines.Continuation;
import widget.IconButton;
import remote.ProxyManager;

public final class ProxyStateLoader extends SuspendLambda implements ComposableNoArgAction {
    public final ProxyController controller;

    public ProxyStateLoader(ProxyController controller, Continuation completion) {
        // Arity 1 matches invoke, which takes only the completion.
        super(1, completion);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ProxyStateLoader) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ProxyStateLoader(this.controller, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IconButton.throwOnFailure(obj);
        ProxyManager proxyManager = this.controller.managerProvider.get();
        return proxyManager != null ? proxyManager.getState() : null;
    }
}
