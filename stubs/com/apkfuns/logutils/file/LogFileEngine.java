/* Stand-in for LogUtils' LogFileEngine (com.apkfuns.logutils), which Maven Central does not serve:
   writes formatted log lines to a file. */
package com.apkfuns.logutils.file;

import java.io.File;

public interface LogFileEngine {
    void writeToFile(File logFile, String newContent, LogFileParam param);

    void flushAsync();

    void release();
}
