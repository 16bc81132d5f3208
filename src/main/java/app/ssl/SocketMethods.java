/*
 * Groups three reflected socket methods.
 */
package app.ssl;

import java.lang.reflect.Method;

public final class SocketMethods {
    public final Method alpnProtocol;
    public final Method hostname;
    public final Method useSessionTickets;

    /**
     * Arguments come in the order session tickets, hostname, then ALPN, which differs from the
     * field declaration order.
     */
    public SocketMethods(Method method, Method method2, Method method3) {
        this.useSessionTickets = method;
        this.hostname = method2;
        this.alpnProtocol = method3;
    }
}
