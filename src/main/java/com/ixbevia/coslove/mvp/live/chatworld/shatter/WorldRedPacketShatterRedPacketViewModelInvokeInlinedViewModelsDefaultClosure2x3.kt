package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Activity [CreationExtras] 提供者
 *
 * @property extrasProducer (() -> CreationExtras)? [CreationExtras] 的 lambda 提供者
 * @property activity ComponentActivity Activity 组件
 * @constructor
 */
class WorldRedPacketShatterRedPacketViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * 获取 Activity [CreationExtras]
     *
     * @return CreationExtras
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
