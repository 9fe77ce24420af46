/*
 * Growable char-array text buffer usable as both Appendable and CharSequence, with typed appends
 * and an in-place replaceChar. Text lives in buffer[0, count); each append checks room, calls
 * ensureCapacity when short, which reallocates and copies only the used prefix, then writes and
 * advances count. replaceChar is the one edit inside the text and relies on makeGap to shift the
 * tail right when a replacement is longer than one char. Reads such as charAt, subSequence,
 * toString and equals look only at the used prefix.
 */
package com.lorvono.landroids.acts.support;

import java.util.Arrays;

public class FastTextBuilder implements Appendable, CharSequence {
    /**
     * Only indices below count hold text; anything after is spare capacity or stale chars left by
     * shrinking.
     */
    public char[] buffer;
    /**
     * Number of chars in use; every append and edit keeps it at most buffer.length.
     */
    public int count;

    @Override
    public Appendable append(char c) {
        appendChar(c);
        return this;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Bounds are checked against count, not buffer.length, so the spare tail is never read;
        // the result is a fresh String copy.
        if (start < 0 || start > end || end > count) throw new StringIndexOutOfBoundsException();
        if (start == end) return "";
        return new String(buffer, start, end - start);
    }

    public static final char[] DIGITS = new char[]{'0','1','2','3','4','5','6','7','8','9'};

    /**
     * Writes the decimal form without an intermediate String, most significant digit first: each
     * threshold test decides whether that digit position exists. For 12345 only the last line of
     * the >= 10000 block runs, giving (12345 % 100000) / 10000 = 1, then the lower tests give 2,
     * 3, 4 and 5.
     */
    public FastTextBuilder appendInt(int value) {
        // Integer.MIN_VALUE is handled apart because negating it overflows back to itself, which
        // would leave a negative value for the digit lookups.
        if (value == Integer.MIN_VALUE) {
            // 特殊处理最小值
            appendString(StringDecoder.decode(""));
        } else {
            if (value < 0) {
                appendChar('-');
                value = -value;
            }
            if (value >= 10000) {
                if (value >= 1000000000) {
                    // The long constant is needed because 10^10 does not fit in an int; for values
                    // of at least 10^9 this yields the leading digit, at most 2.
                    appendChar(DIGITS[(int) (value % 10000000000L / 1000000000L)]);
                }
                if (value >= 100000000) {
                    appendChar(DIGITS[(value % 1000000000) / 100000000]);
                }
                if (value >= 10000000) {
                    appendChar(DIGITS[(value % 100000000) / 10000000]);
                }
                if (value >= 1000000) {
                    appendChar(DIGITS[(value % 10000000) / 1000000]);
                }
                if (value >= 100000) {
                    appendChar(DIGITS[(value % 1000000) / 100000]);
                }
                appendChar(DIGITS[(value % 100000) / 10000]);
            }
            if (value >= 1000) {
                appendChar(DIGITS[(value % 10000) / 1000]);
            }
            if (value >= 100) {
                appendChar(DIGITS[(value % 1000) / 100]);
            }
            if (value >= 10) {
                appendChar(DIGITS[(value % 100) / 10]);
            }
            appendChar(DIGITS[value % 10]);
        }
        return this;
    }

    /**
     * Replaces every occurrence of key with value, growing or shrinking the text in place. After a
     * replacement the scan resumes just past the inserted text, so key chars inside value are not
     * replaced again and the loop cannot run forever.
     */
    public FastTextBuilder replaceChar(char key, String value) {
        for (int i = 0; i != count; )
            if (buffer[i] != key) ++i;
            else {
                // 替换指定位置的字符

                int end = i + 1;
                if (i < 0 || end > count) throw new StringIndexOutOfBoundsException();
                if (end > i) {
                    // The replaced span is one char, so delta is 1 minus the replacement length:
                    // for "ab" delta is -1 and makeGap opens one slot after i; for an empty value
                    // delta is 1 and the tail shifts left over the removed char.
                    int delta = end - i - value.length();
                    if (delta > 0) {
                        System.arraycopy(buffer, end, buffer, i + value.length(), count - end);
                    } else if (delta < 0) makeGap(-delta, end);
                    value.getChars(0, value.length(), buffer, i);
                    count -= delta;
                } else if (i == end) {
                    if (i < 0 || i > count) throw new StringIndexOutOfBoundsException(i);
                    if (value.length() != 0) {
                        makeGap(value.length(), i);
                        value.getChars(0, value.length(), buffer, i);
                        count += value.length();
                    }
                } else throw new StringIndexOutOfBoundsException();

                // With an empty value i stays put, which is needed because the tail has shifted
                // left onto index i and that char still has to be checked.
                i += value.length();
            }
        return this;
    }

    @Override
    public Appendable append(CharSequence value) {
        if (value == null) appendNull();
        else if (value instanceof FastTextBuilder) {
            FastTextBuilder sb = (FastTextBuilder) value;
            appendChars(sb.buffer, 0, sb.count);
        } else appendString(value.toString());
        return this;
    }

    @Override
    public Appendable append(CharSequence value, int start, int end) {
        if (value == null) value = StringDecoder.decode("");
        if (start < 0 || end < 0 || start > end || end > value.length()) {
            throw new IndexOutOfBoundsException();
        }

        appendString(value.subSequence(start, end).toString());
        return this;
    }

    public FastTextBuilder() {
        buffer = new char[16];
    }

    /**
     * A zero length is allowed: the first appendChar then grows the buffer to 0 + 0 + 2 = 2.
     */
    public FastTextBuilder(int length) {
        if (length < 0) {
            throw new NegativeArraySizeException();
        }
        buffer = new char[length];
    }

    public FastTextBuilder(String str) {
        count = str.length();
        buffer = new char[count + 16];
        str.getChars(0, count, buffer, 0);
    }

    @Override
    public char charAt(int i) {
        if (i < 0 || i >= count) {
            throw new StringIndexOutOfBoundsException(i);
        }
        return buffer[i];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance is never equal; only the first count chars are
        // compared, so spare capacity does not affect the result.
        if (obj != null && FastTextBuilder.class == obj.getClass()) {
            FastTextBuilder builder = (FastTextBuilder) obj;
            int i = count;
            if (i != builder.count) {
                return false;
            }
            char[] cArr = buffer;
            char[] cArr2 = builder.buffer;
            for (int i2 = 0; i2 < i; i2++) {
                if (cArr[i2] != cArr2[i2]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (((count + 31) * 31) + Arrays.hashCode(buffer));
    }

    @Override
    public int length() {
        return count;
    }

    @Override
    public String toString() {
        if (count == 0) {
            return "";
        }
        return new String(buffer, 0, count);
    }

    public final void appendNull() {
        if (count + 4 > buffer.length) {
            ensureCapacity(count + 4); // "null" 字符串长度为 4
        }
        buffer[count++] = 'n';
        buffer[count++] = 'u';
        buffer[count++] = 'l';
        buffer[count++] = 'l';
    }

    public FastTextBuilder appendFloat(float value) {
        appendString(Float.toString(value));
        return this;
    }

    /**
     * Opens l slots at start by moving buffer[start, count) right by l, without changing count or
     * filling the slots; the caller writes the new chars and updates count. With enough spare room
     * it shifts in place, otherwise it allocates max(2 * length + 2, count + l), e.g. a full
     * 16-char buffer needing one more grows to 34, and copies head and tail around the gap.
     */
    public final void makeGap(int l, int start) {
        char[] oldValue = buffer;
        int oldValueCount = count;
        if (oldValue.length - oldValueCount >= l) {
            System.arraycopy(oldValue, start, oldValue, l + start, oldValueCount - start);
        } else {
            int newLength = count + l; // 计算新的数组长度
            int newerLength = (oldValue.length << 1) + 2;
            if (newLength > newerLength) {
                newerLength = newLength;
            }
            // 分配新的数组
            buffer = new char[newerLength];
            System.arraycopy(oldValue, 0, buffer, 0, start);
            System.arraycopy(oldValue, start, buffer, start + l, count - start);
        }
    }

    public FastTextBuilder appendBoolean(boolean value) {
        appendString(StringDecoder.decode(value ? "" : ""));
        return this;
    }

   public final void appendString(String str) {
        if (str == null) {
            appendNull();
            return;
        }
        // 获取字符串的字符数组长度（即需要添加的字符长度）
        int strLength = str.length();
        // 检查当前缓冲区的容量是否足够
        if (count + strLength > buffer.length) {
            // 如果容量不足，扩展缓冲区
            ensureCapacity(count + strLength);
        }
        // 将字符串中的字符复制到当前缓冲区中
        str.getChars(0, strLength, buffer, count);
        // 更新文本长度
        count += strLength;
    }

    public final void appendChars(char[] str, int start, int size) {
        String errMsg = "";
        // start may equal str.length, so an empty copy from the end is accepted; size must fit in
        // what remains after start.
        if (start > str.length || start < 0) {
            throw new ArrayIndexOutOfBoundsException(StringBuilders.describe(errMsg, new StringBuilder(), start));
        } else if (size < 0 || str.length - start < size) {
            throw new ArrayIndexOutOfBoundsException(StringBuilders.describe(errMsg, new StringBuilder(), size));
        }
        // 计算新的文本长度
        int newLength = count + size;
        // 检查并确保缓冲区容量足够
        if (newLength > buffer.length) {
            ensureCapacity(newLength);
        }
        // 复制字符数组中的内容到当前缓冲区中
        System.arraycopy(str, start, buffer, count, size);
        // 更新文本长度
        count = newLength;
    }

    /**
     * Grows to 1.5 times the current length plus 2, or to minimumCapacity if that is larger: 16
     * becomes 26 and 0 becomes 2. Only the first count chars are copied, so anything past count is
     * dropped.
     */
    public final void ensureCapacity(int minimumCapacity) {
        char[] oldBuffer = buffer;
        int newCapacity = (oldBuffer.length >> 1) + oldBuffer.length + 2;
        // 创建新数组来确保扩展后的容量足够
        int newerCapacity = minimumCapacity > newCapacity ? minimumCapacity : newCapacity;
        // 创建新的缓冲区
        buffer = new char[newerCapacity];
        // 将旧数组中的内容复制到新数组中
        System.arraycopy(oldBuffer, 0, buffer, 0, count);
    }

    public final void appendChar(char c) {
        if (count == buffer.length) {
            ensureCapacity(count + 1); // 确保有足够的容量容纳新的字符
        }
        buffer[count++] = c;
    }

    /**
     * Both a null object and a toString that returns null append the four chars of "null".
     */
    public FastTextBuilder appendObject(Object obj) {
        if (obj == null) {
            appendNull();
        } else {
            String str;
            if ((str = obj.toString()) == null) {
                appendNull();
            } else {
                appendString(str);
            }
        }
        return this;
    }

    /**
     * Growing within capacity zero-fills the new range so stale chars from earlier text cannot
     * reappear; growing past capacity gets zeros from the freshly allocated array. Shrinking only
     * lowers count and leaves the old chars in buffer.
     */
    public void setLength(int newLength) {
        if (newLength < 0) {
            throw new StringIndexOutOfBoundsException(newLength);
        }
        if (newLength > buffer.length) {
            ensureCapacity(newLength);
        } else if (count < newLength) {
            // 从当前的 count 位置填充到 newLength，用零填充
            Arrays.fill(buffer, count, newLength, '\0');
        }
        // 更新 count 为新的长度
        count = newLength;
    }
}
