/*
 * Holds task and image-type state in one lazily created shared instance that callers read and
 * write directly; only imageType 2 yields "2", and any other value yields "1".
 */
package com.ixbevia.coslove.mvp.genimage.manager

class GenCommonManager {
    companion object {
        @JvmName("requireInstance") fun getInstance() = instance

        val instance: GenCommonManager by lazy {
            GenCommonManager()
        }
    }

    var curTaskNo: String? = null
    var imageType = 1

    var type: String? = null

    var taskId: String? = null

    var needInQueue = false

    fun getImageTypeByType(): String {
        return when(imageType){
            2 -> "2"
            else -> "1"
        }
    }

}
