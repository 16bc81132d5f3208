/*
 * Adapts an HmacPrimitive to Tink's Mac interface with tags of a fixed tagLength bytes.
 * Verification recomputes the tag and compares the two.
 */
package app.crypto;

import com.google.crypto.tink.Mac;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import prf.HmacPrimitive;

public final class TruncatedMac implements Mac {
    public final HmacPrimitive macPrimitive;
    public final int tagLength;

    public TruncatedMac(HmacPrimitive macPrimitive, int tagLength) throws GeneralSecurityException {
        this.macPrimitive = macPrimitive;
        this.tagLength = tagLength;
        // Tags shorter than 10 bytes are refused before the primitive is used.
        if (tagLength < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // The result is discarded; the call only lets an unsupported length fail here instead of
        // on first use.
        macPrimitive.computeTag(new byte[0], tagLength);
    }

    @Override
    public final void verifyMac(byte[] tag, byte[] data) throws GeneralSecurityException {
        // MessageDigest.isEqual compares the full arrays, so a tag of any other length never
        // matches.
        if (!MessageDigest.isEqual(computeMac(data), tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return macPrimitive.computeTag(data, tagLength);
    }
}
