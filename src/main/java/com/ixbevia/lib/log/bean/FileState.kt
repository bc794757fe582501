package com.ixbevia.lib.log.bean

/**
 * uploadState starts at -1 and id at 0 until they are assigned.
 */
class FileState {
    var id: Long = 0
    var path: String? = null
    var uploadState: Int = -1
    var belongTask: String = ""
    var fileCreateTime: Long = 0
}
