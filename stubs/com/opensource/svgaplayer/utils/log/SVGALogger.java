/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): logging switch. */
package com.opensource.svgaplayer.utils.log;

public class SVGALogger {

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
