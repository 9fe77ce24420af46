/*
 * A Writer that gathers characters into a buffer and empties it at each newline, on flush and on
 * close; the newline itself is never stored.
 */
package com.lorvono.landroids.acts.support;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
    public StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    @Override
    public void write(char[] cbuf, int off, int len) {
        // Reads only the len chars starting at off; each '\n' ends the current line without being
        // appended.
        for (int i = 0; i < len; i++) {
            char ch = cbuf[off + i];
            if (ch == '\n') {
                flushLine();
            } else {
                this.buffer.append(ch);
            }
        }
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void close() {
        flushLine();
    }

    public final void flushLine() {
        // An empty buffer is left alone, so repeated flushes, or a flush right after a newline, do
        // nothing.
        if (this.buffer.length() > 0) {
            this.buffer.toString();
            this.buffer.delete(0, this.buffer.length());
        }
    }

    public LineBufferWriter(String tag) {
        this.tag = tag;
    }
}
