/*
 * Measures request and response bodies for NetRecord entries. captureBody decides from the content
 * type whether to buffer. If it does, bufferBody reads the entire stream into memory and decodes
 * it, gunzipping when the encoding matches, to count the text size. captureBody then returns a new
 * in-memory stream over the raw bytes, so the caller still receives the unchanged body.
 * requestTimes is the per-instance map that NetEventRecorder fills with start times.
 */
package com.efs.sdk.net.intercept;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.net.model.NetRecord;
import com.efs.sdk.net.model.NetRecordManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class ResponseBodyCapture {
    public Map<String, Long> requestTimes = new HashMap<>();

    /**
     * OutOfMemoryError is caught as well, so a huge body yields 0 instead of crashing. A null body
     * also yields 0.
     */
    public static long getRequestBodySize(NetRequest request) {
        try {
            byte[] bytes = request.getBody();
            if (bytes != null) {
                return bytes.length;
            }
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return 0L;
    }

    // Copies the whole stream into memory and stores the decoded body size on the record.
    public static ByteArrayOutputStream bufferBody(InputStream inputStream, NetRecord netRecord, String contentEncoding) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        try {
            while (true) {
                // read returns -1 at end of stream; each pass appends only the bytes actually
                // read.
                int read = inputStream.read(chunk);
                if (read < 0) {
                    break;
                }
                byteArrayOutputStream.write(chunk, 0, read);
            }
            byteArrayOutputStream.flush();
            // Decoding runs over a copy, so the buffer that is returned still holds the undecoded
            // body.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            // The reader uses the platform default charset for the byte-to-text conversion.
            BufferedReader bufferedReader = StringDecoder.decode("").equals(contentEncoding) ? new BufferedReader(new InputStreamReader(new GZIPInputStream(byteArrayInputStream))) : new BufferedReader(new InputStreamReader(byteArrayInputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips terminators and one "\n" is added back per line, so
                // "ab\r\ncd\r\n" (8 bytes) counts as "ab\ncd\n" (6 bytes). bodySize is normalised
                // text size, not wire size.
                sb.append(readLine + "\n");
            }
            netRecord.bodySize = sb.toString().getBytes().length;
            return byteArrayOutputStream;
        } catch (IOException e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        return byteArrayOutputStream;
    }

    // Only matching content types are buffered; other streams are passed through unchanged.
    public static java.io.InputStream captureBody(String requestId, String contentType, String contentEncoding, InputStream inputStream) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        NetRecord record = NetRecordManager.getInstance().getRecord(requestId);
        record.contentType = contentType;
        // With a null content type, or one containing neither decoded marker, bodySize becomes 0
        // and the stream is passed through unread.
        if (contentType == null || (!contentType.contains(StringDecoder.decode("")) && !contentType.contains(StringDecoder.decode("")))) {
            record.bodySize = 0;
            return inputStream;
        }
        ByteArrayOutputStream bodyBuffer = bufferBody(inputStream, record, contentEncoding);
        // toByteArray copies the bytes before close. Closing a ByteArrayOutputStream has no effect
        // on the data.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bodyBuffer.toByteArray());
        try {
            bodyBuffer.close();
        } catch (IOException e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        return byteArrayInputStream;
    }
}
