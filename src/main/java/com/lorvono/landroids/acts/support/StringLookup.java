/*
 * Builds a static string table when the class is first initialized and answers lookups against it.
 * Five static blocks run first, in textual order, each filling a HashSet through an anonymous
 * subclass's initializer with values from StringDecoder.decode; decodedMap is filled after them
 * with two entries. lookup returns null for null or empty input, and otherwise the mapped value or
 * null when the key is absent.
 */
package com.lorvono.landroids.acts.support;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

public class StringLookup {

    static {
        // All five blocks run once, during class initialization caused by first use such as a call
        // to lookup, so every decode call here adds to the cost of that first use; an exception
        // thrown by decode would fail class initialization with ExceptionInInitializerError.
        new HashSet<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    static {
        // Like the block above, each add goes through HashSet, so equal decoded values leave a
        // single element.
        new HashSet<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    static {
        new HashSet<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    static {
        new HashSet<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    static {
        new HashSet<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    /**
     * An anonymous HashMap subclass whose instance initializer runs the puts below; the field is
     * final, but the map itself can still be changed through put or remove.
     */
    public static final HashMap<String, String> decodedMap = new HashMap<String, String>() {
        {
            // The key comes from nested StringBuilders.build calls: each call's result is the
            // third argument of the call around it, so the innermost call, seeded with a decoded
            // string, runs first and the outermost result becomes the key. Every call also
            // receives this, the map being built, which holds no entries yet at this point.
            put(StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this,
                    StringBuilders.build("", this, StringDecoder.decode(""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), ""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), ""), ""), ""), ""), ""), ""),
                    ""), ""), ""), ""), StringDecoder.decode(""));
            // Puts run in order, so if this key equals the first key, this value replaces the
            // earlier one.
            put("", StringDecoder.decode(""));
        }
    };

    /**
     * TextUtils.isEmpty treats null and zero-length strings alike, so neither reaches the map;
     * HashMap.get also returns null for an absent key, so callers can't tell an absent key from a
     * key mapped to null.
     */
    public static String lookup(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return decodedMap.get(str);
    }

}
