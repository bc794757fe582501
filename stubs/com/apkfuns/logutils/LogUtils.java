/* Stand-in for the LogUtils library (com.apkfuns.logutils), which Maven Central does not serve:
   tagged logging through android.util.Log plus optional log files. */
package com.apkfuns.logutils;

public final class LogUtils {
    private static final LogConfig LOG_CONFIG = new LogConfig();
    private static final Log2FileConfig LOG2FILE_CONFIG = new Log2FileConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static Log2FileConfig getLog2FileConfig() {
        return LOG2FILE_CONFIG;
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }
}
