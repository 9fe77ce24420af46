package com.lorvono.landroids.acts.support;

import com.oh.ad.core.config.OhAdConfig;

import java.util.Map;

/** Settings of one ad vendor (the network) from the ad config, handed to the vendor's adapter. */
public final class VendorConfig {
    public final String vendor;
    public final Map<String, ?> values;

    public VendorConfig(String vendor, Map<String, ?> values) {
        Preconditions.checkNotNull(vendor, StringDecoder.decode(""));
        this.vendor = vendor;
        this.values = values;
    }

    /** The vendor's settings, null when the config has none for it. */
    public static VendorConfig of(String vendor) {
        Map<String, ?> values = OhAdConfig.INSTANCE.optMap(null, StringDecoder.decode(""), StringDecoder.decode(""), vendor);
        return values == null ? null : new VendorConfig(vendor, values);
    }
}
