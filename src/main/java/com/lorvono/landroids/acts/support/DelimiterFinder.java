/*
 * Finds the earliest occurrence, at or after a start index, of any delimiter in a list. It returns
 * the match's index paired with the matched delimiter's length, or null when nothing matches. A
 * single case-sensitive delimiter goes through StringUtils.indexOf. Otherwise every position from
 * start onward is tried in turn, and at each position the delimiters are checked in list order.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;
import java.util.NoSuchElementException;

public final class DelimiterFinder extends Lambda implements
        Progress2Callback<CharSequence, Integer, Pair<? extends Integer, ? extends Integer>> {
    /**
     * When several delimiters match at the same index, the one earlier in this list is reported.
     */
    public final List<String> delimiters;
    public final boolean ignoreCase;

    public DelimiterFinder(List<String> receiver, boolean ignoreCase) {
        super(2);
        this.delimiters = receiver;
        this.ignoreCase = ignoreCase;
    }

    // Finds the first delimiter at or after the start index; the result holds its index and length.
    @Override
    public Pair<? extends Integer, ? extends Integer> invoke(CharSequence sequence, Integer start) {
        int startIndex = start.intValue();
        Preconditions.checkNotNull(sequence, StringDecoder.decode(""));
        List<String> currentDelimiters = this.delimiters;
        boolean currentIgnoreCase = this.ignoreCase;
        Pair<Integer, String> found = null;
        // The indexOf path is used only for exactly one delimiter compared case-sensitively.
        if (!currentIgnoreCase && currentDelimiters.size() == 1) {
            Preconditions.checkNotNull(currentDelimiters, StringDecoder.decode(""));
            Preconditions.checkNotNull(currentDelimiters, StringDecoder.decode(""));
            int size = currentDelimiters.size();
            if (size == 0) {
                throw new NoSuchElementException(StringDecoder.decode(""));
            }
            if (size != 1) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            String firstDelimiter = currentDelimiters.get(0);
            // A negative index means the delimiter does not occur from startIndex on, and found
            // stays null.
            int index = StringUtils.indexOf(sequence, firstDelimiter, startIndex, false, 4);
            if (index >= 0) {
                found = new Pair<>(index, firstDelimiter);
            }
        } else {
            // A negative start is clamped to 0. The range ends at the sequence length itself, one
            // past the last character. For example, with "a,b;c", delimiters ";" and ",", and
            // start 0, index 0 fails and index 1 matches ",", giving (1, 1).
            BaseRange range = new IntRange(startIndex < 0 ? 0 : startIndex, sequence.length());
            if (sequence instanceof String) {
                int index = range.first;
                int last = range.last;
                int step = range.step;
                // A start beyond the length makes the range empty, so the loop is skipped and the
                // result is null.
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        String match = null;
                        // regionMatches returns false when the delimiter would run past the end,
                        // so positions near the end simply fail to match.
                        for (String delimiter : currentDelimiters) {
                            if (delimiter.regionMatches(currentIgnoreCase, 0, (String) sequence, index,
                                    delimiter.length())) {
                                match = delimiter;
                                break;
                            }
                        }
                        if (match != null) {
                            found = new Pair<>(index, match);
                            break;
                        }
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
            } else {
                int index = range.first;
                int last = range.last;
                int step = range.step;
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        String match = null;
                        for (String delimiter : currentDelimiters) {
                            // For a sequence that is not a String, toString is called again for
                            // every delimiter at every position tried.
                            if (delimiter.regionMatches(currentIgnoreCase, 0, sequence.toString(), index,
                                    delimiter.length())) {
                                match = delimiter;
                                break;
                            }
                        }
                        if (match != null) {
                            found = new Pair<>(index, match);
                            break;
                        }
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
            }
        }

        // Reports the delimiter's length rather than the delimiter itself. For example, a match of
        // "::" at index 4 gives (4, 2).
        return found != null ? new Pair<>(found.first, found.second.length()) : null;
    }
}
