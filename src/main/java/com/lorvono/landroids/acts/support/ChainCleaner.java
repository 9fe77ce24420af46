package com.lorvono.landroids.acts.support;

import java.security.cert.Certificate;
import java.util.List;

/** Cleans a peer's certificate chain down to the certificates that lead to a trusted root. */
public abstract class ChainCleaner {

    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname);
}
