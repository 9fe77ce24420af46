/*
 * Wraps an input stream so that it is decrypted as it is read, using the cipher transformation and
 * key algorithm named by the two constants. The key string is turned into raw key bytes with
 * getBytes() in the platform default charset, so its byte length has to suit the algorithm. A
 * failure to create or initialise the cipher is rethrown unchecked via sneakyThrow, while problems
 * in the data itself only show up later, on reads from the returned stream.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class CipherStreams {

    public static final String TRANSFORMATION = Strings.get("");
    public static final String ALGORITHM = Strings.get("");

    @SuppressLint("GetInstance")
    public static InputStream decryptStream(String key, InputStream inputStream) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), ALGORITHM));

            // Closing the returned stream also closes inputStream.
            return new CipherInputStream(inputStream, cipher);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
