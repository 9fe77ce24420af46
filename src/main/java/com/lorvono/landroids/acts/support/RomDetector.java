/*
 * Works out which vendor ROM family a device runs by running shell commands built from decoded
 * keys, and pulls a version string out of the result. The static initializer creates the singleton
 * and stores in romName the first output line for the first family that answers. Each is* check
 * goes through hasProperty, which maps a check key to a command key in the lazily built propMap
 * and runs readShellOutput. getRomVersion joins a per-family decoded prefix with the part of
 * romName that matchVersion finds, so it depends on romName having been set during class
 * initialization.
 */
package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检测rom信息
 * 使用时调用{@link #getRomVersion()}方法
 */
public final class RomDetector {
    /**
     * Static lookup from each check key to the key passed to readShellOutput; null until the first
     * hasProperty call.
     */
    public static HashMap<String, String> propMap;
    public static final String propKeyOne = StringDecoder.decode("");
    public static final String propKeyTwo = StringDecoder.decode("");
    public static final String propKeyThree = StringDecoder.decode("");
    public static final String propKeyFour = StringDecoder.decode("");
    public static final String propKeyFive = StringDecoder.decode("");
    public static final String propKeySix = StringDecoder.decode("");
    public static final String propKeySeven = StringDecoder.decode("");
    public static final String propKeyEight = StringDecoder.decode("");
    /**
     * Keys Nine to Eleven serve as both check key and command key, so in propMap they map to
     * themselves.
     */
    public static final String propKeyNine = StringDecoder.decode("");
    public static final String propKeyTen = StringDecoder.decode("");
    public static final String propKeyEleven = StringDecoder.decode("");
    /**
     * Keys Twelve and Thirteen are check keys only; hasProperty maps them to propValueOne and
     * propValueTwo.
     */
    public static final String propKeyTwelve = StringDecoder.decode("");
    public static final String propKeyThirteen = StringDecoder.decode("");
    public static final String propKeyFourteen = StringDecoder.decode("");
    public static final String propKeyFifteen = StringDecoder.decode("");
    public static final String propKeySixteen = StringDecoder.decode("");
    /**
     * Command keys for the isEmui and isOneplus checks; propValueTwo also serves propKeySixteen,
     * so those two checks run the same command.
     */
    public static final String propValueOne;
    public static final String propValueTwo;
    public static final RomDetector instance;
    public static String romName;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        propValueOne = StringDecoder.decode("");
        propValueTwo = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The propKey constants are declared earlier in the file, so they are already set in
        // textual order when the instance methods below use them.
        instance = new RomDetector();
        if (!instance.isMiui() && !instance.isFlyme() && !instance.isColorOs() && !instance.isEmui() && !instance.isOneplus()
                && !instance.hasProperty(propKeyFourteen) && !instance.hasProperty(propKeyFifteen) && !instance.hasProperty(propKeySixteen)) {
            //均未识别：取大写的设备制造商，结果未被使用
            String manufacturer = Build.MANUFACTURER;//设备制造商
            Preconditions.checkParameterNotNull(manufacturer, StringDecoder.decode(""));
            Locale locale = Locale.getDefault();
            Preconditions.checkParameterNotNull(locale, StringDecoder.decode(""));
            String upperCaseManufacturer =
                    manufacturer.toUpperCase(locale);
            Preconditions.checkParameterNotNull(upperCaseManufacturer, StringDecoder.decode(""));
        }
        // Families are tried in a fixed order, and a device that matches several takes the first.
        // For example, a device that answers only the isEmui check fails the first three checks,
        // and romName becomes the output of the propValueOne command. That is the same command
        // hasProperty ran for propKeyTwelve, so it runs twice.
        if (instance.isMiui()) {
            romName = instance.readShellOutput(propKeyNine);
        } else if (instance.isFlyme()) {
            romName = instance.readShellOutput(propKeyTen);
        } else if (instance.isColorOs()) {
            romName = instance.readShellOutput(propKeyEleven);
        } else if (instance.isEmui()) {
            romName = instance.readShellOutput(propValueOne);
        } else if (instance.isOneplus() || instance.hasProperty(propKeySixteen)) {
            romName = instance.readShellOutput(propValueTwo);
        } else if (instance.hasProperty(propKeyFifteen)) {
            romName = instance.readShellOutput(propKeyFifteen);
        } else if (instance.hasProperty(propKeyFourteen)) {
            romName = instance.readShellOutput(propKeyFourteen);
        } else {
            romName = StringDecoder.decode("");
        }
    }

    /**
     * Picks a prefix in the order isMiui, isFlyme, isEmui, isColorOs, isOneplus; for isEmui and
     * isColorOs this differs from the static block's order. Devices matched only through
     * propKeyFourteen or propKeyFifteen get the decoded fallback.
     */
    public final String getRomVersion() {
        String pattern;
        if (isMiui()) {
            pattern = "";
        } else if (isFlyme()) {
            pattern = "";
        } else if (isEmui()) {
            pattern = "";
        } else if (isColorOs()) {
            pattern = "";
        } else if (isOneplus()) {
            pattern = "";
        } else {
            return StringDecoder.decode("");
        }
        // If romName is empty or the pattern finds nothing, matchVersion returns an empty string,
        // and the result is the prefix alone.
        return Preconditions.concat(StringDecoder.decode(pattern), matchVersion(StringDecoder.decode("")));
    }

    public final boolean isMiui() {
        return hasProperty(propKeyNine);
    }

    public final boolean isFlyme() {
        return hasProperty(propKeyTen);
    }

    public final boolean isColorOs() {
        return hasProperty(propKeyEleven);
    }

    public final boolean isEmui() {
        return hasProperty(propKeyTwelve);
    }

    public final boolean isOneplus() {
        return hasProperty(propKeyThirteen);
    }

    /**
     * key对应的命令是否有非空输出
     */
    public final boolean hasProperty(String key) {
        // The map is built only on the first call; later calls reuse the static map.
        if (propMap == null) {
            // The array holds eight pairs of check key and command key, and the loop bound below
            // must match its length.
            Pair[] pairs = new Pair[8];
            pairs[0] = new Pair<>(propKeyNine, propKeyNine);
            pairs[1] = new Pair<>(propKeyTen, propKeyTen);
            pairs[2] = new Pair<>(propKeyEleven, propKeyEleven);
            pairs[3] = new Pair<>(propKeyTwelve, propValueOne);
            pairs[4] = new Pair<>(propKeyThirteen, propValueTwo);
            pairs[5] = new Pair<>(propKeyFifteen, propKeyFifteen);
            pairs[6] = new Pair<>(propKeyFourteen, propKeyFourteen);
            pairs[7] = new Pair<>(propKeySixteen, propValueTwo);
            Preconditions.checkArgumentNotNull(pairs, StringDecoder.decode(""));
            HashMap map = new HashMap<>(AnalyticsHub.CollectionUtils.mapCapacity(8));
            Preconditions.checkArgumentNotNull(map, StringDecoder.decode(""));
            Preconditions.checkArgumentNotNull(pairs, StringDecoder.decode(""));
            for (int i = 0; i < 8; i++) {
                Pair pair = pairs[i];
                map.put(pair.first, pair.second);
            }
            propMap = map;
        }
        HashMap<String, String> map = propMap;
        Preconditions.checkNotNull(map);
        // A key outside the eight check keys gives null here, which is then passed to
        // checkNotNull.
        String propKey = map.get(key);
        Preconditions.checkNotNull(propKey);
        Preconditions.checkParameterNotNull(propKey, StringDecoder.decode(""));
        String prop = readShellOutput(propKey);
        // A match means the command printed a non-empty first line; TextUtils.isEmpty also treats
        // null from a failed command as no match.
        return !TextUtils.isEmpty(prop);
    }


    public final String matchVersion(String pattern) {
        // When romName is null or empty, this returns without compiling the pattern.
        if (TextUtils.isEmpty(romName)) {
            return "";
        }
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(romName == null ? "" : romName);
        String version = "";
        // Only the first match is used, as its whole group 0. If romName holds several runs that
        // fit the pattern, the earliest one wins.
        if (m.find()) {
            String v = m.group(0);
            if (v != null) {
                version = v;
            }
        }
        return version;
    }

    /**
     * 执行命令并读取第一行输出
     */

    public final String readShellOutput(String key) {
        BufferedReader reader = null;
        String result = null;
        try {
            String cmd = Preconditions.concat(StringDecoder.decode(""), key);
            Process p = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            String line = reader.readLine();
            Preconditions.checkParameterNotNull(line, StringDecoder.decode(""));
            reader.close();
            // result is set only after the line is read, so an IOException from exec or readLine
            // leaves it null.
            result = line;
        } catch (IOException e) {
            //出错时返回null
        } finally {
            // Closes the reader even when reading threw; an error while closing is printed and
            // otherwise ignored.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
