package com.lorvono.landroids.acts.support;

import java.security.cert.Certificate;
import java.util.List;

/** A connection's TLS handshake as received, before its chain is checked. */
public final class ConnectionInfo {
    public final Handshake handshake;

    public ConnectionInfo(Handshake handshake) {
        this.handshake = handshake;
    }

    public static final class Handshake {
        public final List<Certificate> peerCertificates;

        public Handshake(List<Certificate> peerCertificates) {
            this.peerCertificates = peerCertificates;
        }
    }
}
