/*
 * Contract for group detail sections: loadData fills a section from group info, packetData packs
 * into a create request, and isComplete defaults to true.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.RequestCreateGroupInfo

interface IAiGroupDetailShatter {
    /**
     * 分裂片是否完成
     */
    fun isComplete():Boolean = true
    /**
     * 加载数据
     */
    fun loadData(infoBean: CreateGroupInfoBean)

    /**
     * 封装数据
     */
    fun packetData(info: RequestCreateGroupInfo)
}
