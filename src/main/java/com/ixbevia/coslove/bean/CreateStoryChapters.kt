/*
 * Holds one chapter's background, text and ordered prologue entries, keyed by a local token.
 */
package com.ixbevia.coslove.bean

import java.util.UUID

data class CreateStoryChapters(
    var bgImg:String? = null,
    var bgMusicId:String? = null,
    var bgMusicName:String? = null,
    var chapterId:String? = null,
    var content:String? = null,
    var nextRound:Int = 5,
    var prologues: ArrayList<CreateGroupStartWord> = arrayListOf(),
    var serialNum:Int = 0,
    var localToken:String = ""){
    init {
        // The default blank token is replaced by a random UUID, while copy() keeps an existing
        // token.
        if(localToken.isEmpty()){
            localToken = UUID.randomUUID().toString()
        }
    }

    fun isEmpty():Boolean{
        // nextRound and serialNum are ignored, so numbering alone keeps it empty.
        return bgImg.isNullOrEmpty() && bgMusicId.isNullOrEmpty() && content.isNullOrEmpty() && prologues.isEmpty()
    }
}
