package com.ixbevia.coslove.bean

data class RequestCreateAiTheaterBean(

    var brief: String? = null,
    var chapters: ArrayList<CreateAiTheaterChapter> = arrayListOf(),
    var cover: String? = null,
    var id: String? = null,
    var title: String? = null,
    var characters: ArrayList<AiTheaterRole> = arrayListOf(),

    ){
    fun toDraft(): CreateAiTheaterDraftBean {
        // Each chapter is copied with lists of its own, so the move below leaves this request as it was.
        val draftBean =  CreateAiTheaterDraftBean(brief, ArrayList(chapters.map { it.copy(characterCodes = ArrayList(it.characterCodes), characterIds = ArrayList(it.characterIds), characterRoles = ArrayList(it.characterRoles)) }), cover, id, title, ArrayList<AiTheaterRole>(characters))
        //把 characterIds 移到 characterRoles 中
        draftBean.chapters.forEach {
            it.characterRoles.addAll(it.characterIds)
            it.characterIds.clear()
        }
        return draftBean
    }
}
