/*
 * Lazily creates and keeps one CacheHandler per cache-type byte. Type 1 maps to FileCacheWriter
 * and type 2 to SecondaryCacheHandler. Any other type is logged and returns null.
 */
package com.efs.sdk.base.core.cache;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public final class TypeHandlerRegistry {
    public ConcurrentHashMap<Byte, CacheHandler> handlers = new ConcurrentHashMap<>();

    public final CacheHandler getHandler(byte type) {
        if (!this.handlers.containsKey(Byte.valueOf(type))) {
            switch (type) {
                case (byte) 1:
                    // putIfAbsent keeps the first handler if two threads race, so all callers
                    // share one instance per type. A FileCacheWriter built by the losing thread is
                    // dropped.
                    this.handlers.putIfAbsent(Byte.valueOf(type), new FileCacheWriter());
                    break;
                case (byte) 2:
                    this.handlers.putIfAbsent(Byte.valueOf(type), new SecondaryCacheHandler());
                    break;
                default:
                    Log.w(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(type)));
                    break;
            }
        }
        return this.handlers.get(Byte.valueOf(type));
    }
}
