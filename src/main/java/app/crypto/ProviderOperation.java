/*
 * Strategy that ProviderSelector calls to build a crypto object for an algorithm name.
 * ProviderSelector passes a null provider when no specific one is wanted.
 */
package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderOperation {
    Object createWithProvider(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
