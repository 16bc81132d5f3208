/*
 * Socket adapter factory whose matchesSocket always returns false; create still returns a new
 * LegacyStubAdapter for any socket.
 */
package app.ssl;

import javax.net.ssl.SSLSocket;

import app.login.ui.PlatformSupport;

public final class DisabledSocketAdapter implements RedeemGiftCardRequest {
    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        boolean supported = PlatformSupport.isSupported;
        return false;
    }

    @Override
    public final InviteInfoDto create(SSLSocket sSLSocket) {
        return new LegacyStubAdapter();
    }
}
