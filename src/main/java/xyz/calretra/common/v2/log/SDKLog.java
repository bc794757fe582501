/*
 * Gates Android logging behind one static bit mask: initSDKLog or setLogLevel sets
 * CURRENT_LOG_LEVEL, and each gated printing method checks its own LOG_LEVEL bit through
 * isLogLevel before writing. The level starts at zero, which silences every gated method until one
 * of the setters runs.
 */
package xyz.calretra.common.v2.log;

import android.content.Context;
import android.util.Log;

import xyz.calretra.common.v2.dev.info.PropertiesUtils;

public class SDKLog {
    private final static String LOG_CONFIG = "Scope_LogConfig.properties";
    //默认关闭
    private static int CURRENT_LOG_LEVEL = 0;

    /**
     * Loads the asset properties file and maps its log level n this way: 1 to 5 becomes the single
     * bit 1 << n, anything above 5 becomes LOG_LEVEL_ALL, and zero or below leaves the current
     * level as it was.
     */
    public static void initSDKLog(Context context) {
        PropertiesUtils.getInstance().loadPropertiesFormAssets(context, LOG_CONFIG);
        int propertiesInt = PropertiesUtils.getInstance().getLogLevel();
        if (propertiesInt > 0) {
            if (propertiesInt > 5) {
                CURRENT_LOG_LEVEL = LOG_LEVEL.LOG_LEVEL_ALL.getValue();
            } else {
                // The result is a single bit, not a range: a value of 3 gives 8, which enables
                // DEBUG output while e and w stay silent.
                CURRENT_LOG_LEVEL = 1 << propertiesInt;
            }
        }
    }

    public static void setLogLevel(LOG_LEVEL logLevel) {
        CURRENT_LOG_LEVEL = logLevel.getValue();
    }

    public static boolean isLogLevel(LOG_LEVEL logLevel) {
        return CURRENT_LOG_LEVEL != 0 && (CURRENT_LOG_LEVEL & logLevel.getValue()) != 0;
    }

    public static void e(String tag, String msg) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_ERROR)) {
            Log.e(tag, msg);
        }
    }

    public static void stack(Throwable e) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_STACK) && e != null) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other printing methods, this one writes at every level, including zero.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_WARN)) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void renderInfo(String tag, String msg) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_RENDER)) {
            Log.d(tag, msg);
        }
    }

    public static void renderError(String tag, String msg) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_RENDER)) {
            Log.e(tag, msg);
        }
    }

    //分段打印长日志
    public static void dd(String tag, String msg) {
        if (isLogLevel(LOG_LEVEL.LOG_LEVEL_DEBUG)) {
            // A null or empty tag or message prints nothing.
            if (tag == null || tag.isEmpty() || msg == null || msg.isEmpty()) {
                return;
            }
            // Messages longer than 3072 characters are printed in 3072-character pieces, so a
            // message of 7000 characters comes out as 3072, 3072 and 856.
            int segmentSize = 3 * 1024;
            //字符串的长度
            long length = msg.length();
            //如果字符串小于限制值，则直接打印字符串
            if (length <= segmentSize) {
                Log.d(tag, msg);
                //如果字符串大于限制值，则循环截取字符串
            } else {
                while (msg.length() > segmentSize) {
                    String logContent = msg.substring(0, segmentSize);
                    msg = msg.substring(segmentSize);
                    Log.d(tag, logContent);
                }
                //打印剩余的字符串
                Log.d(tag, msg);
            }
        }
    }

    public static enum LOG_LEVEL {
        LOG_LEVEL_ERROR(1 << 1), LOG_LEVEL_WARN(1 << 2), LOG_LEVEL_DEBUG(1 << 3),
        LOG_LEVEL_RENDER(1 << 4),
        LOG_LEVEL_STACK(1 << 5),
        /**
         * ALL sets bits 0 through 27, which covers every level bit above.
         */
        LOG_LEVEL_ALL((1 << 28) - 1);
        private final int value;

        LOG_LEVEL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
