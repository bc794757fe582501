/*
 * Integer status codes stored in DownLoadFileEntity.status, where new entities begin at start.
 */
package com.ixbevia.coslove.bean

object DownLoadStatus{
    val start=0
    val finish=1
}
