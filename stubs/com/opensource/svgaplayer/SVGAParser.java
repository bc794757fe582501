/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): there is no SVGA decoder here, so every decode ends in ParseCompletion.onError. */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser(null);

    private Context context;

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        fail(callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        fail(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        fail(callback);
    }

    private static void fail(ParseCompletion callback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
