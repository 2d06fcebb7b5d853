/*
 * Holds a public key's bytes with its security category, accepting category 5 only at 14880 bytes
 * and category 6 only at 38432. The category is checked before the length, so an unknown category
 * is reported as such even when the size is also wrong.
 */
package app.keys;

import app.crypto.KeyParams;

import org.bouncycastle.util.Arrays;

public final class PublicKeyParams
        extends KeyParams
{
    public final int securityCategory;
    public final byte[] keyBytes;

    public PublicKeyParams(int securityCategory, byte[] keyBytes)
    {
        super(false);

        int keyLength = keyBytes.length;
        int expectedSize;
        switch (securityCategory)
        {
            case 5:
                expectedSize = 14880;
                break;
            case 6:
                expectedSize = 38432;
                break;
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }

        if (keyLength != expectedSize)
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        // The array is cloned so the caller's copy cannot change the stored key.
        this.keyBytes = Arrays.clone(keyBytes);
    }
}
