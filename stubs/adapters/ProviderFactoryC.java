// Stands in for Tink's EngineWrapper.TMessageDigest (kind 7) and EngineWrapper.TKeyAgreement (kind 6), merged
// under one name: builds the JCA engine for an algorithm, from the given provider or the default lookup.
package adapters;

import app.crypto.ProviderOperation;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import javax.crypto.KeyAgreement;

public final class ProviderFactoryC implements ProviderOperation {
    private final int kind;

    public ProviderFactoryC(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public Object createWithProvider(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (kind == 7) {
            return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        }
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }
}
