// Stands in for Tink's com.google.crypto.tink.subtle.IndCpaCipher under a renamed name: the real interface.
package app.crypto;

import com.google.crypto.tink.subtle.IndCpaCipher;

public interface CipherParams extends IndCpaCipher {
}
