/*
 * Turns each resource list into one Unit emission while checking the chapter's sandbox folder.
 * Entries whose files already exist are registered with TheaterResManager, missing ones are
 * counted, and the callback learns whether anything still has to be loaded.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.mvp.heartheater.res.TheaterResManager
import com.ixbevia.coslove.utils.AppDirUtils
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class ResourceListMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val chapterId: String,
    private val callback: (Boolean) -> Unit
) :
    FlowCollector<TheaterResListBean> {
    override suspend fun emit(value: TheaterResListBean) {
        val list = value.list
        if (list.isNullOrEmpty()){
            // A null or empty list reports false, and Unit is still emitted below.
            callback(false)
        } else {
            //统计本地缺失的资源数量，已存在的资源直接登记
            val path = AppDirUtils.getSandboxPath(".chapter")+File.separator+chapterId
            var needLoadingList = 0
            list.forEachIndexed { _, s ->
                val resPath = TheaterResManager.getResPath(path, s)
                // An entry whose path resolves to an empty string is neither counted nor
                // registered.
                if (resPath.isNotEmpty()){
                    if (!File(resPath).exists()){
                        needLoadingList ++
                    } else {
                        TheaterResManager.putRes(s, resPath)
                    }
                }
            }
            // The result is true when at least one file is absent: with three entries and one
            // missing, the count is 1, so the callback gets true.
            callback(needLoadingList != 0)
        }
        collector.emit(Unit)
    }
}
