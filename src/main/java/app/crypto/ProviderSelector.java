/*
 * Produces a crypto object for an algorithm name by handing a Provider, or null, to its
 * ProviderOperation. Providers are looked up by name through Security.getProvider and tried in
 * listed order until one creation succeeds. The priority value fixes which names are tried and
 * whether a null-provider fallback follows.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public final class ProviderSelector {
    /**
     * CryptoFactory sets this to 2 when providers are restricted, to 0 on Android and to 1
     * otherwise.
     */
    public final int priority;
    public final ProviderOperation factory;

    public ProviderSelector(ProviderOperation operation, int priority) {
        this.priority = priority;
        this.factory = operation;
    }

    // 0: try the Android providers, then the default lookup; 1: default lookup only;
    // otherwise: only the listed providers are accepted
    public final Object create(String algorithm) throws GeneralSecurityException {
        switch (priority) {
            case 0: {
                String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
                ArrayList<Provider> providers = new ArrayList<>();
                // Names that are not installed make getProvider return null and are dropped, so
                // the list may be empty.
                for (String name : providerNames) {
                    Provider provider = Security.getProvider(name);
                    if (provider != null) providers.add(provider);
                }
                Exception exception = null;
                // The first provider that creates the object wins; an exception from one provider
                // moves on to the next.
                for (Provider provider : providers) {
                    try {
                        return factory.createWithProvider(algorithm, provider);
                    } catch (Exception e) {
                        if (exception == null) exception = e;
                    }
                }
                // Reached when every listed provider failed or none is installed; the call then
                // goes out without a provider.
                return factory.createWithProvider(algorithm, null);
            }
            case 1:
                return factory.createWithProvider(algorithm, null);
            // Every priority other than 0 and 1 lands here, including the 2 that CryptoFactory
            // uses.
            default: {
                String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                ArrayList<Provider> providers = new ArrayList<>();
                for (String name : providerNames) {
                    Provider provider = Security.getProvider(name);
                    if (provider != null) providers.add(provider);
                }
                Exception exception = null;
                for (Provider provider : providers) {
                    try {
                        return factory.createWithProvider(algorithm, provider);
                    } catch (Exception e) {
                        if (exception == null) exception = e;
                    }
                }
                // This mode has no fallback. The first provider failure becomes the cause, or null
                // if no listed provider was installed.
                throw new GeneralSecurityException("No good Provider found.", exception);
            }
        }
    }
}
