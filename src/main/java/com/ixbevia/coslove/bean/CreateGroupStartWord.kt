/*
 * Holds one prologue entry, a message and a role, as a draggable list item.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.base.adapter.ItemDrag

data class CreateGroupStartWord(var msg:String? = null, var role: String? = null, override var itemOrientationDrag:Int = 15):ItemDrag{

    fun isComplete():Boolean{
        return !msg.isNullOrEmpty() && role != null
    }

    fun isEmpty():Boolean{
        // A blank message with a role set is neither empty nor complete.
        return msg.isNullOrEmpty() && role == null
    }
}
