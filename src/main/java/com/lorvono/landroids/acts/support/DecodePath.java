package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

public interface DecodePath<Data, ResourceType, Transcode> {
    Resource<Transcode> decode(DataFetcher<Data> dataFetcher, int width, int height, Options options, DecodeCallback<ResourceType> callback);

    interface DecodeCallback<ResourceType> {
        Resource<ResourceType> onResourceDecoded(Resource<ResourceType> resource);
    }
}
