package com.lorvono.landroids.acts.support;

public final class TranscodeRequestBuilder<TranscodeType>
        extends BaseOptions<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {
}
