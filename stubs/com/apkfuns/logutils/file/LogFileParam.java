/* Stand-in for LogUtils' LogFileParam (com.apkfuns.logutils), which Maven Central does not serve:
   details of one log line handed to the file engine. */
package com.apkfuns.logutils.file;

public class LogFileParam {
    private final long time;
    private final int logLevel;
    private final String threadName;
    private final String tagName;

    public LogFileParam(long time, int logLevel, String threadName, String tagName) {
        this.time = time;
        this.logLevel = logLevel;
        this.threadName = threadName;
        this.tagName = tagName;
    }

    public long getTime() {
        return time;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getTagName() {
        return tagName;
    }
}
