/* Stand-in for Log2File's LogFileEngineFactory (com.apkfuns.log2file), which Maven Central does not serve:
   appends log lines to the current log file through a buffered writer. */
package com.apkfuns.log2file;

import android.content.Context;
import android.util.Log;

import com.apkfuns.logutils.file.LogFileEngine;
import com.apkfuns.logutils.file.LogFileParam;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileEngineFactory implements LogFileEngine {
    private static final String TAG = "LogFileEngine";
    private File currentFile;
    private BufferedWriter writer;

    public LogFileEngineFactory(Context context) {
    }

    @Override
    public synchronized void writeToFile(File logFile, String newContent, LogFileParam param) {
        try {
            if (writer == null || !logFile.equals(currentFile) || !logFile.exists()) {
                release();
                File parent = logFile.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                writer = new BufferedWriter(new FileWriter(logFile, true));
                currentFile = logFile;
            }
            writer.write(newContent);
        } catch (IOException e) {
            Log.e(TAG, "Cannot write log file " + logFile, e);
        }
    }

    @Override
    public synchronized void flushAsync() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            Log.e(TAG, "Cannot flush log file " + currentFile, e);
        }
    }

    @Override
    public synchronized void release() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException e) {
            Log.e(TAG, "Cannot close log file " + currentFile, e);
        }
        writer = null;
        currentFile = null;
    }
}
