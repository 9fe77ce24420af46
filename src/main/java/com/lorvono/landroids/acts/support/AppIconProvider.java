package com.lorvono.landroids.acts.support;

/**
 * Second name of {@link InstalledPackages}: labels and icons of the installed apps.
 */
public final class AppIconProvider extends InstalledPackages {
    public static final AppIconProvider INSTANCE = new AppIconProvider();
}
