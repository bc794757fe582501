/*
 * Holds the editable fields of one theater chapter and gives each instance a random local token at
 * construction. isEmpty compares the user-entered fields with their constructor defaults, and
 * copyFrom pulls another chapter's values into this object.
 */
package com.ixbevia.coslove.bean

import java.util.UUID

data class CreateAiTheaterChapter(
    var id: String? = null,
    var bgMusicId: String? = null,
    var bgMusicName: String? = null,
    var bgUrl: String? = null,
    var characterCodes: ArrayList<String> = arrayListOf(),
    var characterIds: ArrayList<String> = arrayListOf(),
    var maxPlotCount: Int = 10,
    var orderNum: Int = 0,
    var plotSummary: String? = null,
    var taskFailFactor: String? = null,
    var taskSuccessFactor: String? = null,
    var title: String? = null,
    var displayTask: Int = 1,
    var characterRoles: ArrayList<String> = arrayListOf(),
    var localToken: String = ""
) {
    init {
        // A blank token is replaced by a random UUID, so two chapters built with all defaults
        // still differ under data-class equality.
        if (localToken.isEmpty()) {
            localToken = UUID.randomUUID().toString()
        }
    }

    fun isEmpty(): Boolean {
        // Default content is maxPlotCount 10 with no roles or exactly one "-1" role; id, orderNum,
        // displayTask, characterCodes and characterIds are not checked.
        return (maxPlotCount == 10
            && title.isNullOrEmpty()
            && bgUrl.isNullOrEmpty()
            && (characterRoles.isEmpty() || (characterRoles.size == 1 && characterRoles[0] == "-1"))
            && taskSuccessFactor.isNullOrEmpty()
            && taskFailFactor.isNullOrEmpty()
            && bgMusicId.isNullOrEmpty()
            && plotSummary.isNullOrEmpty())
    }

    /**
     * localToken is not copied, so the target keeps its own token.
     */
    fun copyFrom(source: CreateAiTheaterChapter) {
        this.id = source.id
        this.bgMusicId = source.bgMusicId
        this.bgMusicName = source.bgMusicName
        this.bgUrl = source.bgUrl
        // addAll appends to this chapter's existing lists instead of replacing them.
        this.characterCodes.addAll(source.characterCodes)
        this.characterIds.addAll(source.characterIds)
        this.maxPlotCount = source.maxPlotCount
        this.orderNum = source.orderNum
        this.plotSummary = source.plotSummary
        this.taskFailFactor = source.taskFailFactor
        this.taskSuccessFactor = source.taskSuccessFactor
        this.title = source.title
        this.displayTask = source.displayTask
        this.characterRoles.addAll(source.characterRoles)
    }
}
