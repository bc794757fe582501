/*
 * Subclasses the log2file file engine; writeToFile only forwards to the parent, so output matches
 * LogFileEngineFactory and this override is where file writing can be changed.
 */
package com.ixbevia.lib.log.impl.logutil;

import android.content.Context;

import com.apkfuns.log2file.LogFileEngineFactory;
import com.apkfuns.logutils.file.LogFileParam;

import java.io.File;

public class QSLogFileEngineFactory extends LogFileEngineFactory {
    public QSLogFileEngineFactory(Context context) {
        super(context);
    }

    @Override
    public void writeToFile(File logFile, String newContent, LogFileParam param) {
        super.writeToFile(logFile, newContent, param);
    }
}
