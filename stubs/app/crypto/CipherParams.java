// Stands in for Tink's com.google.crypto.tink.subtle.IndCpaCipher as the app's code names it: the real interface.
package app.crypto;

import com.google.crypto.tink.subtle.IndCpaCipher;

public interface CipherParams extends IndCpaCipher {
}
