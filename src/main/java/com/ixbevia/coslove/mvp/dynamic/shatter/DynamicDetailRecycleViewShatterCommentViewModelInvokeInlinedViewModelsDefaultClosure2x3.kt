package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 默认的创建额外参数的生产者，用于提供 CreationExtras 实例
 * @property extrasProducer 可选的额外参数生产者，如果为 null 或返回 null 则使用 activity 的默认 ViewModel 创建参数
 * @property activity 关联的 ComponentActivity 实例，用于获取默认的 ViewModel 创建参数
 */
class DynamicDetailRecycleViewShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?, // 可选的额外参数生产者
    private val activity: ComponentActivity              // 绑定的 Activity 实例
) : () -> CreationExtras {                               // 实现 Function0<CreationExtras> 接口
    /**
     * A null producer and a producer that returns null both fall back to the activity's defaults,
     * so the caller always gets non-null CreationExtras.
     */
    override fun invoke(): CreationExtras {
        // 优先使用 extrasProducer 返回非 null 的结果
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
