/*
 * Holds uploaded chunk indices and whether the upload has finished.
 */
package com.ixbevia.lib.log.bean

data class ChunkBean(val uploadChunks: ArrayList<Int> = arrayListOf(), val uploadFinish: Boolean)
