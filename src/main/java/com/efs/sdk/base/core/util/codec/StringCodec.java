/*
 * Small string helpers: a message digest rendered through a format pattern, URL-safe Base64
 * encoding and decoding without padding or line wrapping, and URL encoding. The three methods that
 * catch a failure log it and return an empty string instead of throwing.
 */
package com.efs.sdk.base.core.util.codec;

import android.util.Base64;

import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class StringCodec {
    public static String hashHex(String str) {
        String result = "";

        // Null or empty input skips hashing and returns the empty string.
        if (str != null && str.length() > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
                byte[] hexBytes = digest.digest(str.getBytes());
                // Signum 1 makes the digest a non-negative number, so no minus sign appears.
                // Leading zero bytes are lost in the number, so any fixed width must come from the
                // format pattern.
                BigInteger bigInt = new BigInteger(1, hexBytes);
                result = String.format(Locale.CHINA, StringDecoder.decode(""), bigInt);
            } catch (NoSuchAlgorithmException e) {
                com.efs.sdk.base.core.util.Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        }
        return result;
    }
    public static String base64Encode(byte[] input) {
        // These flags must match base64Decode's flags, or decoding will not reverse encoding.
        return new String(Base64.encode(input, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
    }
    public static String urlEncode(String url) {
        String ret = "";
        try {
            ret = URLEncoder.encode(url, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            com.efs.sdk.base.core.util.Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return ret;
    }

    public static String base64Decode(byte[] encoded) {
        String result = "";
        try {
            result = new String(Base64.decode(encoded, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
        } catch (Throwable e) {
            com.efs.sdk.base.core.util.Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return result;
    }
}
