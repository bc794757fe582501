/*
 * Sealed type for video generation state; its subtype CreateResult carries progress, separate
 * start, in-progress, completed and error flags, tip texts, and the output file, URL and share
 * text.
 */
package com.ixbevia.coslove.bean

import java.io.File

//生成视频的状态
sealed class CreateVideo {
    data class CreateResult(
        val pro: Int = 0,  //进度
        val onStart: Boolean= false,    //开始
        val tipsTitle: String = "视频正在生成中",
        val proTips: String = "预计等待60s，请耐心等待",
        val onPro: Boolean = false,
        val onCompleted: Boolean = false,
        val onError: Boolean = false,
        val videoFile: File? = null,
        val videoUrl: String? = null,
        val shareContent: String? = null,
        val shareTips: String? = null
    ) : CreateVideo()

}
