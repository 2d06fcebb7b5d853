/*
 * Holds a private key's bytes with its security category. Only categories 5 and 6 are accepted,
 * each requiring an exact length: 5224 bytes for 5 and 12392 for 6. A null array throws when its
 * length is read.
 */
package app.keys;

import app.crypto.KeyParams;

import org.bouncycastle.util.Arrays;

public final class PrivateKeyParams
    extends KeyParams
{
    public final int securityCategory;
    public final byte[] keyBytes;

    public PrivateKeyParams(int securityCategory, byte[] keyBytes)
    {
        // Passes true to KeyParams, where the public counterpart passes false.
        super(true);

        int keyLength = keyBytes.length;
        int expectedSize;
        switch (securityCategory)
        {
        case 5:
            expectedSize = 5224;
            break;
        case 6:
            expectedSize = 12392;
            break;
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }

        if (keyLength != expectedSize)
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        // The stored array is a clone, so later writes to the caller's array do not reach it.
        this.keyBytes = Arrays.clone(keyBytes);
    }
}
