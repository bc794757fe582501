/*
 * Pairs a clip's length in whole seconds with its uploaded url; both fields are mutable.
 */
package com.ixbevia.coslove.mvp.record.vm

data class VoiceMaterials(
    var seconds: Long,
    var url: String
)
