/*
 * Resolves named child directories under the app's external "sandbox" files directory and creates
 * them on demand. Each child's File is cached by name, so repeat calls skip creation while the
 * directory still exists. Also reports whether notifications are enabled for the app.
 */
package com.ixbevia.coslove.utils

import androidx.core.app.NotificationManagerCompat
import com.ixbevia.lib.common.utils.AppUtils
import java.io.File

object AppDirUtils {
    private val cacheFile = HashMap<String, File>()
    private var sandboxFile: File? = null
    private var sandboxPath: String? = null
    @JvmStatic
    fun getSandboxPath(child: String): String {
        // The sandbox root path is looked up once and kept for every later call.
        if (sandboxPath.isNullOrEmpty()) {
            sandboxPath = AppUtils.getApplication().getExternalFilesDir("sandbox")?.absolutePath
        }
        if (sandboxFile == null || !sandboxFile!!.exists()) {
            sandboxFile = File(sandboxPath.toString()).also {
                if (!it.exists()) {
                    it.mkdir()
                }
            }
        }
        // A child is rebuilt and re-cached when it was never seen or its cached directory has
        // since been deleted. Otherwise the cached File is returned as is.
        val file = if (!cacheFile.containsKey(child) || cacheFile[child]?.exists() == false) {
            File(sandboxPath + File.separator + child).also {
                if (!it.exists()) {
                    it.mkdirs()
                }
                cacheFile[child] = it
            }
        }else cacheFile[child]
        return file!!.absolutePath
    }

    @JvmStatic
    fun getSandboxFile(child: String): File {
        return File(getSandboxPath(child)).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }
    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(UIUtils.getContext()).areNotificationsEnabled()
    }
}
