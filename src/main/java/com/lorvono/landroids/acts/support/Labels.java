/*
 * Holder with a static singleton instance and one static default label string.
 */
package com.lorvono.landroids.acts.support;

public final class Labels {

    public static final Labels INSTANCE = new Labels();

    public static final String defaultLabel = StringDecoder.decode("");
}
