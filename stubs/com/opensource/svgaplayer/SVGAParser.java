/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): reads an SVGA file as the library does, off the main thread with
   the callback on the main thread (a URL is fetched, an asset opened, a stream read), and completes with a plain
   SVGAVideoEntity (its canvas size and frame count from the file's movie parameters; no frames to draw) when the bytes
   hold an animation: an SVGA 2 file (zlib-deflated movie) or an SVGA 1 zip (movie.binary or movie.spec). A failed fetch,
   a missing asset or bytes that hold no animation end in ParseCompletion.onError. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser(null);

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    /**
     * Only stores the application context; the library's init also sets up its file cache.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Always fetches the URL. No cache is looked up or filled here, unlike the library, which
     * keeps downloaded files in its cache.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            byte[] bytes;
            try {
                URLConnection connection = url.openConnection();
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).setRequestMethod("GET");
                }
                try (InputStream in = connection.getInputStream()) {
                    bytes = readAll(in);
                }
            } catch (Exception e) {
                complete(null, callback);
                return;
            }
            complete(parse(bytes), callback);
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            complete(null, callback);
            return;
        }
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            complete(null, callback);
            return;
        }
        decodeFromInputStream(in, SVGACache.buildCacheKey("file:///assets/" + name), callback, true);
    }

    /**
     * cacheKey is ignored here; the library uses it to name the cache folder that an SVGA 1 zip is
     * unpacked into.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity;
            try {
                entity = parse(readAll(inputStream));
            } catch (IOException e) {
                entity = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            complete(entity, callback);
        });
    }

    private void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The animation in [bytes], or null when they hold none. */
    private static SVGAVideoEntity parse(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        }
        try {
            if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
                return parseZip(bytes);
            }
            return parseMovie(inflate(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    private static SVGAVideoEntity parseZip(byte[] bytes) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals("movie.binary")) {
                    return parseMovie(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    double width = viewBox != null ? viewBox.optDouble("width", 0) : 0;
                    double height = viewBox != null ? viewBox.optDouble("height", 0) : 0;
                    return new SVGAVideoEntity(movie.optInt("frames", 0), new SVGARect(width, height));
                }
            }
        }
        return null;
    }

    private static byte[] inflate(byte[] bytes) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** MovieEntity (protobuf): field 2 is MovieParams (viewBoxWidth 1, viewBoxHeight 2 as floats; fps 3, frames 4). */
    private static SVGAVideoEntity parseMovie(byte[] movie) {
        ByteBuffer in = ByteBuffer.wrap(movie).order(ByteOrder.LITTLE_ENDIAN);
        float width = 0;
        float height = 0;
        int frames = 0;
        while (in.hasRemaining()) {
            long key = readVarint(in);
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int length = (int) readVarint(in);
                ByteBuffer params = in.slice().order(ByteOrder.LITTLE_ENDIAN).limit(length);
                in.position(in.position() + length);
                while (params.hasRemaining()) {
                    long paramKey = readVarint(params);
                    int paramField = (int) (paramKey >>> 3);
                    int paramType = (int) (paramKey & 7);
                    if (paramField == 1 && paramType == 5) {
                        width = params.getFloat();
                    } else if (paramField == 2 && paramType == 5) {
                        height = params.getFloat();
                    } else if (paramField == 4 && paramType == 0) {
                        frames = (int) readVarint(params);
                    } else {
                        // The frame rate (field 3) lands here and is skipped, unlike the library,
                        // which reads it from these same params.
                        skip(params, paramType);
                    }
                }
            } else {
                skip(in, type);
            }
        }
        return new SVGAVideoEntity(frames, new SVGARect(width, height));
    }

    private static long readVarint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("malformed varint");
    }

    private static void skip(ByteBuffer in, int type) {
        switch (type) {
            case 0:
                readVarint(in);
                break;
            case 1:
                in.position(in.position() + 8);
                break;
            case 2:
                int length = (int) readVarint(in);
                in.position(in.position() + length);
                break;
            case 5:
                in.position(in.position() + 4);
                break;
            default:
                throw new IllegalArgumentException("unknown wire type " + type);
        }
    }
}
