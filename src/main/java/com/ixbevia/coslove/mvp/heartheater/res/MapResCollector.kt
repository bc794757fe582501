/*
 * Turns each TheaterResListBean into an action on the task: a non-empty list starts downloading
 * and a null or empty list finishes the task. Unit is emitted downstream after either branch.
 */
package com.ixbevia.coslove.mvp.heartheater.res

import com.ixbevia.coslove.bean.TheaterResListBean

import kotlinx.coroutines.flow.FlowCollector

internal class MapResCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val task: NextChapterResTask
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(value as TheaterResListBean) {
            if (list.isNullOrEmpty().not()) {
                task.startDownloadRes(this.list)
            } else {
                task.finishTask()
            }
        }
        collector.emit(Unit)
    }

}
