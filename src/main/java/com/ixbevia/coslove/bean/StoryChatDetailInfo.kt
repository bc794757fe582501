/*
 * Holds a story chat's details as loaded and turns them into an editable draft. toDraft copies the
 * cover, name, brief, each chapter with its prologues, and each role into a new
 * CreateStoryDraftBean. Counts, likes, pay level and the other fields are not carried over.
 */
package com.ixbevia.coslove.bean

data class StoryChatDetailInfo (
    var aiGroupId: String? = null,
    var brief: String? = null,
    var chapters: MutableList<StoryChapter> = mutableListOf(),
    var comments: Int = 0,
    var cover: String? = null,
    var creatorAvatar: String? = null,
    var creatorId: String? = null,
    var creatorNick: String? = null,
    var hot: Int = 0,
    var isAuthor: Boolean = false,
    var isLike: Boolean = false,
    var isOfficial: Boolean = false,
    var likes: Int = 0,
    var name: String? = null,
    var payLevel: StoryChatPayLevel? = null,
    var roleInfos: MutableList<StoryRole> = mutableListOf(),
    var rewardRanks: MutableList<AIRankMember> = mutableListOf(),
    var shareInfo: StoryShareInfo? = null,
    var storyId: String? = null,
    var unlockRole: StoryChatUnlockRole? = null,
    var userId: String? = null,
    var visible: Int = 0,
    var anonymous: Int = 0,
    var editable: Boolean = false,
    //简介是否展开
    var descExpand: Boolean = false
) {
    /**
     * Returns a newly created draft, appending chapters and roles to its lists in their current
     * order.
     */
    fun toDraft(): CreateStoryDraftBean {
        val draftBean = CreateStoryDraftBean()
        draftBean.cover = cover
        draftBean.name = name
        draftBean.brief = brief
        chapters.forEach {
            val addChapter = CreateStoryChapters()
            addChapter.chapterId = it.chapterId
            addChapter.bgImg = it.bgImg
            addChapter.bgMusicId = it.bgMusicId
            addChapter.bgMusicName = it.bgMusicName
            addChapter.content = it.content
            // A null nextRound falls back to 5; a non-numeric string makes toInt throw
            // NumberFormatException, which aborts the whole conversion.
            addChapter.nextRound = (it.nextRound ?: "5").toInt()
            // Null prologues add nothing; each entry becomes a new start word that carries only
            // msg and role.
            it.prologues?.forEach { p ->
                val addStartWord = CreateGroupStartWord()
                addStartWord.msg = p.msg
                addStartWord.role = p.role
                addChapter.prologues.add(addStartWord)
            }
            draftBean.chapters.add(addChapter)
        }
        // Each role copies six fields; any other field of the draft role keeps its default.
        roleInfos.forEach {
            val addRole = CreateGroupRole()
            addRole.avatarUrl = it.avatarUrl
            addRole.nickname = it.nickname
            addRole.role = it.role
            addRole.isExclusive = it.isExclusive
            addRole.isPrivate = it.isPrivate
            addRole.type = it.type
            draftBean.roleList.add(addRole)
        }
        return draftBean
    }

}
