/*
 * Constant key strings for a group ID, capsule ID and capsule title, each equal to its own name.
 */
package com.ixbevia.coslove.mvp.groupchat

object AIGroupKey {

    //群ID
    const val aiGroupId = "aiGroupId"

    //胶囊ID
    const val capsuleId = "capsuleId"

    //胶囊名称
    const val capsuleTitle = "capsuleTitle"

}
