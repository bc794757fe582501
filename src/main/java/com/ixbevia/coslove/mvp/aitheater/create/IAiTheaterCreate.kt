/*
 * Declares one method that takes a RequestCreateAiTheaterBean and two that take a
 * CreateAiTheaterDraftBean; implementers supply all behavior.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.CreateAiTheaterDraftBean
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

interface IAiTheaterCreate {
    fun packetData(info: RequestCreateAiTheaterBean)
    fun writeDraft(draft: CreateAiTheaterDraftBean)
    fun readDraft(draft: CreateAiTheaterDraftBean)
}
