// Stands in for Tink's com.google.crypto.tink.subtle.AesCtrJceCipher: AES in counter mode whose
// output starts with an IV of ivSize bytes (the rest of the 16-byte counter block is zero).
package app.crypto;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class IvCipher implements CipherParams {
    public final int ivSize;
    private final SecretKeySpec keySpec;

    /**
     * Neither the key length nor ivSize is checked, whereas Tink's AesCtrJceCipher rejects AES
     * keys other than 16 or 32 bytes and an ivSize outside 12 to 16.
     */
    public IvCipher(byte[] key, int ivSize) throws GeneralSecurityException {
        this.keySpec = new SecretKeySpec(key, "AES");
        this.ivSize = ivSize;
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws GeneralSecurityException {
        byte[] ciphertext = new byte[ivSize + plaintext.length];
        byte[] iv = RandomBytes.randomBytes(ivSize);
        System.arraycopy(iv, 0, ciphertext, 0, ivSize);
        crypt(plaintext, 0, plaintext.length, ciphertext, ivSize, iv, true);
        return ciphertext;
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException {
        if (ciphertext.length < ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[ivSize];
        System.arraycopy(ciphertext, 0, iv, 0, ivSize);
        byte[] plaintext = new byte[ciphertext.length - ivSize];
        crypt(ciphertext, ivSize, ciphertext.length - ivSize, plaintext, 0, iv, false);
        return plaintext;
    }

    public void crypt(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset, byte[] iv, boolean encrypt)
            throws GeneralSecurityException {
        Cipher cipher = (Cipher) CryptoFactory.defaultFactory.selector.create("AES/CTR/NoPadding");
        byte[] counter = new byte[16];
        System.arraycopy(iv, 0, counter, 0, ivSize);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(counter));
        if (cipher.doFinal(input, inputOffset, inputLen, output, outputOffset) != inputLen) {
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
    }
}
