package com.ixbevia.coslove.mvp.live.chatworld.shatter

/**
 * 红包对话框关闭后隐藏[WorldBottomShatter]的键盘并清空对话框
 *
 * @property redPacketShatter RedPacketShatter 抽屉
 * @constructor
 */
internal class WorldRedPacketShatterSendRedPacketClosure2x1(
    private val redPacketShatter: WorldRedPacketShatter,
) : () -> Unit {
    /**
     * 执行方法
     */
    override fun invoke() {
        // 获取底部抽屉
        redPacketShatter.getShatter<WorldBottomShatter>()
            ?.hideKeyboard() // 隐藏键盘
        // 清空对话框
        redPacketShatter.sendRedPacketDialog = null
    }
}
