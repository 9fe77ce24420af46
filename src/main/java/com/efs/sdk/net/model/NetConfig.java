/*
 * Serializable holder for app credentials, a start time and two per-key counter maps, plus
 * twenty-six static string constants decoded when the class is initialised. The instance state is
 * appKey, appSecret, startTime, sendCounts and receiveCounts. Both maps start empty and may be
 * changed by any holder of the object.
 */
package com.efs.sdk.net.model;

import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class NetConfig implements Serializable {
    /**
     * These constants are static and non-final, so they are shared by every instance, can be
     * reassigned at run time and are not part of Java serialization.
     */
    public static String firstKey = StringDecoder.decode("");

    public static String secondKey = StringDecoder.decode("");

    public static String thirdKey = StringDecoder.decode("");

    public static String fourthKey = StringDecoder.decode("");

    public static String fifthKey = StringDecoder.decode("");

    public static String sixthKey = StringDecoder.decode("");

    public static String seventhKey = StringDecoder.decode("");

    public static String eighthKey = StringDecoder.decode("");

    public static String ninthKey = StringDecoder.decode("");

    public static String tenthKey = StringDecoder.decode("");

    public static String eleventhKey = StringDecoder.decode("");

    public static String twelfthKey = StringDecoder.decode("");

    public static String thirteenthKey = StringDecoder.decode("");

    public static String fourteenthKey = StringDecoder.decode("");

    public static String fifteenthKey = StringDecoder.decode("");

    public static String sixteenthKey = StringDecoder.decode("");

    public static String seventeenthKey = StringDecoder.decode("");

    public static String eighteenthKey = StringDecoder.decode("");

    public static String nineteenthKey = StringDecoder.decode("");

    public static String twentiethKey = StringDecoder.decode("");

    public static String twentyFirstKey = StringDecoder.decode("");

    public static String twentySecondKey = StringDecoder.decode("");

    public static String twentyThirdKey = StringDecoder.decode("");

    public static String twentyFourthKey = StringDecoder.decode("");

    public static String twentyFifthKey = StringDecoder.decode("");

    public static String twentySixthKey = StringDecoder.decode("");

    /**
     * Plain public fields with no validation; they stay null until assigned.
     */
    public String appKey;

    public String appSecret;

    public long startTime;

    /**
     * The values are boxed Longs. get on an absent key returns null, so a caller must check before
     * unboxing or incrementing.
     */
    public Map<String, Long> sendCounts = new HashMap<>();

    public Map<String, Long> receiveCounts = new HashMap<>();
}
