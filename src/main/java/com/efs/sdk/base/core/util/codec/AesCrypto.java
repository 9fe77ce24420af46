/*
 * Encrypts and decrypts byte arrays with a symmetric cipher. The key is built from a string's raw
 * bytes, and one fixed 16-byte IV serves both directions. encryptString turns text into bytes and
 * passes them to encrypt. encrypt and decrypt each build a key with getKey, get a fresh Cipher for
 * the decoded transformation name, initialise it with ivSpec and run doFinal over the whole input.
 * The checked exceptions each method catches are logged and become a null return, so callers must
 * check for null.
 */
package com.efs.sdk.base.core.util.codec;

import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    /**
     * Shared by encrypt and decrypt, which is what lets decrypt reverse encrypt's output; changing
     * it makes data already encrypted unreadable.
     */
    public static final IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});

    /**
     * The key bytes come from the platform default charset, so a key string with non-ASCII
     * characters may give a different byte length on another platform. A length the cipher rejects
     * surfaces as InvalidKeyException in the callers.
     */
    public static SecretKeySpec getKey(String key) {
        return new SecretKeySpec(key.getBytes(), StringDecoder.decode(""));
    }

    /**
     * A null string throws NullPointerException here rather than returning null.
     */
    public static byte[] encryptString(String strToEncrypt, String encryptKey) {
        try {
            return encrypt(strToEncrypt.getBytes(StringDecoder.decode("")), encryptKey);
        } catch (UnsupportedEncodingException e) {
            com.efs.sdk.base.core.util.Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    public static byte[] decrypt(byte[] encryptedText, String decryptKey) {
        try {
            // A new Cipher is made per call, so no cipher state is shared between calls or
            // threads.
            SecretKeySpec keySpec = getKey(decryptKey);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(encryptedText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            com.efs.sdk.base.core.util.Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    public static byte[] encrypt(byte[] strToEncrypt, String encryptKey) {
        try {
            SecretKeySpec keySpec = getKey(encryptKey);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(strToEncrypt);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            com.efs.sdk.base.core.util.Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }
}
