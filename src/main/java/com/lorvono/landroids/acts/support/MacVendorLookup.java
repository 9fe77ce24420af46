package com.lorvono.landroids.acts.support;

import java.net.InetAddress;

/** The name a device on the network answers to, looked up from its IP address ("" when it has none). */
public final class MacVendorLookup {
    public final String ip;

    public MacVendorLookup(String ip) {
        this.ip = ip;
    }

    public String lookup() throws Exception {
        String name = InetAddress.getByName(ip).getCanonicalHostName();
        return name == null || name.equals(ip) ? "" : name;
    }
}
