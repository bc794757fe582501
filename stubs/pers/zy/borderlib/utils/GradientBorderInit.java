/* Stand-in for the GradientBorder library (pers.zy.borderlib), which Maven Central does not serve:
   keeps the application context the library's views work with. */
package pers.zy.borderlib.utils;

import android.content.Context;

public final class GradientBorderInit {
    private static Context appContext;

    private GradientBorderInit() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
