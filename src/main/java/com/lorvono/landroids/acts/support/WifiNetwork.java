package com.lorvono.landroids.acts.support;

/** A device found on the current Wi-Fi network: its IP address, MAC address, maker and name. */
public final class WifiNetwork {
    public final String capabilities;
    public final String mac;
    public final String address;
    public final String ssid;

    public WifiNetwork(String capabilities, String mac, String address, String ssid) {
        this.capabilities = capabilities;
        this.mac = mac;
        this.address = address;
        this.ssid = ssid;
    }
}
