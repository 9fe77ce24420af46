/*
 * Chooses the connection spec for a TLS socket and configures the socket to match it.
 * selectConnectionSpec scans connectionSpecs from nextModeIndex for the first spec that matches
 * and moves nextModeIndex past it, so a later call tries only the specs after it. It records in
 * isFallbackPossible whether any later spec also matches. The socket's enabled protocols and
 * cipher suites are then narrowed to the chosen spec; isFallback is only read here.
 */
package com.lorvono.landroids.acts.support;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    public boolean isFallback;
    public boolean isFallbackPossible;
    public int nextModeIndex;

    public final ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) {
        ConnectionSpec spec;
        int size = this.connectionSpecs.size();
        int index = this.nextModeIndex;
        while (true) {
            if (index >= size) {
                spec = null;
                break;
            }
            spec = this.connectionSpecs.get(index);
            if (spec.matches(sslSocket)) {
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        // When no spec from nextModeIndex on matches, an UnknownServiceException is thrown whose
        // message holds isFallback, the full spec list and the socket's enabled protocols;
        // sneakyThrow lets this checked exception escape undeclared.
        if (spec == null) {
            String decode = Strings.decode("");
            boolean fallback = this.isFallback;
            String decode2 = Strings.decode("");
            List<ConnectionSpec> specs = this.connectionSpecs;
            String decode3 = Strings.decode("");
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            if (enabledProtocols == null) {
                throw new NullPointerException();
            }
            String protocols = Arrays.toString(enabledProtocols);
            throw sneakyThrow(new UnknownServiceException(decode + fallback + ',' + decode2 + specs + ',' + decode3 + protocols));
        }
        // Example: with specs [A, B, C], nextModeIndex 0 and a socket matching B and C, B is
        // chosen and nextModeIndex becomes 2. This scan then finds C, so isFallbackPossible is
        // true.
        int size2 = this.connectionSpecs.size();
        int index2 = this.nextModeIndex;
        boolean fallbackPossible;
        while (true) {
            if (index2 >= size2) {
                fallbackPossible = false;
                break;
            } else if (this.connectionSpecs.get(index2).matches(sslSocket)) {
                fallbackPossible = true;
                break;
            } else {
                index2++;
            }
        }
        this.isFallbackPossible = fallbackPossible;
        boolean fallback = this.isFallback;
        String[] specCipherSuites = spec.cipherSuites;
        // A spec with no cipher suites or TLS versions keeps the socket's enabled list unchanged;
        // otherwise that list is intersected with the spec's.
        String[] intersect = specCipherSuites != null ? CipherUtils.intersect(sslSocket.getEnabledCipherSuites(), specCipherSuites, CipherSuite.INSTANCE) : sslSocket.getEnabledCipherSuites();
        String[] intersect2 = spec.tlsVersions != null ? CipherUtils.intersect(sslSocket.getEnabledProtocols(), spec.tlsVersions, NaturalOrderComparator.INSTANCE) : sslSocket.getEnabledProtocols();
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        int indexOf = CipherUtils.indexOf(supportedCipherSuites, Strings.decode(""), CipherSuite.INSTANCE);
        // On a fallback attempt, the suite looked up by name in the supported list is appended
        // when present, and indexOf returns -1 when it is absent. For example, three intersected
        // suites become four, with the added one last.
        if (fallback && indexOf != -1) {
            String forString = supportedCipherSuites[indexOf];
            // append the supported suite to the end of the list
            intersect = Arrays.copyOf(intersect, intersect.length + 1);
            intersect[intersect.length - 1] = forString;
        }
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(spec);
        builder.cipherSuites(Arrays.copyOf(intersect, intersect.length));
        builder.tlsVersions(Arrays.copyOf(intersect2, intersect2.length));
        ConnectionSpec build = builder.build();
        if (build.tlsVersions() != null) {
            sslSocket.setEnabledProtocols(build.tlsVersions);
        }
        if (build.cipherSuites() != null) {
            sslSocket.setEnabledCipherSuites(build.cipherSuites);
        }
        // Returns the spec as listed, not the narrowed copy built above.
        return spec;
    }

    public ConnectionSpecSelector(List<ConnectionSpec> list) {
        this.connectionSpecs = list;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
