package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Activity [ViewModelStore] 提供者
 *
 * @property activity ComponentActivity Activity 组件
 * @constructor
 */
class WorldRedPacketShatterRedPacketViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * 获取 Activity [ViewModelStore]
     *
     * @return ViewModelStore
     */
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
