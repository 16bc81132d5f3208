// Stands in for Tink's EngineWrapper.TCipher (kind 6) and EngineWrapper.TMac (kind 7), merged under
// one name: builds the JCA engine for an algorithm, from the given provider or the default lookup.
package engines;

import app.crypto.ProviderOperation;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public final class ProviderFactoryA implements ProviderOperation {
    private final int kind;

    public ProviderFactoryA(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createWithProvider(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (kind == 7) {
            return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
        }
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}
