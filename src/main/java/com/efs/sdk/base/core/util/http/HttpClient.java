/*
 * Performs HTTP GET, POST and multipart POST over HttpURLConnection and reports each outcome as an
 * HttpResponse. Every request opens its connection through openConnection2, sets its method and
 * properties, optionally writes a body, then readResponse collects the status code and body text.
 * disconnect runs in each finally block. Unknown-host and timeout failures are mapped to codes -2
 * and -3, and the request URL is stamped on the returned response. A single shared instance comes
 * from the lazy holder class.
 */
package com.efs.sdk.base.core.util.http;

import com.lorvono.landroids.acts.support.Strings;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.http.HttpResponse;
import com.efs.sdk.base.http.IHttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;

/**
 * Http客户端
 */
public final class HttpClient implements IHttpUtil {

    public HttpClient() {
    }

    public HttpClient(byte b) {
        this();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final HttpResponse get(String url, Map<String, String> headers) {
        HttpResponse result = new HttpResponse();
        // Up to three attempts. The loop breaks on the first one that reaches readResponse, which
        // never throws, so any server reply ends the retries.
        for (int i = 0; i < 3; i++) {
            // Failed attempts all write into the same result object, so the last -2 or -3 sticks.
            // For example, a timeout (-3) followed by an unknown host (-2) and then another error
            // leaves -2.
            HttpURLConnection connection = null;
            try {
                connection = openConnection2(url, headers);
                // Overrides the true that openConnection2 sets, since a GET sends no body.
                connection.setDoOutput(false);
                connection.setRequestMethod(Strings.decode(""));
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty(Strings.decode(""), Strings.decode(""));
                connection.connect();

                result = readResponse(connection);
                break;
            } catch (UnknownHostException e) {
                result.setHttpCode(-2);
                Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
            } catch (SocketTimeoutException e) {
                result.setHttpCode(-3);
                Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
            } catch (Throwable e) {
                Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
            } finally {
                disconnect(connection);
            }
        }
        result.setReqUrl(url);
        return result;
    }

    @Override
    public final HttpResponse post(String url, Map<String, String> headers, byte[] body) {
        HttpResponse result = new HttpResponse();
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            // Unlike get, post makes a single attempt with no retry.
            connection = openConnection2(url, headers);
            connection.setRequestMethod(Strings.decode(""));
            connection.setRequestProperty(Strings.decode(""), Strings.decode(""));
            // getOutputStream works here because openConnection2 already enabled output.
            out = connection.getOutputStream();
            out.write(body);

            result = readResponse(connection);
        } catch (UnknownHostException e) {
            result.setHttpCode(-2);
            Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
        } catch (SocketTimeoutException e) {
            result.setHttpCode(-3);
            Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
        } catch (Throwable e) {
            Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
        } finally {
            IoUtils.close(out);
            disconnect(connection);
        }
        result.setReqUrl(url);
        return result;
    }

    @Override
    public final HttpResponse postAsFile(String url, Map<String, String> headers, byte[] body) {
        return postMultipart(url, headers, null, body);
    }

    @Override
    public final HttpResponse post(String url, Map<String, String> headers, File fileBody) {
        return postMultipart(url, headers, fileBody, null);
    }

    /**
     * Sends either an in-memory body or a file as one multipart part. body wins when both are
     * given, and the part is framed by fixed header and trailer strings around the payload.
     */
    public static HttpResponse postMultipart(String url, Map<String, String> headers, File file, byte[] body) {
        HttpResponse result = new HttpResponse();
        Closeable ios = null;
        OutputStream out = null;
        DataOutputStream dos = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection2(url, headers);
            connection.setRequestMethod(Strings.decode(""));
            connection.setRequestProperty(Strings.decode(""), Strings.decode(""));
            connection.setRequestProperty(Strings.decode(""), Strings.decode(""));
            out = connection.getOutputStream();
            dos = new DataOutputStream(out);
            dos.writeBytes(Strings.decode(""));
            if (body != null) {
                dos.writeBytes(Strings.decode(""));
                dos.writeBytes("\r\n");
                dos.write(body, 0, body.length);
            } else if (file != null && file.exists()) {
                dos.writeBytes(Strings.decode("") + file.getName() + Strings.decode("") + "\r\n");
                ios = new FileInputStream(file);
                // Streams the file in 4096-byte chunks, so large files are never held fully in
                // memory.
                final byte[] buffer = new byte[4096];
                int length;
                while ((length = ((FileInputStream) ios).read(buffer)) != -1) {
                    dos.write(buffer, 0, length);
                }
            } else {
                // 没有可上传的内容，直接返回空响应
                return result;
            }
            dos.writeBytes("\r\n");
            dos.writeBytes(Strings.decode(""));
            result = readResponse(connection);
        } catch (UnknownHostException e) {
            result.setHttpCode(-2);
            Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
        } catch (SocketTimeoutException e) {
            result.setHttpCode(-3);
            Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
        } catch (Throwable e) {
            Log.e(Strings.decode(""), Strings.decode("") + url + Strings.decode(""), e);
        } finally {
            disconnect(connection);
            IoUtils.close(out);
            IoUtils.close(dos);
            IoUtils.close(ios);
        }
        result.setReqUrl(url);
        return result;
    }

    /**
     * Connect timeout is 15 seconds and read timeout 10 seconds. Caller headers are applied before
     * the method-specific setRequestProperty calls, so those later calls replace a caller header
     * with the same key.
     */
    public static HttpURLConnection openConnection2(String url, Map<String, String> headers) throws IOException {
        final URL httpURL = new URL(url);
        final HttpURLConnection connection = (HttpURLConnection) httpURL.openConnection();
        connection.setConnectTimeout(15 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        if (headers == null) {
            // A null header map is treated as empty, so the loop needs no null check.
            headers = Collections.emptyMap();
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return connection;
    }

    /**
     * 断开链接
     */
    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            // The connection is dropped first, then its input stream is closed best-effort.
            // getInputStream may throw at this point, and that is ignored.
            connection.disconnect();
            try {
                IoUtils.close(connection.getInputStream());
            } catch (Throwable ignore) {
            }
        }
    }

    public static HttpResponse readResponse(HttpURLConnection connection) {
        final HttpResponse result = new HttpResponse();
        if (connection == null) {
            return result;
        }
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            // The status code is stored before reading the body, so it survives when
            // getInputStream throws, as HttpURLConnection does for error statuses. data then stays
            // unset.
            result.setHttpCode(connection.getResponseCode());

            is = connection.getInputStream();
            final byte[] buffer = new byte[1024];
            int length = 0;
            // available() only sizes the buffer's initial capacity; the loop still reads until end
            // of stream.
            baos = new ByteArrayOutputStream(is.available());
            while ((length = is.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }

            // Decodes with the platform default charset.
            String data = baos.toString();
            result.data = data;
        } catch (Throwable e) {
            Log.e(Strings.decode(""), Strings.decode(""), e);
        } finally {
            IoUtils.close(is);
            IoUtils.close(baos);
        }
        return result;
    }

    public static final class SingletonHolder {

        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call. That gives lazy creation without explicit locking.
         */
        public static final HttpClient instance = new HttpClient((byte) 0);

        public static HttpClient getInstance() {
            return instance;
        }
    }
}
