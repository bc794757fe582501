/*
 * Applies row behaviour shared by chat message holders: hiding messages whose state is 4, and a
 * multi-select checkbox tied to a selection counter. The counter lives in ChatConst.selectCount,
 * so every row that calls this reads and changes one shared total.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginLeft
import com.hjq.toast.ToastUtils

fun BaseProviderHolder.setUpCommonUI(position: Int,
                                     item: ChatMsgInfo?,
                                     mAdapter: ChatDetailAdapter,
                                     marginLayout:View,
                                     bMargin:Int = 20.dp2px){

    // state 4 marks a hidden message
    val isHideState = item?.state == 4

    // A hidden last row becomes INVISIBLE with height 0. Any other hidden row becomes GONE with
    // height 1.
    if(position == mAdapter.items.lastIndex && isHideState){
        itemLayout?.visibility = View.INVISIBLE
        itemLayout?.layoutParams?.height = 0
    }else{
        itemLayout?.isVisible = !isHideState
        itemLayout?.layoutParams?.height = if(isHideState) 1 else ViewGroup.LayoutParams.WRAP_CONTENT
    }
    val isMultiSelect = item?.multiSelect.orDef()
    // Saving caps the selection at 50 messages; any other purpose caps it at 20.
    val maxSize = if(item?.multiSelectFor == "Save"){
        50
    }else{
        20
    }
    checkbox?.isVisible = isMultiSelect
    // The content's 12dp left margin drops to 0 while the checkbox shows.
    marginLayout.setMarginLeft(if(isMultiSelect) 0 else 12.dp2px)
    checkbox?.isChecked = item?.isSelect.orDef()
    itemLayout?.setIntercept(isMultiSelect)
    itemLayout?.setOnClickListener {
        if(!isMultiSelect){
            return@setOnClickListener
        }

        // With multiSelectFor "Save", a tap only shows a toast and never selects the row.
        if(item?.multiSelectFor == "Save"){
            ToastUtils.show("记忆胶囊只能保存文字和语音嗷")
            return@setOnClickListener
        }

        if(checkbox?.isChecked == false){
            ChatConst.selectCount +=1
            // The counter is raised first and rolled back if it passes the cap. With a cap of 20
            // and 20 already chosen, it goes to 21, returns to 20, and a toast shows.
            if(ChatConst.selectCount <=maxSize){
                item?.isSelect = true
                checkbox?.isChecked = true
            }else{
                ChatConst.selectCount -=1
                item?.isSelect = false
                checkbox?.isChecked = false
                ToastUtils.show("最多只能选择${maxSize}条消息")
            }
        }else{
            checkbox?.isChecked = false
            item?.isSelect = false
            ChatConst.selectCount -=1
        }

        // The adapter hears of every toggle, including a rejected one, through the checkbox view.
        checkbox?.apply {
            mAdapter.onItemChildClick(this,position)
        }
    }
}
