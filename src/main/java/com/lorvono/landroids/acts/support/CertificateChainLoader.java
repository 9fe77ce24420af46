package com.lorvono.landroids.acts.support;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class CertificateChainLoader extends LambdaBase
        implements ResultProvider<List<? extends X509Certificate>> {
    public CertificateChainLoader(ChainOwner certificatePinner, List list, String hostname) {
        super(0);
        this.owner = certificatePinner;
        this.certs = list;
        this.hostname = hostname;
    }

    @Override
    public List<? extends X509Certificate> invoke() {
        List clean_certs;
        {
            ChainCleaner override = owner.certificateOverride;
            Iterable pinned;
            if (override != null) pinned = override.clean(certs, hostname);
            else pinned = null;
            if (null == pinned) pinned = certs;
            clean_certs = new ArrayList<>(Helpers.CollectionUtils.collectionSizeOrDefault(pinned, 10));
            for (Certificate certificate : (Iterable<Certificate>) pinned) {
                if (null == certificate)
                    throw new TypeMismatchException(Strings.decode(""));
                clean_certs.add((X509Certificate) certificate);
            }
        }
        return clean_certs;
    }

    public final ChainOwner owner;
    public final List certs;
    public final String hostname;
}
