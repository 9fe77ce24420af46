package com.lorvono.landroids.acts.support;

import java.security.cert.X509Certificate;

/** Finds the trusted certificate that issued a certificate. */
public interface TrustRootFinder {

    /** The trusted CA certificate that signed the given certificate, or null if none. */
    X509Certificate findIssuer(X509Certificate cert);
}
