/*
 * Plays SVGA animations into an SVGAImageView from a remote URL, a local file or the app's assets.
 * Each route decodes with the shared SVGAParser, then sets the loop count, wraps the entity in an
 * SVGADrawable and posts a block that configures the view, starts playback and attaches the
 * optional callback. URL playback first asks EvaDownloadManager for a local copy and decodes the
 * URL directly only when that fails. The first getInstance call performs the one-time cache and
 * parser setup.
 */
package com.ixbevia.coslove.manager.gift

import android.net.http.HttpResponseCache
import android.widget.ImageView

import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger

import java.io.File
import java.io.FileInputStream
import java.net.URL

class SvgaPlayManager {

    companion object {

        private var instance: SvgaPlayManager? = null

        /**
         * Creates the single instance lazily under a class-wide lock, so setup runs once: a 128 *
         * 1024 * 1024 = 134,217,728 byte HTTP response cache under cacheDir/http, parser
         * initialisation and SVGA logging switched off.
         */
        fun getInstance(): SvgaPlayManager {
            synchronized(SvgaPlayManager::class.java) {
                if (instance == null) {
                    instance = SvgaPlayManager()
                    val cacheDir = File(AppUtils.getContext().applicationContext.cacheDir, "http")
                    HttpResponseCache.install(cacheDir, 128 * 1024 * 1024.toLong())
                    SVGAParser.shareParser().init(AppUtils.getContext())
                    SVGALogger.setLogEnabled(false)
                    SVGAParser(AppUtils.getContext()).init(AppUtils.getContext())
                }
                return instance!!
            }
        }
    }


    /**
     * loopCount defaults to 1 here, while file and asset playback default to 0.
     */
    fun showFromNetUrl(
        url: String,
        svgaImageView: SVGAImageView,
        loopCount: Int = 1,
        cb: SVGACallback? = null
    ) {
        // The download result picks the route: onComplete plays the local file, and onError
        // decodes the URL online.
        EvaDownloadManager.getInstance()
            .checkIfDownload(url, object : EvaDownloadManager.SingleDownloadCallBack {
                override fun onComplete(file: File) {
                    try {
                        // The downloaded local copy is tried first. Exceptions thrown
                        // synchronously here, such as a missing file, and parse failures of the
                        // file both fall back to the online copy.
                        showFromFile(file.absolutePath, svgaImageView, loopCount, cb) {
                            realShowFromNetUrl(url, svgaImageView, loopCount, cb)
                        }
                    } catch (e: Exception) {
                        LogUtils.i("报错了使用在线方式")
                        realShowFromNetUrl(url, svgaImageView, loopCount, cb)
                    }
                }

                override fun onError(msg: String) {
                    realShowFromNetUrl(url, svgaImageView, loopCount, cb)
                }
            })
    }

    private fun realShowFromNetUrl(
        url: String,
        svgaImageView: SVGAImageView,
        loopCount: Int = 1,
        cb: SVGACallback? = null
    ) {
        // URL(url) throws for a malformed string before any decoding starts, and nothing here
        // catches it.
        val parser = SVGAParser.shareParser()
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.loops = loopCount
                val drawable = SVGADrawable(videoItem)
                // Posting keeps view changes on the view's thread, whichever thread delivers
                // onComplete.
                svgaImageView.post {
                    // With clearsAfterStop set, the view drops its last frame when playback stops,
                    // unlike file playback, which keeps it through FillMode.Forward.
                    svgaImageView.clearsAfterStop = true
                    svgaImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.startAnimation()
                    if (cb != null) {
                        // The callback is attached after startAnimation in the same posted block;
                        // when cb is null, any callback already on the view stays in place.
                        svgaImageView.callback = cb
                    }
                }
            }

            override fun onError() {
                // On a failed URL decode, cb still receives onFinished so waiting callers can go
                // on; with no cb, nothing happens.
                cb?.onFinished()
            }
        })
    }

    fun showFromFile(
        filePath: String,
        svgaImageView: SVGAImageView,
        loopCount: Int = 0,
        cb: SVGACallback? = null,
        onParseError: (() -> Unit)? = null
    ) {
        // A missing file throws here synchronously, before parsing; showFromNetUrl catches this,
        // but other callers must handle it themselves.
        val fileInputStream = FileInputStream(File(filePath))
        // The cache key comes from filePath, so decoding the same path again can reuse the cached
        // entity; the final true asks the parser to close the stream.
        SVGAParser.shareParser()
            .decodeFromInputStream(fileInputStream, SVGACache.buildCacheKey(filePath), object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.loops = loopCount
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.post {
                        // FillMode.Forward keeps the last frame on screen after playback ends.
                        svgaImageView.fillMode = SVGAImageView.FillMode.Forward
                        svgaImageView.setImageDrawable(drawable)
                        svgaImageView.startAnimation()
                        if (cb != null) {
                            svgaImageView.callback = cb
                        }
                    }
                }

                override fun onError() {
                    // A parse failure goes to the given fallback, else still reports onFinished,
                    // so callers waiting for the end can continue.
                    if (onParseError != null) onParseError() else cb?.onFinished()
                }
            }, true)
    }


    /**
     * Unlike the other routes, the fill mode is chosen by the caller here.
     */
    fun showFromAssets(
        assetsPath: String,
        svgaImageView: SVGAImageView,
        loopCount: Int = 0,
        fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward,
        cb: SVGACallback? = null
    ) {
        val parser = SVGAParser.shareParser()
        parser.decodeFromAssets(assetsPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.loops = loopCount
                val drawable = SVGADrawable(videoItem)
                svgaImageView.post {
                    svgaImageView.fillMode = fillMode
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.startAnimation()
                    if (cb != null) {
                        svgaImageView.callback = cb
                    }
                }
            }

            // A failed asset decode is not reported, so cb receives no onFinished.
            override fun onError() {
            }
        })
    }

}
