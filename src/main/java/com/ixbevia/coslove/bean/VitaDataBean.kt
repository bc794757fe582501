package com.ixbevia.coslove.bean

import java.io.Serializable

/**
 * @desc: 卡牌数据
 */
data class VitaDataBean(


    var cardId: String? = null

) : Serializable
