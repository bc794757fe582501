/*
 * Tracks one file download's code, path, type and status.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class DownLoadFileEntity(
    var code: String? = null,
    var filePath: String? = null,
    var status: Int = DownLoadStatus.start,
    var type: String? = null,
) : Serializable {
    /**
     * Overwrites these fields in place from bean, while the generated copy returns a new object
     * instead.
     */
    fun copy(bean: DownLoadFileEntity) {
        code = bean.code
        filePath = bean.filePath
        status = bean.status
        type = bean.type
    }
}
