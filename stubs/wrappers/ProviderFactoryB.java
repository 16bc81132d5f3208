// Stands in for Tink's EngineWrapper.TSignature (kind 7) and EngineWrapper.TKeyFactory (kind 6), merged under
// one name: builds the JCA engine for an algorithm, from the given provider or the default lookup.
package wrappers;

import app.crypto.ProviderOperation;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

public final class ProviderFactoryB implements ProviderOperation {
    private final int kind;

    public ProviderFactoryB(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createWithProvider(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (kind == 7) {
            return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }
}
