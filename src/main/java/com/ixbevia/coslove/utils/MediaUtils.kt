/*
 * Copies a file into the device's camera folder and makes it visible to the gallery. copyFile
 * checks the source and resolves the target folder on the caller's thread. It then runs the byte
 * copy through writeFileFromIS on threadPool, starts media scanning, and posts the result back
 * with runOnUiThread. Either callback or onFail runs on the UI thread, but only once the copy task
 * has started.
 */
package com.ixbevia.coslove.utils

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.lib.common.utils.AppUtils
import com.luck.picture.lib.basic.PictureMediaScannerConnection
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

object MediaUtils {
    @JvmStatic
    fun copyFile(outputPath: String, fileName: String, onFail: (() -> Unit)? = null, callback:((String)->Unit) ? = null) {
        try {
            val dcim = getDCIMFile("Camera") ?: return
            // FileOutputStream truncates an existing file, so a copy with the same name replaces
            // the earlier one.
            val copyToFile = File(dcim.path + "/" + fileName)

            val sourceToFile = File(outputPath)
            if (sourceToFile.exists() && sourceToFile.isFile) {
                threadPool {
                    try {
                        val os = FileOutputStream(copyToFile)
                        val cs = FileInputStream(sourceToFile)
                        if (writeFileFromIS(cs, os)) {
                            // The file is registered through the picture library's scanner
                            // connection, and the scan broadcast is also sent.
                            PictureMediaScannerConnection(AppUtils.getApplication(), copyToFile.absolutePath)
                            AppUtils.getApplication().sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(copyToFile)
                                )
                            )
                            runOnUiThread {
                                callback?.invoke(copyToFile.absolutePath)
                            }
                        } else {
                            // writeFileFromIS returned false, meaning the copy threw partway
                            // through.
                            runOnUiThread { onFail?.invoke() }
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        runOnUiThread { onFail?.invoke() }
                    }
                }
            }

        } catch (t: Throwable) {
            // This only catches errors raised before the task is queued, such as resolving the
            // folder. Failures inside the pool task go to the inner catch and onFail.
            t.printStackTrace()
        }
    }

    /**
     * When external storage is mounted, this returns public DCIM/child. Otherwise it returns the
     * app's external Pictures/child, and null only when that app folder is unavailable. A missing
     * folder is created with mkdirs, but the result of mkdirs is not checked.
     */
    private fun getDCIMFile(child: String): File? {
        var file: File? = null
        return if (TextUtils.equals(
                Environment.MEDIA_MOUNTED,
                Environment.getExternalStorageState()
            )
        ) {
            val dirPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
            file = File(dirPath + File.separator + child)
            if (!file.exists()) {
                file.mkdirs()
            }
            file
        } else {
            val dir = AppUtils.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: return null
            file = File(dir.absolutePath + File.separator + child)
            if (!file.exists()) {
                file.mkdirs()
            }
            file
        }

    }

    /**
     * Copies input to os in 1024-byte reads until read returns -1. It returns true after flushing
     * and false if any exception occurs. Both streams are closed in finally, so the caller must
     * not reuse them afterwards.
     */
    fun  writeFileFromIS(input: InputStream?, os: OutputStream):Boolean {
        var outputStream: OutputStream? = null
        var inputStream: BufferedInputStream? = null
        try {
            inputStream = BufferedInputStream(input)
            outputStream = os.buffered()
            val buffer = ByteArray(1024)
            var readBytes: Int
            while (inputStream.read(buffer).also { readBytes = it } != -1) {
                os.write(buffer, 0, readBytes)
            }
            os.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the buffered wrappers also closes the streams they wrap.
            inputStream.safeClose()
            outputStream.safeClose()
        }
        return false
    }


}
