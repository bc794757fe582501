/*
 * Keeps per-novel reading progress for the current member as one map keyed by novel id. The map is
 * stored as JSON under the novelRecord field of that member's private data in CommonDataManager.
 * Each save reads the whole map back, sets one entry and writes the whole map again, so there is
 * no partial update and the last writer wins.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.NovelProgress
import com.ixbevia.coslove.bean.TempNovelBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.common.utils.CommonDataManager
import com.google.gson.reflect.TypeToken

object NovelRecordManager {

    /**
     * A null or empty id is ignored. A null progress is still stored, keeping the key with a null
     * value. Either branch overwrites any earlier entry for the id.
     */
    fun saveNovelProgress(novelId: String?, novelProgress: NovelProgress?) {
        if (novelId.isNullOrEmpty()) {
            return
        }
        val bean = getAllNovelProgress() ?: HashMap()
        bean.run {
            if (containsKey(novelId)) {
                put(novelId, novelProgress)
            } else {
                put(novelId, novelProgress)
            }
        }
        saveAllNovelRecord(bean)
    }

    /**
     * The stored JSON nests the map as a value: it is first read as TempNovelBean, then its
     * novelRecord value is parsed again into the map type. Any parse error, including a null outer
     * bean, yields an empty map instead of throwing.
     */
    private fun getAllNovelProgress(): HashMap<String, NovelProgress?>? {
        val jsonStr = CommonDataManager.getInstance()
            .getPrivateDataJsonByKey(UserManager.getInstance().memberId, "novelRecord")

        return HashMap<String, NovelProgress?>().run {
            if (!jsonStr.isNullOrEmpty()) {
                try {
                    val bean = GsonUtil.getGson().fromJson(jsonStr, TempNovelBean::class.java)
                    LogUtils.i("包含的字符窜是：" + bean.novelRecord)
                    val type =
                        object : TypeToken<HashMap<String, NovelProgress?>>() {}.type
                    GsonUtil.getGson().fromJson<HashMap<String, NovelProgress?>>(
                        bean.novelRecord,
                        type
                    )
                } catch (e: Exception) {
                    LogUtils.i("出错信息：" + e.message)
                    this
                }
            } else {
                this
            }
        }.apply {
           LogUtils.i("解析获后:$this")
        }
    }

    private fun saveAllNovelRecord(novelRecord: HashMap<String, NovelProgress?>?) {
        if (novelRecord == null) {
            return
        }
        // The map is wrapped under the same novelRecord key that getAllNovelProgress reads back,
        // and is written for the member given by memberId().
        val dataMap = HashMap<String, Any>()
        dataMap["novelRecord"] = novelRecord
        CommonDataManager.getInstance().setPrivateData(memberId(), dataMap)
    }
}
