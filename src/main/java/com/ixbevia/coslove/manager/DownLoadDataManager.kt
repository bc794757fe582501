/*
 * Keeps an in-memory list of download records, mirrored to DataServer as one JSON string under
 * "key_download_data". Each lookup first calls checkDataList, which loads the stored list only
 * while the in-memory list is empty. Records are matched by code. addOrUpdate changes memory only,
 * while addOrUpdateAndSave and deleteAllCardTypeAndSaveNew also write the whole list back through
 * save.
 */
package com.ixbevia.coslove.manager

import android.text.TextUtils
import com.ixbevia.coslove.bean.DownLoadFileEntity
import com.ixbevia.coslove.bean.DownLoadStatus
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.lib.common.utils.JsonUtil
import com.ixbevia.lib.data.DataServer
import com.google.gson.reflect.TypeToken

class DownLoadDataManager {

    companion object {

        const val TYPE_CARD_VIDEO = "type_card_video"

        val instance: DownLoadDataManager by lazy {
            DownLoadDataManager()
        }

    }

    private val dataList: MutableList<DownLoadFileEntity> = mutableListOf()

    /**
     * Runs before every access but reads storage only when dataList is empty, so an empty stored
     * value leaves the list empty and it is read again on the next call.
     */
    private fun checkDataList() {
        if (dataList.isEmpty()) {
            val jsonStr = DataServer.instance.getString("key_download_data", null)
            if (!jsonStr.isNullOrEmpty()) {
                val mList: List<DownLoadFileEntity> = JsonUtil.fromJsonObject(jsonStr, object : TypeToken<List<DownLoadFileEntity>>() {
                }.type)
                dataList.addAll(mList)
            }
            LogUtils.i("所有的下载数据" + dataList)
        }
    }

    /**
     * True only when a record with this code exists and its status is finish; a missing record or
     * any other status gives false.
     */
    fun findHasDownLoad(
        code: String
    ): Boolean {
        checkDataList()
        val item = dataList.find {
            TextUtils.equals(it.code, code)
        }
        item?.let {
            LogUtils.i("找到的对应数据：" + it)
            return it.status == DownLoadStatus.finish
        }
        return false
    }


    fun findById(
        code: String
    ): DownLoadFileEntity? {
        checkDataList()
        return dataList.find {
            TextUtils.equals(it.code, code)
        }
    }

    fun addOrUpdate(
        bean: DownLoadFileEntity
    ) {
        checkDataList()
        val item = dataList.find {
            TextUtils.equals(it.code, bean.code)
        }
        // With no record of the same code, bean is appended; otherwise bean is not added and the
        // existing entry is passed to copy(bean), so the list keeps its old object.
        if (item == null) {
            dataList.add(bean)
        } else {
            item.copy(bean)
        }
        LogUtils.i("添加的数据"+bean)
        LogUtils.i("更新后，所有的下载数据" + dataList)
    }

    fun addOrUpdateAndSave(
        bean: DownLoadFileEntity
    ) {
        checkDataList()
        val item = dataList.find {
            TextUtils.equals(it.code, bean.code)
        }
        if (item == null) {
            dataList.add(bean)
        } else {
            item.copy(bean)
        }
        LogUtils.i("添加的数据"+bean)
        LogUtils.i("更新后，所有的下载数据" + dataList)
        // Writes the full list, including changes made earlier through addOrUpdate.
        save()
    }

    fun deleteAllCardTypeAndSaveNew(
        bean: DownLoadFileEntity
    ) {

        // Runs on threadPool. It deletes the file of each card-video record whose code differs
        // from bean, then clears memory and storage, so records of other types leave the list
        // while their files stay. For example, A (card video), B (card video, same code as bean)
        // and C (other type) give: A's file deleted, B's and C's files kept, list ends as [bean].
        threadPool(this) {
            checkDataList()
            dataList.forEach {
                if(TextUtils.equals(it.type, TYPE_CARD_VIDEO)) {
                    if(!TextUtils.equals(it.code, bean.code)) {
                        FileUtils.deleteFile(it.filePath)
                    }
                }
            }
            LogUtils.i("删除所有下载的抽卡视频数据" + dataList.toString())
            clear()
            LogUtils.i("清除所有下载的抽卡视频记录" + dataList.toString())
            addOrUpdateAndSave(bean)
            LogUtils.i("保存新的下载的抽卡视频记录" + bean)
        }
    }

    /**
     * First match in list order.
     */
    fun firstCompleteCardType(): DownLoadFileEntity? {
        checkDataList()
        return dataList.find {
            TextUtils.equals(it.type, TYPE_CARD_VIDEO) && it.status == DownLoadStatus.finish
        }
    }

    /**
     * Replaces the stored value with the whole current list.
     */
    fun save() {
        val jsonStr = JsonUtil.toJsonString(dataList)
        DataServer.instance.putString("key_download_data", jsonStr)
    }

    fun clear() {
        dataList.clear()
        DataServer.instance.remove("key_download_data")
    }

}
