/*
 * Extends the tag-and-message logging calls with lookups of log files by count, date list, time
 * range or recent days, plus cleanup and retention settings; flush does nothing unless overridden.
 */
package com.ixbevia.lib.log.impl;

import java.io.File;
import java.util.List;

public interface ISdk extends ILog {
    List<File> getLastLogFile(int size);
    List<File> getLogFilePathBySpecifyDate(String format, List<String> list);
    List<File> getLogFileInTimeRange(String timeFormat, String startTime, String endTime);
    List<File> getLogFilePathByRecentlyDays(int days);
    void deleteFileExceptToday(List<File> logLists);
    void refreshLocalCacheDays(int exceptDay);
    Boolean belongTodayLogFile(File file);
    String getFileCreateTime(File file);

    /**
     * 刷盘
     */
    default void flush() {

    }
}
