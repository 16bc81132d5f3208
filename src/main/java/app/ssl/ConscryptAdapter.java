/*
 * Socket adapter factory that claims Conscrypt sockets while CouponDto.isSupported is set, and
 * builds a new ForgotPasswordRequest for them.
 */
package app.ssl;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import app.login.ui.CouponDto;

public final class ConscryptAdapter implements RedeemGiftCardRequest {
    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return CouponDto.isSupported && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final InviteInfoDto create(SSLSocket sSLSocket) {
        return new ForgotPasswordRequest();
    }
}
