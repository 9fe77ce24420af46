package com.lorvono.landroids.acts.support;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** The TLS versions and cipher suites a connection may use (null: whatever the socket enables). */
public final class ConnectionSpec {
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionSpec(Builder builder) {
        this.cipherSuites = builder.cipherSuites;
        this.tlsVersions = builder.tlsVersions;
    }

    public List<String> cipherSuites() {
        return cipherSuites == null ? null : Arrays.asList(cipherSuites);
    }

    public List<String> tlsVersions() {
        return tlsVersions == null ? null : Arrays.asList(tlsVersions);
    }

    /** True when the socket enables at least one of this spec's TLS versions and cipher suites. */
    public boolean matches(SSLSocket socket) {
        if (tlsVersions != null && !CipherUtils.hasIntersection(tlsVersions, socket.getEnabledProtocols(), NaturalOrderComparator.INSTANCE)) {
            return false;
        }
        return cipherSuites == null || CipherUtils.hasIntersection(cipherSuites, socket.getEnabledCipherSuites(), CipherSuite.INSTANCE);
    }

    @Override
    public String toString() {
        return "ConnectionSpec(cipherSuites=" + cipherSuites() + ", tlsVersions=" + tlsVersions() + ")";
    }

    public static final class Builder {
        public String[] cipherSuites;
        public String[] tlsVersions;

        public Builder(ConnectionSpec spec) {
            this.cipherSuites = spec.cipherSuites;
            this.tlsVersions = spec.tlsVersions;
        }

        public Builder cipherSuites(String... cipherSuites) {
            this.cipherSuites = cipherSuites.clone();
            return this;
        }

        public Builder tlsVersions(String... tlsVersions) {
            this.tlsVersions = tlsVersions.clone();
            return this;
        }

        public ConnectionSpec build() {
            return new ConnectionSpec(this);
        }
    }
}
