/*
 * Implements Tink's Aead as encrypt-then-MAC. An IvCipher encrypts under a fresh random IV. A Tink
 * Mac then tags the associated data, the IV-prefixed ciphertext and the associated-data bit
 * length, giving IV || ciphertext || tag. Decrypt splits off the last tagSize bytes, verifies them
 * before any decryption, then reads the IV back from the front.
 */
package app.crypto;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.Bytes;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements Aead {
    /**
     * Both methods cast this to IvCipher, so any other CipherParams type fails with
     * ClassCastException.
     */
    public final CipherParams params;
    public final Mac mac;
    /**
     * This must equal the length of the tags the Mac produces, since decrypt uses it alone to
     * split the tag from the input.
     */
    public final int tagSize;

    public EncryptThenMacAead(CipherParams params, Mac mac, int tagSize) {
        this.params = params;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        IvCipher cipher = (IvCipher) params;
        int ivSize = cipher.ivSize;
        // Keeps plaintext.length + ivSize within int range; with a 16-byte IV the plaintext may be
        // at most Integer.MAX_VALUE - 16 bytes.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (plaintext.length > maxLength) {
            throw new GeneralSecurityException("plaintext length can not exceed " + maxLength);
        }
        // Output starts with a random IV, followed by the encrypted plaintext
        byte[] ciphertext = new byte[plaintext.length + ivSize];
        byte[] iv = RandomBytes.randomBytes(ivSize);
        System.arraycopy(iv, 0, ciphertext, 0, ivSize);
        cipher.crypt(plaintext, 0, plaintext.length, ciphertext, cipher.ivSize, iv, true);
        // Null associated data is treated as empty, so null and a zero-length array produce the
        // same tag.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The MAC covers the associated data, the ciphertext and the associated data length in bits
        byte[] adLengthBytes = ByteBuffer.allocate(8).putLong((long) associatedData.length * 8).array();
        byte[] tag = mac.computeMac(Bytes.concat(associatedData, ciphertext, Arrays.copyOf(adLengthBytes, 8)));
        return Bytes.concat(ciphertext, tag);
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Inputs shorter than the tag are rejected before slicing; an input of exactly tagSize
        // bytes passes here with an empty encrypted part.
        if (ciphertext.length < tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] encrypted = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagSize);
        byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - tagSize, ciphertext.length);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        byte[] adLengthBytes = ByteBuffer.allocate(8).putLong((long) associatedData.length * 8).array();
        // verifyMac throws on mismatch, so nothing is decrypted unless the tag matches this exact
        // associated data and IV-plus-ciphertext.
        mac.verifyMac(tag, Bytes.concat(associatedData, encrypted, Arrays.copyOf(adLengthBytes, 8)));
        IvCipher cipher = (IvCipher) params;
        // Even with a valid tag, the remaining bytes must hold a full IV.
        if (encrypted.length < cipher.ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[cipher.ivSize];
        System.arraycopy(encrypted, 0, iv, 0, cipher.ivSize);
        int ivSize = cipher.ivSize;
        byte[] plaintext = new byte[encrypted.length - ivSize];
        // The false flag selects decryption; the plaintext length is what remains after the IV.
        cipher.crypt(encrypted, ivSize, encrypted.length - ivSize, plaintext, 0, iv, false);
        return plaintext;
    }
}
