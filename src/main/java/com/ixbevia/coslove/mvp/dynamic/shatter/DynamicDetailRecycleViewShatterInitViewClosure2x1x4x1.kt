package com.ixbevia.coslove.mvp.dynamic.shatter

import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.mvp.dynamic.DynamicUnlockManager
import com.ixbevia.coslove.utils.KLog

/**
 * 处理动态解锁成功后的逻辑，记录日志并通过 RecyclerView 的 Adapter 的 edit 方法
 * 更新列表第 0 项的图片列表、状态和错误类型。
 *
 * @property owner 拥有此回调的 DynamicDetailRecycleViewShatter 实例，
 *                 用于访问 RecyclerView 适配器。
 */
internal class DynamicDetailRecycleViewShatterInitViewClosure2x1x4x1(
    private val owner: DynamicDetailRecycleViewShatter
) : (DynamicUnlockManager, List<DynamicImage>, Int, Int) -> Unit {
    // 实现函数类型 Function4 接口，
    // 第一个参数 DynamicUnlockManager 为解锁回调的接收者
    // 第二个参数 List<DynamicImage> 表示当前动态包含的图片列表
    // 第三个参数 Int 表示本次操作后需要更新到动态对象上的状态 status，
    // 第四个参数 Int 表示错误类型 errorType

    override fun invoke(
        unlockManager: DynamicUnlockManager,
        imgs: List<DynamicImage>,
        status: Int,
        errorType: Int
    ) {
        // The image list is logged in full, so a large list produces a long log line.
        KLog.i("DynamicManager", "unLockSuccess status=${status} ,imgs=$imgs")
        // Position 0 is always the dynamic itself, because initData puts a single DynamicInfo in
        // the list. The unlockManager argument is not used.
        owner.binding.recycleView.bindingAdapter.edit(0) { DynamicImageStatusUpdater(status, imgs, errorType).invoke(it) }
    }
}
