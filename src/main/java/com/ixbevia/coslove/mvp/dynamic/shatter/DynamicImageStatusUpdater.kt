package com.ixbevia.coslove.mvp.dynamic.shatter

import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.bean.DynamicInfo

/**
 * Adapter 更新处理器：将动态图片数据和状态更新到动态详情列表的数据项中
 *
 * 当状态为 4 且图片列表为空时，只更新状态和错误类型，保留原有的图片信息；
 * 其他情况则更新图片列表、状态和错误类型。
 *
 * 用于 RecyclerView 的 Adapter 中通过 edit 方法更新数据。
 *
 * @param status 当前动态状态，具体状态值含义由项目定义
 * @param imgs 动态关联的图片列表
 * @param errorType 错误类型
 */
internal class DynamicImageStatusUpdater(
    private val status: Int,
    private val imgs: List<DynamicImage>,
    private val errorType: Int
) : (Any?) -> Unit {
    // 实现 Function1<Any?, Unit> 接口，
    // 用于在 RecyclerView 的数据更新回调中接收数据项，转换为 DynamicInfo 后执行更新操作

    override fun invoke(it: Any?) {
        // Throws ClassCastException for any item that is not a DynamicInfo, including null, so
        // this must only edit DynamicInfo rows.
        val info = it as DynamicInfo
        // 当状态为 4 且图片列表为空时，仅更新状态和错误类型，不替换已有图片列表
        if (status == 4 && imgs.isEmpty()) {
            // With status 4 and an empty list, the images already shown are kept rather than wiped
            // out.
            info.status = status
            info.errorType = errorType
        } else {
            // 其他情况同时更新图片列表、状态和错误类型
            info.imgs = imgs
            // Every other case replaces the images, even with an empty list.
            info.status = status
            info.errorType = errorType
        }
    }
}
