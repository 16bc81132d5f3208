// Stands in for an merged group of ThreadLocal initialisers (kind 7: Tink's per-thread SecureRandom in
// com.google.crypto.tink.subtle.Random).
package locals;

import java.security.SecureRandom;

public final class ThreadLocalSupplier extends ThreadLocal<Object> {
    private final int kind;

    public ThreadLocalSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        if (kind == 7) {
            SecureRandom random = new SecureRandom();
            random.nextLong();
            return random;
        }
        throw new IllegalStateException("no initial value of kind " + kind);
    }
}
