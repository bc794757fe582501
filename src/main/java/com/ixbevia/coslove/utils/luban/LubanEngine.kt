/*
 * Plugs Luban compression into the picture selector: the selected Uris are compressed
 * asynchronously, and each result is reported to the selector's key-value callback under its
 * source key.
 */
package com.ixbevia.coslove.utils.luban

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class LubanEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // A null value reports a failure for this source key instead of leaving it
                    // without a callback.
                    call?.onCallback(source, null)
                }
            }).launch()
    }
}
