/*
 * Holds one dynamic post and builds display data for its images: nineImageList() maps each
 * DynamicImage to a PicInfo plus a URL entry, and getRealImageUrl picks each URL from the image
 * count, isMember() on the URL, status and errorType. Both result lists belong to the instance,
 * and each call clears and refills them.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.utils.kt.isMember
import com.ixbevia.coslove.widget.PicInfo

data class DynamicInfo(
    var dynamicId: String? = null,
    var comments: Int = 0,
    var content: String? = null,
    var imgs: List<DynamicImage>? = null,
    var issuedAt: String? = null,
    var isLike: Boolean = false,
    var likes: Int = 0,
    var role: String? = null,
    var roleId: String? = null,
    var roleName: String? = null,
    var roleAvatar: String? = null,

    //0可用 1审核中 2审核失败 3返回审核前的原图 4图片违规

    var status: Int = 0,
    var errorType: Int = 0,
    var errorCode: Int = 0,
    var type: Int = 0
) {

    /**
     * These are body properties, so they are left out of equals, hashCode, toString and copy, and
     * a copy starts with empty lists.
     */
    private val nineImageList = arrayListOf<PicInfo>()
    /**
     * Cleared and refilled on every nineImageList() call.
     */
    val urlList: MutableList<String> = arrayListOf()

    /**
     * Only status 3 returns the given URL. Status 0 and a URL failing isMember() give the same
     * fixed image. Under status 4 an unknown errorType falls back to the first choice, and any
     * other status gives an empty string.
     */
    private fun getRealImageUrl(url: String): String {
        // The single-image set of fixed images differs from the multi-image set except for status
        // 2.
        return if (imgs?.size == 1)
            if (!url.isMember()) {
                "https://imgcdn.example/upload/27aa217bd0824431877f7b7ca845645a.webp"
            } else {
                when(status){
                    0 -> "https://imgcdn.example/upload/27aa217bd0824431877f7b7ca845645a.webp"
                    1 -> "https://imgcdn.example/upload/cf1ed05b204146099b0e17d7a3c9bb79.webp"
                    2 -> "https://imgcdn.example/upload/284bd925e7d244068324680b96d85232.webp"
                    3 -> url
                    4 -> {
                        when(errorType){
                            16123 -> "https://imgcdn.example/upload/3335571d9f454c11a2091e6ff3c392b6.png"
                            16124 -> "https://imgcdn.example/upload/3109ff40800244eb920c61224391f404.png"
                            16125 -> "https://imgcdn.example/upload/40408a69488a4440ba5fd461ea741925.png"
                            else -> "https://imgcdn.example/upload/3335571d9f454c11a2091e6ff3c392b6.png"
                        }
                    }
                    else -> {
                        ""
                    }
                }
            }
        else {
            if (!url.isMember()) {
                "https://imgcdn.example/upload/f1e1166895264d81816d69011f18dd6e.webp"
            } else {
                when(status){
                    0 -> "https://imgcdn.example/upload/f1e1166895264d81816d69011f18dd6e.webp"
                    1 -> "https://imgcdn.example/upload/ebaa02ffcbdc4278acc5847f2a22db0b.webp"
                    2 -> "https://imgcdn.example/upload/284bd925e7d244068324680b96d85232.webp"
                    3 -> url
                    4 -> {
                        when(errorType){
                            16123 -> "https://imgcdn.example/upload/9e7cb3ab0a4a40b092db2ff570c0a998.png"
                            16124 -> "https://imgcdn.example/upload/96f1e87a7dbd456a987e31a2e6cf0bde.png"
                            16125 -> "https://imgcdn.example/upload/fe23b1769f9d41ec8f473c305e26cf26.png"
                            else -> "https://imgcdn.example/upload/9e7cb3ab0a4a40b092db2ff570c0a998.png"
                        }
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
    }

    fun nineImageList(): List<PicInfo> {
        // For example, two images whose URLs pass isMember() with status 3 yield two PicInfo
        // carrying their own URLs, and urlList holds the same two URLs.
        nineImageList.clear()
        urlList.clear()
        imgs?.forEach {
            nineImageList.add(
                PicInfo().apply {
                    this.status = this@DynamicInfo.status
                    this.picUrl = getRealImageUrl(it.url ?: "")
                    this.thumbUrl = getRealImageUrl(it.thumbUrl ?: "")
                })
            // A null url adds an empty string here, while picUrl above runs the empty string
            // through getRealImageUrl and may get a fixed image.
            urlList.add(it.url?.let { url -> getRealImageUrl(url) } ?: "")
        }
        // Returns the internal list, not a copy, so the next call changes what the caller holds.
        return nineImageList
    }
}
