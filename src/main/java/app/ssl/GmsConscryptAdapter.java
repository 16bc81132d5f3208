/*
 * Socket adapter factory for the Conscrypt copy bundled with Google Play services, which it
 * recognizes by the socket's class-name prefix. create walks up the socket's class hierarchy to
 * the first class whose simple name is OpenSSLSocketImpl, and builds a CommissionRecordDto from
 * it.
 */
package app.ssl;

import javax.net.ssl.SSLSocket;

public final class GmsConscryptAdapter implements RedeemGiftCardRequest {
    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        String name = sSLSocket.getClass().getName();
        return name.startsWith("com.google.android.gms.org.conscrypt.");
    }

    @Override
    public final InviteInfoDto create(SSLSocket sSLSocket) throws NoSuchMethodException {
        Class<?> socketClass = sSLSocket.getClass();
        Class<?> cls = socketClass;
        while (true) {
            String simpleName = cls.getSimpleName();
            if (simpleName.equals("OpenSSLSocketImpl")) {
                return new CommissionRecordDto(cls);
            }
            cls = cls.getSuperclass();
            if (cls == null) {
                break;
            }
        }
        // A hierarchy with no such class fails with an unchecked AssertionError.
        throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
    }
}
