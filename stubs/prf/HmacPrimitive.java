// Stands in for Tink's com.google.crypto.tink.prf.Prf as the app's code names it: the real interface, with the
// call computeTag pointing at its compute.
package prf;

import com.google.crypto.tink.prf.Prf;
import java.security.GeneralSecurityException;

public interface HmacPrimitive extends Prf {
    default byte[] computeTag(byte[] input, int outputLength) throws GeneralSecurityException {
        return compute(input, outputLength);
    }
}
