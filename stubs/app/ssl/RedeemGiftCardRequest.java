// Stands in for OkHttp's okhttp3.internal.platform.android.DeferredSocketAdapter.Factory as the app's code names it:
// picks the socket adapter for an SSL socket (create may throw NoSuchMethodException, so it is declared here).
package app.ssl;

import javax.net.ssl.SSLSocket;

public interface RedeemGiftCardRequest {
    boolean matchesSocket(SSLSocket sslSocket);

    InviteInfoDto create(SSLSocket sslSocket) throws NoSuchMethodException;
}
