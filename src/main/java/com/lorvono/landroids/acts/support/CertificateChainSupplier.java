/*
 * Computes a peer certificate chain on demand. When invoked, it passes the handshake's peer
 * certificates and the request's name to the owner's ChainCleaner and returns the cleaned list.
 * The cleaner is read at invoke time, not at construction, and it must be set by then or a
 * NullPointerException is raised.
 */
package com.lorvono.landroids.acts.support;

import java.security.cert.Certificate;
import java.util.List;

public final class CertificateChainSupplier extends Lambda implements ResultProvider<List<? extends Certificate>> {
    public final ChainOwner owner;
    public final Request request;
    public final ConnectionInfo connectionInfo;

    public CertificateChainSupplier(ChainOwner owner, Request request, ConnectionInfo connectionInfo) {
        super(0);
        this.owner = owner;
        this.request = request;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public List<? extends Certificate> invoke() {
        ChainCleaner chainCleaner = this.owner.certificateOverride;
        if (chainCleaner == null) {
            Preconditions.throwNpe();
        }
        return chainCleaner.clean(connectionInfo.handshake.peerCertificates, this.request.name());
    }
}
