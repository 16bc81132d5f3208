// Stands in for the key holder of Tink's PrfHmacJce: the HMAC algorithm name and its key.
package keys;

import javax.crypto.spec.SecretKeySpec;

public final class MacKeyData {
    public final String algorithm;
    public final SecretKeySpec keySpec;

    public MacKeyData(String algorithm, SecretKeySpec keySpec) {
        this.algorithm = algorithm;
        this.keySpec = keySpec;
    }
}
