/*
 * Holds one string constant, decoded through StringDecoder when the class first loads.
 */
package com.lorvono.landroids.acts.support;

public class Constants2 {
    public static final String VALUE = StringDecoder.decode("");
}
