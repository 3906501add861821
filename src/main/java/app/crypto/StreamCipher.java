/*
 * Declares the single in-place transform that AesCtrCipher implements, so callers need not know
 * the cipher behind it.
 */
package app.crypto;

import errors.CryptoException;

public interface StreamCipher {

    /**
     * Process {@code length} bytes from {@code input} starting at {@code inputOffset},
     * writing the result in-place back into the same array.  Returns {@code length}.
     */
    int processBytes(byte[] input, int inputOffset, int length) throws CryptoException;
}
