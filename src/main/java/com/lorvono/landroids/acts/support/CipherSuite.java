package com.lorvono.landroids.acts.support;

import java.util.Comparator;

/** Orders cipher suite names, taking "TLS_" and "SSL_" names of the same suite as equal. */
public final class CipherSuite implements Comparator<String> {
    public static final CipherSuite INSTANCE = new CipherSuite();

    @Override
    public int compare(String a, String b) {
        int i = 4;
        int limit = Math.min(a.length(), b.length());
        while (i < limit) {
            char charA = a.charAt(i);
            char charB = b.charAt(i);
            if (charA != charB) {
                return charA < charB ? -1 : 1;
            }
            i++;
        }
        return Integer.compare(a.length(), b.length());
    }
}
