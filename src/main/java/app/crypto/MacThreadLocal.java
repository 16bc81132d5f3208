/*
 * Gives each thread its own javax.crypto.Mac. A Mac is created through alternateFactory's selector
 * and keyed with macKey on that thread's first get(), so threads never share one Mac's running
 * state.
 */
package app.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import keys.MacKeyData;

public final class MacThreadLocal extends ThreadLocal<Mac> {
    public final MacKeyData macKey;

    public MacThreadLocal(MacKeyData macKey) {
        this.macKey = macKey;
    }

    @Override
    public final Mac initialValue() {
        try {
            Mac mac = (Mac) CryptoFactory.alternateFactory.selector.create(macKey.algorithm);
            mac.init(macKey.keySpec);
            return mac;
        } catch (GeneralSecurityException e) {
            // Algorithm or key failures surface from get() as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
