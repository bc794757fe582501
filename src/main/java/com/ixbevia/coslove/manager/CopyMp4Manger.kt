/*
 * Copies bundled asset videos to fixed local paths on a background coroutine and reports the
 * resulting path through a callback. copyToFile does the work; getCardGuidePath and
 * preCopyAllToFile call it for the card guide video, the latter with no callback so the copy is
 * simply done ahead of use.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.AssetsUtil
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.LocalPathUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 拷贝视频到文件系统的管理
 */
object CopyMp4Manger {

    /**
     * 拷贝文件到文件系统，文件已存在则直接回调路径
     */
    fun copyToFile(name:String,filePath:String,cb: CallBack? = null){
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // An existing file is reused without checking its content, and the callback still
                // gets the path.
                if(!FileUtils.isFileExists(filePath)){
                    AssetsUtil.putAssetsToSDCard(
                        AppUtils.getContext(),
                        name,
                        filePath
                    )
                    LogUtils.i("拷贝默认视频到文件系统成功:$name")
                }else{
                    LogUtils.i("文件已存在:$name")
                }
                cb?.onResult(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.i("文件流异常:$name:${e.message}")
                // A failed copy deletes the partial file so a later call copies again instead of
                // reusing it, then reports null.
                FileUtils.deleteFile(filePath)
                cb?.onResult(null)
            }
        }
    }

    interface CallBack{
        fun onResult(filePath:String?)
    }

    private val cardGuideName = "cardGuide.mp4"
    private val cardGuidePath = LocalPathUtil.getTemCardPath() + cardGuideName

    /**
     * 获取卡牌引导动画
     */
    fun getCardGuidePath(cb: CallBack? = null) {
        copyToFile(cardGuideName,cardGuidePath,object :CallBack{
            override fun onResult(filePath: String?) {
                cb?.onResult(filePath)
            }
        })
    }

    fun preCopyAllToFile(){
        getCardGuidePath()
    }

}
