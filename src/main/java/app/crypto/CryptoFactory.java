/*
 * Builds ProviderSelector instances that choose how JCA providers are picked for a given
 * ProviderOperation. The two public static fields are the shared factories used elsewhere. The
 * static block builds five more instances and discards them, so their constructors and operation
 * setup run when this class initializes.
 */
package app.crypto;

import adapters.ProviderFactoryC;
import engines.ProviderFactoryA;
import factories.ProviderFactoryD;
import policy.CryptoPolicy;
import wrappers.ProviderFactoryB;

public final class CryptoFactory {
    public static final CryptoFactory defaultFactory = new CryptoFactory(new ProviderFactoryA(6));
    public static final CryptoFactory alternateFactory = new CryptoFactory(new ProviderFactoryA(7));
    public final ProviderSelector selector;

    static {
        new CryptoFactory(new ProviderFactoryB(7));
        new CryptoFactory(new ProviderFactoryC(7, false));
        new CryptoFactory(new ProviderFactoryC(6, false));
        new CryptoFactory(new ProviderFactoryD(6));
        new CryptoFactory(new ProviderFactoryB(6));
    }

    /**
     * Mode 2 wins whenever CryptoPolicy.restrictProviders() is true. Otherwise the java.vendor
     * system property picks mode 0 on the Android runtime and mode 1 on any other JVM.
     */
    public CryptoFactory(ProviderOperation operation) {
        if (CryptoPolicy.restrictProviders()) {
            selector = new ProviderSelector(operation, 2);
            return;
        }
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            selector = new ProviderSelector(operation, 0);
        } else {
            selector = new ProviderSelector(operation, 1);
        }
    }
}
