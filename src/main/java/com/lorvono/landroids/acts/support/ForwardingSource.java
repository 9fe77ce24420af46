package com.lorvono.landroids.acts.support;

public abstract class ForwardingSource implements BufferSource {

    public final BufferSource source;

    public ForwardingSource(BufferSource source) {
        NullChecks.checkArgumentNotNull(source, Strings.decode(""));
        this.source = source;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        NullChecks.checkArgumentNotNull(sink, Strings.decode(""));
        return source.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() {
        source.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + source + ')';
    }
}
