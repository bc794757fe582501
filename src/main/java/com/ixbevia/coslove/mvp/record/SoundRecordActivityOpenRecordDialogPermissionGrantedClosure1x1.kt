/*
 * Handles a finished recording's path and length. On a background dispatcher it copies the file
 * into the app's private sandbox/voice folder under a new member-and-time name. It then passes the
 * copied path, the list index and the duration to a block that runs on the main thread. Errors
 * during copying are shown as a toast and logged, not thrown.
 */
package com.ixbevia.coslove.mvp.record

import ando.file.core.FileUtils
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.luck.picture.lib.utils.ToastUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SoundRecordActivityOpenRecordDialogPermissionGrantedClosure1x1(
    private val activity: SoundRecordActivity,
    private val index: Int
) : Function2<String?, Int, Unit> {
    override fun invoke(path: String?, duration: Int) {
        // A missing or blank path means nothing was recorded, so no coroutine is started.
        if (path.isNullOrBlank()) return
        activity.lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            try {
                // Held in a reference so the main-thread block reads the copied path, not the
                // original one.
                val finalPath = AtomicReference<String?>(path)
                // For member 42 at time 1700 and a path ending in rec.M4A, the new file is named
                // 42_1700.m4a.
                val filename = UserManager.getInstance().memberId + "_" + System.currentTimeMillis()
                val suffix = FileUtils.getExtension(path).lowercase(Locale.getDefault())

                val dirPath = activity.filesDir.toString() + File.separator + "sandbox" + File.separator + "voice"
                com.ixbevia.coslove.utils.FileUtils.createOrExistsDir(dirPath)
                val file = FileUtils.copyFile(File(path), dirPath, "$filename.$suffix", true)
                // A failed copy leaves no usable path
                finalPath.set(file?.absolutePath)
                if (file == null) return@launch

                // Main-thread work runs only after a successful copy.
                withContext(
                    Dispatchers.Main,
                    SoundRecordActivityOpenRecordDialogPermissionGrantedClosure1x1x1x1(activity, index, finalPath, duration)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(activity, "${Unit} path = $path")
                KLog.i("SoundRecordActivity", "get record fail --- msg = ${e.message} path = $path")
                e.printStackTrace()
            }
        }
    }
}
