/*
 * Sends crash data over HTTP and builds AES payloads. uploadFileWithRetry calls uploadFile up to
 * twice. uploadFile reads the whole file and passes it to postBytes, which wraps the bytes in a
 * part header and trailer and treats HTTP 200 with a fully read body as success. httpPost is the
 * raw variant and returns the response body or null. The AES entry points all go through doCipher;
 * only the encryptAes path first prefixes the data with withLengthHeader.
 */
package com.uc.crashsdk.util;

import com.lorvono.landroids.acts.support.Strings;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UploadHelper {
    public static String baseUrl = "";

    /**
     * Needs at least four bytes in value, and only the first four are copied. The length check is
     * an assert, so it runs only when assertions are enabled.
     */
    public static void writeIntAt(byte[] target, int offset, byte[] value) {
        assert value.length == 4;
        for (int i = 0; i < 4; i++) {
            target[offset + i] = value[i];
        }
    }

    public static boolean uploadFileWithRetry(File file, String filename, String path) {
        // Two attempts in total, run back to back with no delay. Each failure is reported only
        // through logDebug.
        for (int att = 0; att < 2; att++) {
            boolean success = uploadFile(file, filename, path);
            if (success) {
                return true;
            }
            StringBuilder sb = new StringBuilder(Strings.decode(""));
            sb.append(filename);
            Logger.logDebug(Strings.decode(""), sb.toString());
        }
        return false;
    }

    /**
     * Returns true only for status 200 with the body read to the end. Any exception, including one
     * while reading the body, is logged and yields false. fileName is used as the request URL, and
     * path goes into the part header and a request property.
     */
    public static boolean postBytes(byte[] data, String path, String fileName) {
        Logger.logEvent(Strings.decode("") + fileName);
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            URL url = new URL(fileName);
            conn = (HttpURLConnection) url.openConnection();
            // Waits up to 10 s to connect and up to 60 s per read. A timeout throws and the method
            // returns false.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(Strings.decode(""));
            conn.setUseCaches(false);
            // Multipart part header around the payload
            StringBuilder sbExt = new StringBuilder();
            sbExt.append(Strings.decode(""));
            sbExt.append(Strings.decode(""));
            sbExt.append(Strings.decode(""));
            sbExt.append(path);
            sbExt.append(Strings.decode(""));
            sbExt.append(Strings.decode(""));
            sbExt.append("\r\n");

            String headEnd = Strings.decode("");

            // The header strings are counted in chars, which match bytes only if getBytes encodes
            // each char as one byte. data.length counts payload bytes.
            int contentLength = sbExt.length() + headEnd.length() + data.length;

            conn.setRequestProperty(Strings.decode(""), Strings.decode(""));
            conn.setRequestProperty(Strings.decode(""), new StringBuilder(Strings.decode("")).append(path).toString());
            conn.setRequestProperty(Strings.decode(""), String.valueOf(contentLength));

            // The output is written in the same order the length was summed: header, payload, then
            // the trailer in headEnd.
            out = conn.getOutputStream();
            out.write(sbExt.toString().getBytes());
            out.write(data);
            out.write(headEnd.getBytes());

            int rsc = conn.getResponseCode();
            StringBuilder rscSb = new StringBuilder(Strings.decode(""));
            rscSb.append(rsc);
            Logger.logDebug(Strings.decode(""), rscSb.toString());
            if (rsc == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                int ch;
                byte[] buf = new byte[1024];
                // available() only sizes the starting buffer; the loop still reads until end of
                // stream.
                baos = new ByteArrayOutputStream(in.available());
                while ((ch = in.read(buf)) != -1) {
                    baos.write(buf, 0, ch);
                }
                byte[] rspData = baos.toByteArray();
                // toByteArray never returns null, so any 200 response read to the end counts as
                // success, even with an empty body.
                if (rspData != null) {
                    StringBuilder sb = new StringBuilder(Strings.decode(""));
                    sb.append(new String(rspData));
                    Logger.logDebug(Strings.decode(""), sb.toString());
                    return true;
                }
            }
        } catch (Throwable e) {
            CrashUtils.logException(e);
        } finally {
            CrashUtils.closeQuietly(out);
            CrashUtils.closeQuietly(in);
            CrashUtils.closeQuietly(baos);
            // Failures in disconnect are ignored so cleanup cannot change the result.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable e) {
                }
            }
        }
        return false;
    }

    /**
     * A new array on each call, so callers can change it without affecting others.
     */
    public static byte[] magicBytes() {
        return new byte[]{48, 25, 6, 55};
    }

    /**
     * Returns null for a missing path or a directory. It reads in a loop because one read may
     * return fewer bytes than asked. If the stream ends early, the rest of the array stays zero.
     * An exception after allocation still returns the partly filled array.
     */
    public static byte[] readFileBytes(File file) {
        if (!file.isFile()) {
            return null;
        }
        BufferedInputStream bis = null;
        FileInputStream fis = null;
        byte[] result = null;
        try {
            int dataSize = (int) file.length();
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            int offset = 0;
            result = new byte[dataSize];
            while (offset < dataSize) {
                int limit = dataSize - offset;
                int chunk = bis.read(result, offset, limit);
                if (-1 == chunk) {
                    break;
                }
                offset += chunk;
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        } finally {
            CrashUtils.closeQuietly(bis);
            CrashUtils.closeQuietly(fis);
        }
        return result;
    }

    /**
     * Returns the body for status 200 and null otherwise, with 5 s connect and read timeouts.
     * needRetry only decides whether an exception is logged; this method never retries. The
     * baseUrl parameter hides the static field of the same name.
     */
    public static byte[] httpPost(String baseUrl, byte[] data, boolean needRetry) {
        byte[] rspData = null;
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            URL url = new URL(baseUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(Strings.decode(""));
            conn.setUseCaches(false);
            conn.setRequestProperty(Strings.decode(""), Strings.decode(""));
            conn.setRequestProperty(Strings.decode(""), String.valueOf(data.length));

            out = conn.getOutputStream();
            out.write(data);

            int rsc = conn.getResponseCode();
            if (rsc == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                byte[] buf = new byte[1024];
                baos = new ByteArrayOutputStream(in.available());
                while (true) {
                    int ch = in.read(buf);
                    if (ch == -1) {
                        break;
                    }
                    baos.write(buf, 0, ch);
                }
                rspData = baos.toByteArray();
            }
        } catch (Throwable e1) {
            if (needRetry) {
                CrashUtils.logException(e1);
            }
        } finally {
            CrashUtils.closeQuietly(out);
            CrashUtils.closeQuietly(in);
            CrashUtils.closeQuietly(baos);
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable e) {
                }
            }
        }
        return rspData;
    }

    /**
     * Prefixes a 16-byte header: bytes 0–3 hold the payload length in little-endian order, and
     * bytes 4–15 are zero. For example, 300 bytes of data (0x12C) get the header 2C 01 00 00 plus
     * twelve zeros, 316 bytes in all.
     */
    public static byte[] withLengthHeader(byte[] data) {
        final int HEADER_SIZE = 16;
        byte[] out = new byte[data.length + HEADER_SIZE];
        int payloadLen = data.length;
        byte b0 = (byte) ((payloadLen >> 0) & 0xFF);
        byte b1 = (byte) ((payloadLen >> 8) & 0xFF);
        byte b2 = (byte) ((payloadLen >> 16) & 0xFF);
        byte b3 = (byte) ((payloadLen >> 24) & 0xFF);
        out[0] = b0;
        out[1] = b1;
        out[2] = b2;
        out[3] = b3;
        for (int i = 4; i < HEADER_SIZE; ++i) {
            out[i] = 0;
        }
        System.arraycopy(data, 0, out, HEADER_SIZE, data.length);
        return out;
    }

    /**
     * Passing false as the last flag makes doCipher prepend the length header before encrypting.
     */
    public static byte[] encryptAes(byte[] data, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doCipher(data, salt, true, false);
    }

    /**
     * Decrypts as-is. A header added by encryptAes remains at the start of the result.
     */
    public static byte[] decryptAes(byte[] data, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doCipher(data, salt, false, true);
    }

    /**
     * When encrypt is true, this path adds no header, unlike encryptAes.
     */
    public static byte[] aesCrypt(byte[] data, byte[] salt, boolean encrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doCipher(data, salt, encrypt, true);
    }

    /**
     * salt is used directly as the key bytes, so its length must suit the key algorithm, or init
     * throws InvalidKeyException. A new Cipher is built for each call, so calls share no cipher
     * state. dropHeaderOnDecrypt matters only when encrypting, where false adds the
     * withLengthHeader prefix; decryption never strips a header.
     */
    public static byte[] doCipher(byte[] data, byte[] salt, boolean encrypt, boolean dropHeaderOnDecrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        String transformation = Strings.decode("");
        SecretKeySpec key = new SecretKeySpec(salt, Strings.decode(""));
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, ivSpec);
        if (encrypt) {
            byte[] toProcess = data;
            if (!dropHeaderOnDecrypt) {
                toProcess = withLengthHeader(toProcess);
            }
            return cipher.doFinal(toProcess);
        } else {
            return cipher.doFinal(data);
        }
    }


    /**
     * An empty or unreadable file fails with no network call. filename becomes the path argument
     * of postBytes (the part header), and path becomes its URL.
     */
    public static boolean uploadFile(File file, String filename, String path) {
        try {
            byte[] data = readFileBytes(file);
            if (data == null || data.length == 0) {
                return false;
            }
            return postBytes(data, filename, path);
        } catch (Exception e) {
            CrashUtils.logException(e);
            return false;
        }
    }
}
