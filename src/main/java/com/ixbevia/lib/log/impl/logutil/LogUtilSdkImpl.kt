/*
 * Implements the logging SDK on LogUtils, which writes console output and one file per day under
 * the app's files dir in QSLog. init must run first, because it sets the directory, configures
 * both LogUtils configs and installs the file engine factory. The other methods choose files in
 * that directory by parsing the date at the start of each name with logUtilFormat, for pruning,
 * date or range queries and newest-first selection. Pruning runs on the single-thread
 * IO_LOG_SIGNAL dispatcher; the queries run on the caller's thread.
 */
package com.ixbevia.lib.log.impl.logutil

import android.app.Application
import com.apkfuns.logutils.LogUtils
import com.ixbevia.lib.log.QSLogManager
import com.ixbevia.lib.log.coroutine.IO_LOG_SIGNAL
import com.ixbevia.lib.log.coroutine.LogScope
import com.ixbevia.lib.log.impl.ISdk
import com.ixbevia.lib.log.util.LogFileUtils
import com.ixbevia.lib.log.util.Md5Util
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers

/**
 * LogUtil日志框架
 */
class LogUtilSdkImpl : ISdk {

    private var muid: String? = null

    /**
     * Set only by init. Every method that reads it throws UninitializedPropertyAccessException if
     * init has not run.
     */
    private lateinit var filePath: String

    private lateinit var fileEngineFactory: QSLogFileEngineFactory

    /**
     * Shared by the file name pattern and by every name parse, so the two must change together.
     * Parsing reads the leading date and ignores the trailing .txt.
     */
    private val logUtilFormat = "yyyy-MM-dd"

    private var muidMD5: String? = null

    fun init(application: Application, muid: String) {
        filePath = application.filesDir.toString() + File.separator + "QSLog"
        this.muid = muid
        muidMD5 = Md5Util.getMD5(muid).uppercase(Locale.getDefault())
        LogUtils.getLogConfig().configAllowLog(QSLogManager.logConfig.isPrintToConsole)
            .configTagPrefix("QSLog").configShowBorders(false)
            .configMethodOffset(QSLogManager.logConfig.configMethodOffset + 3)
        fileEngineFactory = QSLogFileEngineFactory(application)
        // Files go to filePath and are named by the date pattern plus .txt, so each day gets its
        // own file.
        LogUtils.getLog2FileConfig()
            .configLog2FileEnable(true)
            .configLog2FilePath(filePath)
            .configLog2FileNameFormat("%d{$logUtilFormat}.txt")
            .configLogFileEngine(fileEngineFactory)
    }

    override fun v(tag: String, msg: String) {
        LogUtils.tag(tag).v(msg)
    }

    override fun d(tag: String, msg: String) {
        LogUtils.tag(tag).d(msg)
    }

    override fun i(tag: String, msg: String) {
        LogUtils.tag(tag).i(msg)
    }

    override fun w(tag: String, msg: String) {
        LogUtils.tag(tag).w(msg)
    }

    override fun e(tag: String, msg: String) {
        LogUtils.tag(tag).e(msg)
    }

    override fun flush() {
        LogUtils.getLog2FileConfig().flushAsync()
    }

    /**
     * 刷新文件
     */
    override fun refreshLocalCacheDays(days: Int) {
        // Runs off the caller's thread; exceptions are printed, not thrown.
        LogScope.launch(Dispatchers.IO_LOG_SIGNAL) {
            try {
                val files = LogFileUtils.listFilesInDir(filePath, false)
                files?.let {
                    //升序
                    files.sortWith { o1: File, o2: File -> o1.name.compareTo(o2.name) }
                    // Pruning happens only when there are more than days files, and it stops once
                    // days files remain. Example: with days 3 and five files, if the two oldest
                    // are expired, both go and three remain; if only one is expired, four remain.
                    if (files.size > days) {
                        var deleteCount = 0
                        for (file in files) {
                            //说明文件已经过期
                            if (isExpire(file, days)) {
                                LogFileUtils.deleteFile(file)
                                deleteCount++
                                if (files.size - deleteCount <= days) {
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLogFilePathByRecentlyDays(days: Int): List<File> {
        val result = arrayListOf<File>()
        val files = LogFileUtils.listFilesInDir(filePath, false)
        files?.also {
            for (f in it) {
                // Files whose names do not parse count as not expired, so they are always
                // returned.
                if (!isExpire(f, days)) result.add(f)
            }
        }
        return result
    }

    override fun getLogFilePathBySpecifyDate(format: String, dates: List<String>): List<File> {
        val result = arrayListOf<File>()
        val files = LogFileUtils.listFilesInDir(filePath, false)
        files?.also {
            try {
                // Dates are parsed with the caller's format. A date that fails to parse stops the
                // loop, and the files found so far are returned.
                val df = SimpleDateFormat(format)
                for (current in dates) {
                    val date = df.parse(current)!!
                    for (f in it) {
                        // Skips files already added, so repeated or overlapping dates give no
                        // duplicates.
                        if (result.contains(f)) continue
                        if (belongDay(f, date)) result.add(f)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun getLogFileInTimeRange(
        format: String,
        startTime: String,
        endTime: String
    ): List<File> {
        val result = arrayListOf<File>()
        val files = LogFileUtils.listFilesInDir(filePath, false)
        files?.also {
            try {
                val df = SimpleDateFormat(format)
                val start = df.parse(startTime)!!
                val end = df.parse(endTime)!!
                for (f in it) {
                    if (result.contains(f)) continue
                    // Compares the file's local midnight with both bounds, inclusive. A file for
                    // the end day matches only if end parses to that midnight or later.
                    if (inRange(f, start, end)) result.add(f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun deleteFileExceptToday(filePaths: List<File>) {
        for (file in filePaths) {
            // Keeps only the file whose path equals the current log file from LogUtils.
            if (!belongTodayLogFile(file)) {
                LogFileUtils.deleteFile(file)
            }
        }
    }

    override fun getFileCreateTime(file: File): String {
        val df = SimpleDateFormat(logUtilFormat)
        return try {
            // The result is the local midnight of the name's date in milliseconds, as text;
            // unparsable names give 0.
            val fileCreateTime = df.parse(file.name)!!
            fileCreateTime.time.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }

    /**
     * 是否属于今天的日志文件
     */
    override fun belongTodayLogFile(file: File): Boolean {
        val todayFile = LogUtils.getLog2FileConfig().getLogFile()
        return todayFile.path == file.path
    }

    /**
     *  获取最近的n天文件
     */
    override fun getLastLogFile(days: Int): List<File> {
        val result = arrayListOf<File>()
        val p = ArrayList<Pair<Long, File>>()
        LogFileUtils.listFilesInDir(filePath, false)?.let {
            for (f in it) {
                // Unparsable names map to 0, so they sort as the oldest.
                val currTime = getFileCreateTime(f).toLong()
                p.add(Pair(currTime, f))
            }
        }
        if (p.size > 1) {
            p.sortBy {
                it.first
            }
        }
        // Walks the files newest first and keeps at most days of them; days of 0 or less gives an
        // empty list.
        for (i in p.asReversed()) {
            if (result.size < days) {
                result.add(i.second)
            }
        }
        return result
    }

    private fun isExpire(file: File, days: Int): Boolean {
        val df = SimpleDateFormat(logUtilFormat)
        return try {
            val d1 = Date()
            val d2 = df.parse(file.name)!!
            val diff = d1.time - d2.time
            // Integer division drops partial days. Example: with days 7, a file dated 8 days and
            // 10 hours ago gives 8 and is expired, while one 7 days and 23 hours old gives 7 and
            // is kept.
            val day = diff / (1000 * 60 * 60 * 24)
            day > days
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun belongDay(file: File, date: Date): Boolean {
        val df = SimpleDateFormat(logUtilFormat)
        return try {
            val d2 = df.parse(file.name)!!
            val diff = date.time - d2.time
            val day = diff / (1000 * 60 * 60 * 24)
            // Long division truncates toward zero, so any date less than one full day before or
            // after the file's midnight matches.
            day == 0L
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun inRange(file: File, start: Date, end: Date): Boolean {
        val df = SimpleDateFormat(logUtilFormat)
        return try {
            val fileCreateTime = df.parse(file.name)!!
            fileCreateTime.time >= start.time && fileCreateTime.time <= end.time
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
