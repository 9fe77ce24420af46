/*
 * A Glide decoder that turns an input stream into an animated GIF drawable. It buffers the whole
 * stream in memory and passes the bytes to a ByteBuffer-based GIF decoder. Glide first asks
 * handles whether this decoder applies, which uses the header parsers and the array pool to sniff
 * the image type. Only then does it call decode with the target size and options.
 */
package com.lorvono.landroids.acts.support;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder {

    public static final String LOG_TAG;

    public final List<ImageHeaderParser> parsers;

    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;

    public final ArrayPool arrayPool;

    static {
        LOG_TAG = StringDecoder.decode("");
    }

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
        return;
    }

    @Override
    public boolean handles(Object object, Options options) throws IOException {
        InputStream inputStream = (InputStream) object;
        // The check short-circuits: with animation disabled the stream is not inspected, and
        // otherwise only a GIF header qualifies.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()
                && AnalyticsHub.CollectionUtils.getImageType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(Object object, int width, int height, Options options) throws IOException {
        int read;
        InputStream inputStream = (InputStream) object;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        Resource<GifDrawable> result = null;
        byte[] data;
        try {
            // The stream is read in 16 KB chunks until it ends; a 40,000-byte GIF takes reads of
            // 16384, 16384 and 7232 bytes before read returns -1.
            byte[] array = new byte[16384];
            while (true) {
                read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            byteArrayOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException unused) {
            if (Log.isLoggable(LOG_TAG, 5)) {
                StringDecoder.decode("");
            }
            data = null;
        }
        if (data != null) {
            // The requested width, height and options pass unchanged to the wrapped decoder, which
            // does the GIF parsing.
            result = this.gifDecoder.decode(ByteBuffer.wrap(data), width, height, options);
        }
        return result;
    }

}
