/*
 * Hands out fresh random bytes from the SecureRandom that secureRandomHolder supplies.
 */
package app.crypto;

import java.security.SecureRandom;
import locals.ThreadLocalSupplier;

public abstract class RandomBytes {
    public static final ThreadLocalSupplier secureRandomHolder = new ThreadLocalSupplier(7);

    /**
     * A length of 0 gives an empty array, and a negative length throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        ((SecureRandom) secureRandomHolder.get()).nextBytes(bytes);
        return bytes;
    }
}
