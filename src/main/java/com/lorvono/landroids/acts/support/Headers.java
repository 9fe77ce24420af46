/*
 * Holds header name/value pairs in a single flat array laid out as name, value, name, value.
 * Instances come from Companion.of, which checks and trims a varargs list, or from Builder.build,
 * with toBuilder copying the pairs back into a builder for editing. Names are compared ignoring
 * case on lookup and removal, while equals and hashCode compare the raw array in order. Names must
 * be non-empty printable ASCII with no space; values may also hold spaces and tabs.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Headers implements Iterable<Pair<? extends String, ? extends String>>, Progression {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Even indexes hold names and the odd index after each holds that name's value; size, nameAt
     * and valueAt all depend on this layout.
     */
    public final String[] pairs;

    public static final class Builder {
        /**
         * Flat list in the same name, value order as pairs, sized for 10 pairs up front.
         */
        public final List<String> values;

        public Builder() {
            this.values = new ArrayList(20);
        }

        /**
         * Checks the name and every value character before changing anything, then drops all
         * earlier pairs with this name, ignoring case, so a single pair for it remains.
         */
        public final Builder add(String name, String value) {
            Preconditions.checkArgumentNotNull(name, StringDecoder.decode(""));
            Preconditions.checkArgumentNotNull(value, StringDecoder.decode(""));
            COMPANION.checkName(name);
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                boolean z = false;
                // Allowed value characters are tab and ASCII 0x20 through 0x7E; anything else,
                // such as a newline, is rejected with its code and index.
                if (c == '\t' || (' ' <= c && '~' >= c)) {
                    z = true;
                }
                if (!z) {
                    String format = String.format(
                            StringDecoder.decode(""),
                            (int) c, i, name, value
                    );
                    throw new IllegalArgumentException(format.toString());
                }
            }
            removeAll(name);
            append(name, value);
            return this;
        }

        public final Headers build() {
            Object[] array = this.values.toArray(new String[0]);
            if (array != null) {
                return new Headers((String[]) array, null);
            }
            throw new TypeMismatchException(StringDecoder.decode(""));
        }

        /**
         * Unlike add, this does no character checks and keeps earlier pairs with the same name;
         * only the value is trimmed.
         */
        public final Builder append(String name, String value) {
            Preconditions.checkArgumentNotNull(name, StringDecoder.decode(""));
            Preconditions.checkArgumentNotNull(value, StringDecoder.decode(""));
            this.values.add(name);
            this.values.add(StringUtils.trim(value).toString());
            return this;
        }

        public final Builder removeAll(String name) {
            Preconditions.checkArgumentNotNull(name, StringDecoder.decode(""));
            int i = 0;
            while (i < this.values.size()) {
                if (StringUtils.equals(name, this.values.get(i), true)) {
                    this.values.remove(i);
                    this.values.remove(i);
                    // Two entries were just removed at i, so stepping back two and then forward
                    // two checks index i again, which now holds the next name.
                    i -= 2;
                }
                i += 2;
            }
            return this;
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        /**
         * Builds headers from alternating names and values; an odd count, or any null element,
         * throws before anything is stored.
         */
        public final Headers of(String... namesAndValues) {
            ConstructorMarker marker = null;
            Preconditions.checkArgumentNotNull(namesAndValues, StringDecoder.decode(""));
            if (!(namesAndValues.length % 2 == 0)) {
                throw new IllegalArgumentException(StringDecoder.decode("").toString());
            }
            // Trimming below writes into this clone, so the caller's array is left as it was.
            Object clone = namesAndValues.clone();
            if (clone == null) {
                throw new TypeMismatchException(StringDecoder.decode(""));
            }
            String[] strArr = (String[]) clone;
            for (String str2 : strArr) {
                if (!(str2 != null)) {
                    throw new IllegalArgumentException(StringDecoder.decode("").toString());
                }
            }
            int step2 = 0;
            while (true) {
                if (step2 >= strArr.length) {
                    break;
                }
                String str3 = strArr[step2];
                if (str3 == null) {
                    throw new TypeMismatchException(StringDecoder.decode(""));
                }
                strArr[step2] = StringUtils.trim(str3).toString();
                step2++;
            }
            // Walks every even index, that is each name slot, and checks that name and the value
            // after it.
            BaseRange step = Ranges.step(Ranges.until(0, strArr.length), 2);
            int i = step.first;
            int i2 = step.last;
            int i3 = step.step;
            // Handles the empty case: with no arguments the range holds nothing and the loop is
            // skipped.
            if (i3 >= 0 ? i <= i2 : i >= i2) {
                while (true) {
                    String str4 = strArr[i];
                    String str5 = strArr[i + 1];
                    checkName(str4);
                    checkValue(str5, str4);
                    if (i == i2) {
                        break;
                    }
                    i += i3;
                }
            }
            return new Headers(strArr, marker);
        }

        public final void checkValue(String value, String name) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                boolean z = false;
                if (c == '\t' || (' ' <= c && '~' >= c)) {
                    z = true;
                }
                if (!z) {
                    String format = String.format(
                            StringDecoder.decode(""),
                            (int) c, i, name, value
                    );
                    throw new IllegalArgumentException(format.toString());
                }
            }
        }

        public final void checkName(String name) {
            if (!(name.length() > 0)) {
                throw new IllegalArgumentException(StringDecoder.decode("").toString());
            }
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                // Names are limited to ASCII 0x21 through 0x7E, so an empty name, or one
                // containing a space or tab, is rejected.
                if (!('!' <= c && '~' >= c)) {
                    String format = String.format(
                            StringDecoder.decode(""),
                            (int) c, i, name
                    );
                    throw new IllegalArgumentException(format.toString());
                }
            }
        }
    }

    /**
     * Keeps the given array as is; of and build each pass a freshly made array.
     */
    public Headers(String[] namesAndValues, ConstructorMarker marker) {
        this.pairs = namesAndValues;
    }

    @Override
    public Iterator<Pair<? extends String, ? extends String>> iterator() {
        // Makes a snapshot of pairs, so the iterator yields Pair objects rather than the flat
        // array.
        Pair[] pairArr = new Pair[size()];
        for (int i = 0; i < size(); i++) {
            pairArr[i] = new Pair(nameAt(i), valueAt(i));
        }
        return AnalyticsHub.CollectionUtils.asIterator(pairArr);
    }

    /**
     * Scans the name slots from pairs.length - 2 down to 0 and compares them ignoring case, so for
     * repeated names the last pair's value is returned, and null is returned when nothing matches.
     */
    public final String get(String name) {
        Preconditions.checkArgumentNotNull(name, StringDecoder.decode(""));
        BaseRange step = Ranges.step(
                Ranges.downTo(this.pairs.length - 2, 0),
                2
        );
        int i = step.first;
        int i2 = step.last;
        int i3 = step.step;
        // With no pairs the start index is -2, which is below the end index 0, so the range is
        // empty and null comes back at once.
        if (!(i3 >= 0 ? i <= i2 : i >= i2)) {
            return null;
        }
        while (!StringUtils.equals(name, this.pairs[i], true)) {
            if (i == i2) {
                return null;
            }
            i += i3;
        }
        return this.pairs[i + 1];
    }

    public final Builder toBuilder() {
        Builder builder = new Builder();
        Collection<String> collection = builder.values;
        String[] elements = this.pairs;
        Preconditions.checkNotNull(collection, StringDecoder.decode(""));
        Preconditions.checkNotNull(elements, StringDecoder.decode(""));
        // The pairs are copied into the builder's own list, so editing the builder never changes
        // this instance's array.
        collection.addAll(AnalyticsHub.CollectionUtils.asList(elements));
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the whole array in order and with exact case, so the same pairs in a different
        // order are not equal.
        return (obj instanceof Headers) && Arrays.equals(this.pairs, ((Headers) obj).pairs);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.pairs);
    }

    public final int size() {
        // Each pair takes two slots, so six strings give three headers.
        return this.pairs.length / 2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            sb.append(nameAt(i));
            sb.append(StringDecoder.decode(""));
            sb.append(valueAt(i));
            sb.append("\n");
        }
        String builder = sb.toString();
        Preconditions.checkExpressionValueIsNotNull(builder, StringDecoder.decode(""));
        return builder;
    }

    public final String nameAt(int index) {
        // Index 1 reads pairs[2], and valueAt(1) reads pairs[3].
        return this.pairs[index * 2];
    }

    public final String valueAt(int index) {
        return this.pairs[(index * 2) + 1];
    }
}
