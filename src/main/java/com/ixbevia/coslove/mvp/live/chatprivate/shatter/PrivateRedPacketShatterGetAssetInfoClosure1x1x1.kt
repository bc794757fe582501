/*
 * Stores the given asset info on the shatter and passes it to its red packet dialog when invoked.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.lifecycle.Lifecycle
import com.ixbevia.coslove.bean.AssetInfoBean

internal class PrivateRedPacketShatterGetAssetInfoClosure1x1x1(private val shatter:PrivateRedPacketShatter ,private val bean: AssetInfoBean):() -> Unit {
    override fun invoke() {
        // Skips the update once the lifecycle is destroyed.
        if(shatter.lifecycle.currentState == Lifecycle.State.DESTROYED){
            return
        }
        shatter.info = bean
        shatter.redDialog.setAssetInfo(shatter.info)
    }

}
