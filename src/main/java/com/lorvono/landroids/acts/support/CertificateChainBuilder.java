/*
 * Turns a peer's certificate list into an ordered chain running from the leaf up to a self-signed
 * certificate known to the TrustRootFinder. clean starts from the first input certificate and
 * repeatedly extends the chain's tail. For each step it prefers an issuer that the delegate knows,
 * and otherwise takes the first remaining input certificate that verifySignedBy accepts. Failures
 * surface as an undeclared SSLPeerUnverifiedException thrown through sneakyThrow.
 */
package com.lorvono.landroids.acts.support;

import androidx.annotation.NonNull;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Builds a certificate chain from the given certificates, using the issuers known to a
 * {@link TrustRootFinder}.
 */
public final class CertificateChainBuilder extends ChainCleaner {
    /**
     * The only state; equals and hashCode depend on it alone.
     */
    public final TrustRootFinder delegate;

    public CertificateChainBuilder(@NonNull TrustRootFinder delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof CertificateChainBuilder && 
               Objects.equals(((CertificateChainBuilder) obj).delegate, delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    /**
     * Returns true if x509A was issued and signed by x509B.
     */
    public final boolean verifySignedBy(@NonNull X509Certificate x509A, @NonNull X509Certificate x509B) {
        // The name comparison runs first, so the costlier signature check only runs when the DNs
        // match.
        if (!Objects.equals(x509A.getIssuerDN(), x509B.getSubjectDN())) {
            return false;
        }

        // Any GeneralSecurityException, such as a bad signature or an unsupported key, counts as
        // not signed.
        boolean verified = true;
        try {
            x509A.verify(x509B.getPublicKey());
        } catch (GeneralSecurityException e) {
            verified = false;
        }
        return verified;
    }

    @NonNull
    @Override
    public List<Certificate> clean(@NonNull List<? extends Certificate> chain, @NonNull String hostname) {
        // Matched certificates are removed from this copy, not from the caller's list; removeFirst
        // throws NoSuchElementException on an empty chain.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());

        boolean hasUnmatchedIssuer = false;
        // Each round adds at most one certificate, so a chain still open after nine rounds ends at
        // the final throw.
        search:
        for (int c = 0; c < 9; c++) {
            Object resultObj = result.get(result.size() - 1);
            X509Certificate subject = (X509Certificate) resultObj;

            X509Certificate issuer = delegate.findIssuer(subject);
            if (issuer != null) {
                // When the leaf itself is the trusted certificate, it is not added a second time.
                if (result.size() > 1 || !Objects.equals(subject, issuer)) {
                    result.add(issuer);
                }
                // A self-signed trusted issuer ends the chain; otherwise the walk continues from
                // it and remembers that trust was reached.
                if (verifySignedBy(issuer, issuer)) {
                    return result;
                }
                hasUnmatchedIssuer = true;
            } else {
                // Remaining input certificates are tried in their given order, and the first one
                // that signed the tail is moved into the chain.
                Iterator<Certificate> issuerIterator = queue.iterator();

                while (issuerIterator.hasNext()) {
                    Object issuerObj = issuerIterator.next();
                    issuer = (X509Certificate) issuerObj;

                    if (verifySignedBy(subject, issuer)) {
                        issuerIterator.remove();
                        result.add(issuer);
                        continue search;
                    }
                }

                // If trust was never reached, the error names the tail certificate; otherwise the
                // chain built so far is returned.
                if (!hasUnmatchedIssuer) {
                    throw sneakyThrow(new SSLPeerUnverifiedException(EncodedStrings.decode("") + subject));
                }
                return result;
            }
        }

        throw sneakyThrow(new SSLPeerUnverifiedException(EncodedStrings.decode("") + result));
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so a checked exception escapes undeclared; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
