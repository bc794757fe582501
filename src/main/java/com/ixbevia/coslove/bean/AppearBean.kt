/*
 * Holds one page of a paged character list together with its paging counters. Each ListBean entry
 * describes one character and records whether it offers a story or a linked novel.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

class AppearBean : Serializable {
    var list: MutableList<ListBean>? = null
    var pageSize = 0
    var pageNo = 0
    var total = 0
    var pages = 0
    var isRefresh = false
    var isEmpty = false
    /**
     * True while pageNo is below pages: pageNo 2 with pages 3 gives true, and 3 of 3 gives false.
     */
    fun hasMore(): Boolean {
        return pageNo < pages
    }

    class ListBean : BaseFoundBean(), Serializable {
        var avatarUrl: String? = null
        var belongTo: String? = null
        var birthday: String? = null
        var chattedUsers = 0
        var constellation: String? = null
        var constellationLogo: String? = null
        var description: String? = null
        var nickname: String? = null
        var role: String? = null
        var sex = 0
        var tags: String? = null
        var type = 0
        /**
         * Entries start locked until this is set to false.
         */
        var isLock = true
        var background: String? = null //背景
        var coverUrl: String? = null
        var unlockImg: String? = null
        var appearNovel: AppearNovel? = null
        var hasNovel = false
        var hasStory = false
        var watermark: String? = null
        var capsules = 0
        var theaters = 0
        var stories = 0
        var startMsg: String? = null
        /**
         * Defaults to 1, unlike sex, which defaults to 0.
         */
        var gender = 1
        /**
         * True when the entry has a story or passes the hasPlay check.
         */
        fun needShowStoryOrPlay(): Boolean {
            return hasStory || hasPlay()
        }

        fun hasPlay(): Boolean {
            // Needs hasNovel set, a non-null appearNovel and a non-empty novelId, and fails if any
            // one is missing.
            return hasNovel && appearNovel != null && !appearNovel!!.novelId.isNullOrEmpty()
        }

        /**
         * Omits gender, stories and any inherited fields from the text.
         */
        override fun toString(): String {
            return "ListBean(avatarUrl=$avatarUrl, belongTo=$belongTo, " +
                    "birthday=$birthday, chattedUsers=$chattedUsers, " +
                    "constellation=$constellation, constellationLogo=$constellationLogo, " +
                    "description=$description, nickname=$nickname, role=$role, sex=$sex, tags=$tags, type=$type," +
                    " isLock=$isLock, background=$background, coverUrl=$coverUrl, unlockImg=$unlockImg, appearNovel=$appearNovel, hasNovel=$hasNovel, hasStory=$hasStory, watermark=$watermark, capsules=$capsules, theaters=$theaters, startMsg=$startMsg)"
        }

    }
}
