package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Text search, split and replace helpers (the trailing int of the callers is the unused defaults mask). */
public final class StringUtils {

    private StringUtils() {
    }

    private static boolean matchesAt(CharSequence text, int index, String other, boolean ignoreCase) {
        return text.toString().regionMatches(ignoreCase, index, other, 0, other.length());
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if (!ignoreCase) {
            return text.toString().indexOf(other, startIndex);
        }
        int from = Math.max(startIndex, 0);
        for (int i = from; i <= text.length() - other.length(); i++) {
            if (matchesAt(text, i, other, true)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return indexOf(text, other.toString(), 0, ignoreCase, mask) >= 0;
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase, 0);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** Replaces every occurrence of oldValue by newValue. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        int occurrence = indexOf(text, oldValue, 0, ignoreCase, 0);
        if (occurrence < 0) {
            return text;
        }
        int oldLength = oldValue.length();
        int step = Math.max(oldLength, 1);
        StringBuilder sb = new StringBuilder(text.length() - oldLength + newValue.length());
        int i = 0;
        do {
            sb.append(text, i, occurrence).append(newValue);
            i = occurrence + oldLength;
            if (occurrence >= text.length()) {
                break;
            }
            occurrence = indexOf(text, oldValue, occurrence + step, ignoreCase, 0);
        } while (occurrence > 0);
        return sb.append(text, i, text.length()).toString();
    }

    /** Splits around any of the delimiters; limit 0 means no limit. Empty delimiters never match. */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        checkLimit(limit);
        String s = text.toString();
        List<String> result = new ArrayList<>();
        int start = 0;
        int searchFrom = 0;
        while (limit == 0 || result.size() < limit - 1) {
            int found = -1;
            int foundLength = 0;
            for (int i = searchFrom; i <= s.length() && found < 0; i++) {
                for (String delimiter : delimiters) {
                    if (!delimiter.isEmpty() && matchesAt(s, i, delimiter, ignoreCase)) {
                        found = i;
                        foundLength = delimiter.length();
                        break;
                    }
                }
            }
            if (found < 0) {
                break;
            }
            result.add(s.substring(start, found));
            start = found + foundLength;
            searchFrom = start;
        }
        result.add(s.substring(start));
        return result;
    }

    public static List<String> split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        String[] asStrings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            asStrings[i] = String.valueOf(delimiters[i]);
        }
        if (asStrings.length == 0) {
            checkLimit(limit);
            return new ArrayList<>(Collections.singletonList(text.toString()));
        }
        return split(text, asStrings, ignoreCase, limit, mask);
    }

    public static void checkLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** Drops leading and trailing whitespace. */
    public static String trim(String text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.substring(start, end + 1);
    }

    public static String substringAfterLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }

    /** The part of text the range covers (both ends included). */
    public static String formatRange(CharSequence text, IntRange range) {
        return text.subSequence(range.first, range.last + 1).toString();
    }
}
