// Stands in for the provider-policy check of Tink's EngineFactory: the restrictive policy is Tink's
// FIPS-only mode, read from the real com.google.crypto.tink.config.internal.TinkFipsUtil.
package policy;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class CryptoPolicy {
    private CryptoPolicy() {
    }

    public static boolean restrictProviders() {
        return TinkFipsUtil.useOnlyFips();
    }
}
