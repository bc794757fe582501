package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.MD5Utils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnDownloadListener
import java.io.File

/**
 * Downloads one video at a time (the card-draw video) into the sandbox "video" folder, named by the
 * MD5 of its url, so the same url always maps to the same file. A url already downloading is not
 * started twice.
 */
class SingleVideoDownloadManager private constructor() {

    companion object {
        private const val VIDEO_DIR = "video"
        private const val DEFAULT_SUFFIX = ".mp4"

        val instance: SingleVideoDownloadManager by lazy {
            SingleVideoDownloadManager()
        }
    }

    @Volatile
    private var downloadingUrl: String? = null

    /**
     * Where [downloadVideo] saves this url, e.g. ".../sandbox/video/<md5>.mp4".
     */
    fun getVideoSavePath(videoUrl: String): String {
        // The MD5 covers the whole url, query included, so urls that differ only in the query map
        // to different files.
        return AppDirUtils.getSandboxPath(VIDEO_DIR) + File.separator + MD5Utils.toMD5(videoUrl) + suffixOf(videoUrl)
    }

    /**
     * Starts the download unless this url is already running; the listener gets EasyHttp's start,
     * progress, complete, error and end calls on the main thread. A failed download leaves no
     * partial file behind.
     */
    @Synchronized
    fun downloadVideo(videoUrl: String, listener: OnDownloadListener) {
        if (videoUrl.isEmpty()) return
        // Only one url is tracked. A different url starts at once and takes over downloadingUrl,
        // and finish of the first then leaves it alone.
        if (downloadingUrl == videoUrl) {
            LogUtils.i("视频正在下载中:$videoUrl")
            return
        }
        downloadingUrl = videoUrl
        val target = File(getVideoSavePath(videoUrl))
        EasyHttp.download(ApplicationLifecycle.getInstance())
            .url(videoUrl)
            .file(target)
            .listener(object : OnDownloadListener {
                override fun onStart(file: File) {
                    listener.onStart(file)
                }

                override fun onProgress(file: File, progress: Int) {
                    listener.onProgress(file, progress)
                }

                override fun onComplete(file: File) {
                    listener.onComplete(file)
                }

                override fun onError(file: File, e: Exception) {
                    // Deleting the partial file means a later existence check never finds a
                    // truncated video.
                    file.delete()
                    LogUtils.e("视频下载失败:$videoUrl ${e.message}")
                    listener.onError(file, e)
                }

                override fun onEnd(file: File) {
                    // Cleared before the caller's onEnd, so the listener can start the same url
                    // again from there.
                    finish(videoUrl)
                    listener.onEnd(file)
                }
            })
            .start()
    }

    @Synchronized
    private fun finish(videoUrl: String) {
        // Clears only its own url, so a newer download keeps its duplicate guard.
        if (downloadingUrl == videoUrl) {
            downloadingUrl = null
        }
    }

    private fun suffixOf(videoUrl: String): String {
        val name = videoUrl.substringBefore('?').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        // The dot must be neither first nor last, and the suffix including the dot at most 6
        // chars. "a/clip.mov?x=1" gives ".mov"; "clip.abcdefg" and ".mp4" fall back to ".mp4".
        return if (dot in 1 until name.length - 1 && name.length - dot <= 6) name.substring(dot) else DEFAULT_SUFFIX
    }
}
