package com.lorvono.landroids.acts.support;

/** How often a splash ad may open with the main screen: launch count, last shown time, shown today. */
public final class AdLaunchPolicy {
    public static final KeyValueStore store = KeyValueStore.INSTANCE.open(StringDecoder.decode(""));
    public static final String launchCountKey = StringDecoder.decode("");
    public static final String lastLaunchKey = StringDecoder.decode("");
    public static final String dailyCountKey = StringDecoder.decode("");
    public static final SplashAd.Slot splashSource = new SplashAd.Slot();
}
