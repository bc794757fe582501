/* Stand-in for LogUtils' Log2FileConfig (com.apkfuns.logutils), which Maven Central does not serve:
   where and how log lines are written to files; writes run on one background thread. */
package com.apkfuns.logutils;

import com.apkfuns.logutils.file.LogFileEngine;
import com.apkfuns.logutils.file.LogFileParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Log2FileConfig {
    private static final Pattern DATE_PLACEHOLDER = Pattern.compile("%d\\{([^}]*)\\}");
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "log2file");
        thread.setDaemon(true);
        return thread;
    });
    private boolean enable;
    private String path = "";
    private String nameFormat = "%d{yyyyMMdd}.txt";
    private LogFileEngine engine;

    public Log2FileConfig configLog2FileEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public Log2FileConfig configLog2FilePath(String path) {
        this.path = path == null ? "" : path;
        return this;
    }

    public Log2FileConfig configLog2FileNameFormat(String nameFormat) {
        this.nameFormat = nameFormat;
        return this;
    }

    public Log2FileConfig configLogFileEngine(LogFileEngine engine) {
        this.engine = engine;
        return this;
    }

    public File getLogFile() {
        Matcher matcher = DATE_PLACEHOLDER.matcher(nameFormat);
        StringBuffer name = new StringBuffer();
        while (matcher.find()) {
            String date = new SimpleDateFormat(matcher.group(1), Locale.getDefault()).format(new Date());
            matcher.appendReplacement(name, Matcher.quoteReplacement(date));
        }
        matcher.appendTail(name);
        return new File(path, name.toString());
    }

    public void flushAsync() {
        LogFileEngine current = engine;
        if (current != null) {
            executor.execute(current::flushAsync);
        }
    }

    void write(int level, String tag, String message) {
        LogFileEngine current = engine;
        if (!enable || current == null || path.isEmpty()) {
            return;
        }
        long time = System.currentTimeMillis();
        String thread = Thread.currentThread().getName();
        executor.execute(() -> {
            String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
            String line = stamp + " " + Printer.levelName(level) + "/" + tag + " [" + thread + "]: " + message + "\n";
            current.writeToFile(getLogFile(), line, new LogFileParam(time, level, thread, tag));
        });
    }
}
