/*
 * Decides whether the current device meets a configured rule set. checkRule takes one entry from a
 * SwitchConfig by index, walks its list of ConfigEntry conditions and returns true only when every
 * condition is non-null and passes. An empty list passes, while a null config, entry or rule list
 * fails. Each condition gets a device value in one of three ways: a command or reflective call for
 * names with the exec prefix, Build.VERSION.SDK_INT for the SDK key, or a Build field through
 * getBuildProperty. That value is then compared with matchValue or matchSdkVersion, using the
 * operator held in the entry's detail field.
 */
package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RuleChecker {
    /**
     * Operator names matched against ConfigEntry.detail; matchValue compares them ignoring case,
     * while matchSdkVersion requires an exact match.
     */
    public static final String OP_NONE = StringDecoder.decode("");
    public static final String OP_EQUALS = StringDecoder.decode("");
    public static final String OP_AT_LEAST = StringDecoder.decode("");
    public static final String OP_AT_MOST = StringDecoder.decode("");
    public static final String OP_GREATER_THAN = StringDecoder.decode("");
    public static final String OP_NOT_EQUALS = StringDecoder.decode("");
    public static final String OP_LESS_THAN = StringDecoder.decode("");
    public static final String OP_CONTAINS = StringDecoder.decode("");
    public static final String OP_CONTAINS_ALT = StringDecoder.decode("");
    public static final String OP_LAST_INDEX_OF = StringDecoder.decode("");

    /**
     * Keys matched against ConfigEntry.name to select a Build field in getBuildProperty; KEY_SDK
     * also sends a rule to the integer comparison in checkRule.
     */
    public static final String KEY_ID = StringDecoder.decode("");
    public static final String KEY_DISPLAY = StringDecoder.decode("");

    public static final String KEY_PRODUCT = StringDecoder.decode("");
    public static final String KEY_DEVICE = StringDecoder.decode("");
    public static final String KEY_MANUFACTURER = StringDecoder.decode("");
    public static final String KEY_MODEL = StringDecoder.decode("");
    public static final String KEY_BRAND = StringDecoder.decode("");
    public static final String KEY_RELEASE = StringDecoder.decode("");
    public static final String KEY_SDK = StringDecoder.decode("");

    /**
     * Names that start with this prefix are read as live values from a process or a reflective
     * call rather than from Build.
     */
    public static final String PREFIX_EXEC = StringDecoder.decode("");

    public static boolean checkRule(SwitchConfig config, int index) {
        ConfigEntry2 entry = null;
        // A null config or a null entry at index leaves entry null, which falls through to the
        // false return below.
        if (config == null) {
            StringDecoder.decode("");
        } else {
            entry = config.entries.get(index);
            if (entry != null) {
                String entryMessage = StringDecoder.decode("") + entry;
            } else {
                StringDecoder.decode("");
                entry = null;
            }
        }

        List<ConfigEntry> rule = null;
        if (entry != null) {
            ItemList itemList = entry.rules;
            if (itemList != null) {
                rule = itemList.items;
            }
        }

        // An entry with no rules list fails instead of passing with nothing to check.
        if (rule == null) {
            StringDecoder.decode("");
            return false;
        }

        for (ConfigEntry configEntry : rule) {
            // result starts false, so a null condition, or an exception caught in any branch,
            // counts as a failure.
            boolean result = false;
            if (configEntry != null) {
                if (configEntry.name.startsWith(PREFIX_EXEC)) {
                    String name = configEntry.name;

                    if (name.isEmpty()) {
                        StringDecoder.decode("");
                    }

                    // The value is read through a process on newer releases and through reflection on older ones.
                    String resultStr = "";
                    if (name.startsWith(PREFIX_EXEC)) {
                        // SDK_INT above O_MR1 (27), that is API 28 and later, runs a process: the
                        // command is a decoded string split on whitespace by StringTokenizer, with
                        // the rule name appended as the last argument.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                            BufferedReader input = null;
                            try {
                                List<String> command = new ArrayList<>();
                                StringTokenizer tokenizer = new StringTokenizer(StringDecoder.decode(""));
                                while (tokenizer.hasMoreTokens()) {
                                    command.add(tokenizer.nextToken());
                                }
                                command.add(name);
                                Process process = Runtime.getRuntime().exec(command.toArray(new String[0]));
                                input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

                                // Only the first output line is kept; readLine returns null on
                                // empty output, and the null check below turns that into the empty
                                // string.
                                resultStr = input.readLine();

                                // The reader is closed here and again in finally; closing a
                                // BufferedReader twice has no extra effect.
                                input.close();
                            } catch (IOException e) {
                                StringDecoder.decode("");
                                e.getMessage();
                                // An I/O failure becomes null and then the empty string, which
                                // matchValue treats as no match.
                                resultStr = null;
                            } finally {
                                if (input != null) {
                                    try {
                                        input.close();
                                    } catch (IOException e) {
                                        StringDecoder.decode("");
                                        e.getMessage();
                                    }
                                }
                            }
                        } else {
                            try {
                                // On API 27 and below, the value comes from a one-String-argument
                                // method of a reflectively loaded class, invoked on a new
                                // instance; any reflection failure leaves resultStr as the empty
                                // string.
                                Class<?> c = Class.forName(StringDecoder.decode(""));
                                Method method = c.getDeclaredMethod(StringDecoder.decode(""), String.class);
                                resultStr = (String) method.invoke(c.newInstance(), name);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        StringDecoder.decode("");
                    }

                    if (resultStr == null) {
                        // the command printed nothing or failed
                        resultStr = "";
                    }
                    String value = configEntry.value;
                    // For names that contain this marker, the same regex replacement is applied to
                    // both the configured and the actual value, so both sides are normalised alike
                    // before comparing.
                    if (configEntry.name.contains(StringDecoder.decode(""))) {
                        String originValue = value;
                        String realValue = resultStr;
                        String requiredValue = originValue.replaceAll(StringDecoder.decode(""), "");
                        String targetValue = realValue.replaceAll(StringDecoder.decode(""), "");

                        value = requiredValue;
                        resultStr = targetValue;
                    }

                    // A second normalisation for another marker: patterns are removed from both
                    // values and the actual value is trimmed, so that only the comparable part is
                    // left.
                    if (configEntry.name.contains(StringDecoder.decode(""))) {
                        String requiredValue = value;
                        String targetValue = resultStr;
                        String unitPattern = "";
                        requiredValue = requiredValue.replaceAll(StringDecoder.decode(""), "");
                        if (!targetValue.contains(StringDecoder.decode(""))) {
                            unitPattern = "";
                        }
                        targetValue = targetValue.replaceAll(StringDecoder.decode(unitPattern), "");
                        targetValue = targetValue.trim();
                        requiredValue = requiredValue.replaceAll(StringDecoder.decode(""), "");
                        targetValue = targetValue.replaceAll(StringDecoder.decode(""), "");

                        value = requiredValue;
                        resultStr = targetValue;
                    }

                    // The operator is taken from the entry's detail field; an empty value on
                    // either side makes matchValue return false.
                    result = matchValue(value, resultStr, configEntry.detail);
                    if (!result) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } else if (configEntry.name.equals(KEY_SDK)) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    try {
                        int requiredValue = Integer.parseInt(configEntry.value);
                        result = matchSdkVersion(requiredValue, sdkInt, configEntry.detail);
                        if (!result) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String targetValue = getBuildProperty(configEntry.name);
                        String requiredValue = configEntry.value;
                        result = matchValue(requiredValue, targetValue, configEntry.detail);
                        if (!result) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                StringDecoder.decode("");
            }

            // Stops at the first failing condition, so later conditions are not evaluated.
            if (!result) {
                return false;
            }
        }
        StringDecoder.decode("");
        return true;
    }


    /**
     * Compares the device value remote against the configured value required, using operator op
     * matched without regard to case. A null or empty argument, or an unknown operator, returns
     * false.
     */
    public static boolean matchValue(String required, String remote, String op) {
        if (!TextUtils.isEmpty(required) && !TextUtils.isEmpty(remote) && !TextUtils.isEmpty(op)) {
            if (op.equalsIgnoreCase(OP_CONTAINS)) {
                // contains is case-sensitive, while the equals operator below ignores case: remote
                // "Pixel" with required "pixel" fails here but passes there.
                return remote.contains(required);
            } else if (op.equalsIgnoreCase(OP_EQUALS)) {
                return remote.equalsIgnoreCase(required);
            } else if (op.equalsIgnoreCase(OP_CONTAINS_ALT)) {
                return remote.contains(required);
            } else if (op.equalsIgnoreCase(OP_NOT_EQUALS)) {
                // True when remote does not contain required: remote "ABC" with required "B" gives
                // false, and "ABD" with "C" gives true.
                return !remote.contains(required);
            } else if (op.equalsIgnoreCase(OP_LAST_INDEX_OF)) {
                // lastIndexOf is non-negative exactly when required occurs somewhere in remote, so
                // this gives the same result as contains.
                int index = remote.lastIndexOf(required);
                if (index >= 0) {
                    return true;
                }
                return false;
            } else if (op.equalsIgnoreCase(OP_AT_LEAST)) {
                try {
                    String tmp = StringDecoder.decode("");
                    // When remote starts with either prefix, the first character is cut from both
                    // strings before they are parsed as floats, so required must carry a
                    // one-character prefix too. For example, with prefix c, "c3.5" against "c3.0"
                    // compares 3.5 >= 3.0 and passes.
                    if (remote.startsWith(tmp) || remote.startsWith(StringDecoder.decode(""))) {
                        String lastRemote = remote.substring(1);
                        String lastRequired = required.substring(1);
                        if (Float.parseFloat(lastRemote) >= Float.parseFloat(lastRequired)) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                    // The comparison is numeric, not by string order: remote "10" against required
                    // "9" gives 10.0 >= 9.0, true. A non-numeric value throws
                    // NumberFormatException, which is caught and ends in the false return at the
                    // end.
                    if (Float.parseFloat(remote) >= Float.parseFloat(required)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException ignored) {
                }
            } else if (op.equalsIgnoreCase(OP_AT_MOST)) {
                try {
                    String tmp = StringDecoder.decode("");
                    // Mirrors the at-least branch with <=: with prefix c, "c2" against "c3" gives
                    // 2.0 <= 3.0, true.
                    if (remote.startsWith(tmp) || remote.startsWith(StringDecoder.decode(""))) {
                        String lastRemote = remote.substring(1);
                        String lastRequired = required.substring(1);
                        if (Float.parseFloat(lastRemote) <= Float.parseFloat(lastRequired)) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                    if (Float.parseFloat(remote) <= Float.parseFloat(required)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException ignored) {
                }
            } else {
                StringDecoder.decode("");
            }
        }

        return false;
    }

    /**
     * Compares the device SDK level targetVersion with requiredVersion. Operators must match
     * exactly, including case, unlike in matchValue. An empty or unknown operator returns false,
     * and a null op throws, which checkRule catches.
     */
    public static boolean matchSdkVersion(int requiredVersion, int targetVersion, String op) {
        if (!op.isEmpty()) {
            if (op.equals(OP_NOT_EQUALS)) {
                return (targetVersion == requiredVersion) ? false : true;
            } else if (op.equals(OP_EQUALS)) {
                return (targetVersion == requiredVersion) ? true : false;
            } else if (op.equals(OP_AT_LEAST)) {
                // At-least passes when target >= required, so 28 against 28 passes, while
                // greater-than with the same numbers fails.
                return (targetVersion < requiredVersion) ? false : true;
            } else if (op.equals(OP_GREATER_THAN)) {
                return (targetVersion <= requiredVersion) ? false : true;
            } else if (op.equals(OP_AT_MOST)) {
                return (targetVersion > requiredVersion) ? false : true;
            } else if (op.equals(OP_LESS_THAN)) {
                // For example, required 29 on a device at 28 passes less-than and at-most, and
                // fails at-least.
                return targetVersion >= requiredVersion ? false : true;
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        return false;
    }

    /**
     * Maps a key to the matching Build field and returns it unchanged; KEY_SDK gives SDK_INT as
     * decimal text, such as "30". An empty or unknown key returns the empty string, and a null key
     * throws.
     */
    public static String getBuildProperty(String buildProperty) {
        if (!buildProperty.isEmpty()) {
            String result = null;
            if (buildProperty.equals(KEY_ID)) {
                result = Build.ID;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_SDK)) {
                result = String.valueOf(Build.VERSION.SDK_INT);
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_MANUFACTURER)) {
                result = Build.MANUFACTURER;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_MODEL)) {
                result = Build.MODEL;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_DISPLAY)) {
                result = Build.DISPLAY;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_DEVICE)) {
                result = Build.DEVICE;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_BRAND)) {
                result = Build.BRAND;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_RELEASE)) {
                result = Build.VERSION.RELEASE;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            } else if (buildProperty.equals(KEY_PRODUCT)) {
                result = Build.PRODUCT;
                StringDecoder.decode("");
                StringDecoder.decode("");
                return result;
            }
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        return "";
    }
}
