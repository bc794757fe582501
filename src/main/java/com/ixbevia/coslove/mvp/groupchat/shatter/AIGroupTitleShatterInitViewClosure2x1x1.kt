/*
 * Navigates via ARouter to the group detail route for the shatter's saved group id, sliding in
 * from the bottom and passing needToHideMyInfo as true.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.ixbevia.coslove.R

class AIGroupTitleShatterInitViewClosure2x1x1(private val shatter: AIGroupTitleShatter) : () -> Unit {
    override fun invoke() {
        // An absent saved id yields a null groupId.
        val aiGroupId = shatter.getSaveData("aiGroupId") as String?
        ARouter.getInstance().build("/main/AiGroupDetailActivity")
            .with(
                Bundle()
                    .apply {
                        putString("groupId", aiGroupId)
                        putBoolean("needToHideMyInfo", true)
                    }
            ).withTransition(R.anim.anim_bottom_in, 0)
            .navigation(shatter.activity)
    }
}
