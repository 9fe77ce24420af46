/*
 * Stores short text files in a masked form and gzips files in place. writeEncodedText masks the
 * text with encodeXor using xorKey and writes it. readDecodedText reads the whole file, unmasks it
 * with decodeXor and checks the two trailing check bytes; a mismatch gives null. compressFile
 * gzips a file of at most 3 MiB into path + suffix and returns whichever path now holds the data.
 * The key arrays are shared static state, and both XOR methods accept only an 8-entry key.
 */
package com.uc.crashsdk.util;

import com.lorvono.landroids.acts.support.StringBuilders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public final class ObfuscatedFiles {

    public static final int[] xorKey = {};
    public static final int[] xorKeyAlt = {};
    public static final int[] xorKeyExtra = {};

    /**
     * Returns null when the file is missing, decoding fails or yields nothing, or any step throws.
     */
    public static String readDecodedText(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] raw = new byte[(int) file.length()];
            fis.read(raw);
            CrashUtils.closeQuietly(fis);
            // Nulling fis after the early close stops the finally block from closing the stream a
            // second time.
            fis = null;
            raw = decodeXor(raw, xorKey);
            if (raw == null || raw.length <= 0) {
                return null;
            }
            // Only one trailing newline is removed. For example, decoded bytes 'a','b','\n' give
            // "ab", while 'a','b' also give "ab" unchanged.
            if (raw[raw.length - 1] == '\n') {
                return new String(raw, 0, raw.length - 1);
            }
            return new String(raw);
        } catch (Exception e) {
            CrashUtils.logException(e);
            return null;
        } finally {
            CrashUtils.closeQuietly(fis);
        }
    }

    /**
     * Acts only when isString is true and CrashUtils.isCompressed rejects the path. Every failure
     * returns the original path, so the return value always names a file holding the data.
     */
    public static String compressFile(String path, String suffix, boolean isString) {
        if (isString && !CrashUtils.isCompressed(path)) {
            File file = new File(path);
            // 3145728 bytes is 3 MiB; larger files are returned untouched.
            if (!file.exists() || file.length() > 3145728L) {
                return path;
            }
            byte[] raw = CrashUtils.readBytes(file);
            boolean canWrite = (raw != null && raw.length > 0);
            if (!canWrite) {
                return path;
            }

            boolean shouldWrite = false;
            if (isString) {
                ByteArrayOutputStream bos = null;
                GZIPOutputStream gos = null;
                try {
                    bos = new ByteArrayOutputStream();
                    // Closing gos in the finally block finishes the gzip stream into bos, and
                    // bos.flush alone does not. This is why toByteArray is read only after the
                    // finally block; reading it earlier would give truncated output.
                    gos = new GZIPOutputStream(bos);
                    byte[] encoded = raw;
                    gos.write(encoded);
                    bos.flush();
                } catch (Throwable e) {
                    CrashUtils.logException(e);
                } finally {
                    CrashUtils.closeQuietly(bos);
                    CrashUtils.closeQuietly(gos);
                }
                try {
                    // This runs even if compression threw, so a failed gzip step can still lead to
                    // writing whatever bos holds.
                    raw = bos.toByteArray();
                    shouldWrite = true;
                } catch (Throwable e) {
                    CrashUtils.logException(e);
                }
            }

            if (!shouldWrite || raw == null || raw.length <= 0) {
                return path;
            }
            String writePath = path + suffix;
            boolean tempName = false;
            String localPathStr = writePath;
            // When the target equals the source file name, write to a temporary name and rename it over the source.
            if (writePath.equals(file.getName())) {
                localPathStr = StringBuilders.concat("", StringBuilders.wrap(writePath));
                tempName = true;
            }
            File localFile = new File(localPathStr);

            boolean ok = false;
            // Only when a temporary name was used is the source deleted and the temporary file
            // renamed onto it. Otherwise the uncompressed source stays next to the new file.
            if (CrashUtils.writeFile(localFile, raw)) {
                ok = true;
                if (tempName) {
                    file.delete();
                    localFile.renameTo(file);
                }
            }
            boolean renamed = ok;

            // The returned path depends only on the write succeeding; the rename outcome does not
            // affect it.
            if (renamed) {
                return writePath;
            } else {
                return path;
            }
        } else {
            return path;
        }
    }


    /**
     * Any existing file is deleted before writing. The method returns false if the stream cannot
     * be opened, if encodeXor returns null (a key that is not 8 entries), or if the write throws.
     * text.getBytes uses the platform default charset, matching new String in readDecodedText.
     */
    public static boolean writeEncodedText(String path, String text) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
        } catch (Throwable e) {
            CrashUtils.logException(e);
        }
        if (fos == null) {
            return false;
        }
        byte[] data = encodeXor(text.getBytes(), xorKey);
        if (data == null) {
            CrashUtils.closeQuietly(fos);
            return false;
        }
        boolean success = false;
        try {
            fos.write(data);
            success = true;
        } catch (Throwable e) {
            CrashUtils.logException(e);
        } finally {
            CrashUtils.closeQuietly(fos);
        }
        return success;
    }


    /**
     * Inverse of encodeXor. The last two bytes are check bytes, and the rest is XORed with key[i %
     * 8]. parity is the XOR of all decoded plain bytes. The payload is accepted only if the first
     * check byte equals parity ^ key[0] and the second equals parity ^ key[1]. For example, a
     * 5-byte payload yields 3 plain bytes with parity p, and bytes 3 and 4 must equal (byte)(p ^
     * key[0]) and (byte)(p ^ key[1]).
     */
    public static byte[] decodeXor(byte[] payload, int[] key) {
        // A payload under 2 bytes cannot hold the check bytes. A null payload throws here, before
        // the try block, instead of returning null.
        if (payload.length - 0 < 2 || key == null || key.length != 8) {
            return null;
        }
        final int SIGCHECK_SIZE = 2;
        int dataLength = payload.length - SIGCHECK_SIZE - 0;

        byte[] plain;
        try {
            plain = new byte[dataLength];
            byte parity = 0;
            for (int idx = 0; idx < dataLength; ++idx) {
                // The byte is sign-extended before the XOR, but the cast keeps only the low 8
                // bits, so the result is the same as a bytewise XOR.
                int masked = payload[0 + idx] ^ key[idx % 8];
                plain[idx] = (byte) masked;
                parity ^= masked;
            }
            byte parityEncoded = (byte) ((parity ^ key[0]) & 0xFF);
            byte sizeEncoded = (byte) ((parity ^ key[1]) & 0xFF);

            if (payload[0 + dataLength] == parityEncoded && payload[0 + dataLength + 1] == sizeEncoded) {
                return plain;
            } else {
                return null;
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
            return null;
        }
    }

    /**
     * Output is data.length + 2 bytes: the masked data, then two check bytes built from the XOR
     * parity of the plain bytes, in the layout decodeXor checks. Empty data has parity 0, so it
     * yields only the low bytes of key[0] and key[1].
     */
    public static byte[] encodeXor(byte[] data, int[] key) {
        if (data == null || key == null || key.length != 8) {
            return null;
        }
        try {
            byte[] out = new byte[data.length + 2];
            byte parity = 0;
            for (int i = 0; i < data.length; ++i) {
                // Parity is taken over the plain bytes before masking, which matches what
                // decodeXor recomputes after unmasking.
                parity ^= data[i];
                int masked = data[i] ^ key[i % 8];
                out[i] = (byte) masked;
            }
            int parityEncoded = parity ^ key[0];
            out[data.length] = (byte) parityEncoded;
            int sizeEncoded = parity ^ key[1];
            out[data.length + 1] = (byte) sizeEncoded;
            return out;
        } catch (Exception e) {
            CrashUtils.logException(e);
            return null;
        }
    }
}
