/*
 * Plays EVA animations into their views from app assets, a local file path or a network URL. The
 * URL route hands off to EvaDownloadManager and, once it reports a file, feeds that file's
 * absolute path into the file route. Each playback sets the listener and loop count, then starts
 * play inside view.post, so the work runs on the view's message queue.
 */
package com.ixbevia.coslove.manager.gift

import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import com.yy.yyeva.inter.IEvaAnimListener
import com.yy.yyeva.view.EvaAnimView
import com.yy.yyeva.view.EvaAnimViewV3

import java.io.File

class AlphaMp4PlayManager {

    companion object {
        /**
         * Exposed to Java as requireInstance; it returns the same lazily built object as instance.
         */
        @JvmName("requireInstance") fun getInstance() = instance

        val instance: AlphaMp4PlayManager by lazy {
            AlphaMp4PlayManager()
        }
    }

    fun showFromNetUrl(
        url: String,
        vAnimation: EvaAnimViewV3,
        loopCount: Int = 1,
        cb: IEvaAnimListener? = null
    ) {
        EvaDownloadManager.instance.checkIfDownload(
            resUrl = url,
            cb = object : EvaDownloadManager.SingleDownloadCallBack {
                override fun onComplete(file: File) {
                    showFromFile(file.absolutePath, vAnimation, loopCount, cb)
                }

                override fun onError(msg: String) {
                    ToastUtils.show(msg)
                    // Even when the download fails, onVideoComplete is called, so a caller waiting
                    // for the end still gets a signal though nothing played.
                    cb?.onVideoComplete()
                }
            })
    }

    fun showFromAssets(
        assetsPath: String,
        vAnimation: EvaAnimView,
        loopCount: Int = 1,
        cb: IEvaAnimListener? = null
    ) {
        vAnimation.post {
            vAnimation.setAnimListener(cb)
            vAnimation.setLoop(loopCount)
            vAnimation.startPlay(AppUtils.getContext().assets, assetsPath)
        }
    }

    fun showFromFile(
        filePath: String,
        vAnimation: EvaAnimViewV3,
        loopCount: Int = 1,
        cb: IEvaAnimListener? = null
    ) {
        // A missing file only logs and returns, and the listener is never called in that case.
        if (!FileUtils.isFileExists(filePath)) {
            LogUtils.i("文件不存在")
            return
        }
        vAnimation.post {
            vAnimation.setAnimListener(cb)
            vAnimation.setLoop(loopCount)
            vAnimation.startPlay(File(filePath))
        }
    }
}
