/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.body;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class JsonBody extends RequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final byte[] mBytes;

    /**
     * Only a string is taken in this stub, while the library's JsonBody can also build its body
     * from a Map or a List.
     */
    public JsonBody(String json) {
        mBytes = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mBytes);
    }
}
