/* Stand-in for LogUtils' Printer (com.apkfuns.logutils), which Maven Central does not serve:
   prints one tagged message to android.util.Log and to the log file. */
package com.apkfuns.logutils;

import android.util.Log;

public class Printer {
    private final String tag;

    Printer(String tag) {
        this.tag = tag;
    }

    public void v(Object message) {
        print(Log.VERBOSE, message);
    }

    public void d(Object message) {
        print(Log.DEBUG, message);
    }

    public void i(Object message) {
        print(Log.INFO, message);
    }

    public void w(Object message) {
        print(Log.WARN, message);
    }

    public void e(Object message) {
        print(Log.ERROR, message);
    }

    static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "E";
        }
    }

    private void print(int level, Object message) {
        LogConfig config = LogUtils.getLogConfig();
        String prefix = config.getTagPrefix();
        String fullTag = prefix.isEmpty() ? tag : tag == null || tag.isEmpty() ? prefix : prefix + "-" + tag;
        String text = String.valueOf(message) + callerInfo(config.getMethodOffset());
        if (config.isShowBorders()) {
            text = "╔════════\n║ " + text.replace("\n", "\n║ ") + "\n╚════════";
        }
        if (config.isAllowLog()) {
            Log.println(level, fullTag, text);
        }
        LogUtils.getLog2FileConfig().write(level, fullTag, text);
    }

    private static String callerInfo(int methodOffset) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int index = 0;
        while (index < stack.length && stack[index].getClassName().equals(Printer.class.getName())) {
            index++;
        }
        if (index >= stack.length) {
            return "";
        }
        StackTraceElement caller = stack[Math.min(stack.length - 1, index + Math.max(0, methodOffset))];
        return " (" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
    }
}
