/*
 * Okio Source that passes reads, timeouts and close through to a wrapped source. Subclasses can
 * override read to inspect or change the data on its way through.
 */
package com.lorvono.landroids.acts.support;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSource implements Source {

    public final Source source;

    public ForwardingSource(Source source) {
        // The wrapped source is checked once here, so later calls can use it without a check.
        Preconditions.checkArgumentNotNull(source, Strings.decode(""));
        this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Preconditions.checkArgumentNotNull(sink, Strings.decode(""));
        // Both the byte count and the result, including -1 at end of stream, pass through
        // unchanged.
        return source.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public String toString() {
        // Shows the concrete subclass name around the wrapped source.
        return getClass().getSimpleName() + "(" + source + ')';
    }
}
