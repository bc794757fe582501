/*
 * Orders AIGroupHistoryInfo items by createdTime, earliest first.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import kotlin.comparisons.compareValues

/**
 * @Describe 按时间先后顺序比较器
 */
class AIGroupMsgRecoverInterceptorHandlerAiGroupMsgInvokeSuspendLambdaLambdaInlinedSortedByClosure1x3x2x1<T> : Comparator<T> {

    /**
     * Any other element type throws ClassCastException; compareValues puts null createdTime first.
     */
    override fun compare(a: T, b: T): Int {
        return compareValues((a as AIGroupHistoryInfo).createdTime, (b as AIGroupHistoryInfo).createdTime)
    }

}
