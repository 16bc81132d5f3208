// Stands in for Tink's EngineWrapper.TKeyPairGenerator: builds the JCA key-pair generator for an
// algorithm, from the given provider or the default lookup.
package factories;

import app.crypto.ProviderOperation;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class ProviderFactoryD implements ProviderOperation {
    public ProviderFactoryD(int kind) {
    }

    @Override
    public Object createWithProvider(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
    }
}
