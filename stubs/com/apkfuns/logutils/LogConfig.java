/* Stand-in for LogUtils' LogConfig (com.apkfuns.logutils), which Maven Central does not serve:
   console logging switches. */
package com.apkfuns.logutils;

public class LogConfig {
    private boolean allowLog = true;
    private String tagPrefix = "";
    private boolean showBorders;
    private int methodOffset;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix == null ? "" : tagPrefix;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public LogConfig configMethodOffset(int methodOffset) {
        this.methodOffset = methodOffset;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    public boolean isShowBorders() {
        return showBorders;
    }

    public int getMethodOffset() {
        return methodOffset;
    }
}
