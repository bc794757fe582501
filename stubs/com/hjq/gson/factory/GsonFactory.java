/* Stand-in for the GsonFactory library (com.hjq.gson), which Maven Central does not serve: one shared Gson instance. */
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    // Plain Gson, unlike the library's lenient adapters, so mismatched JSON value
                    // types can throw here.
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
