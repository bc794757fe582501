package com.ixbevia.coslove.utils.optimus

/**
 * A unit of work queued on an [OptimusTaskManager].
 *
 * A plain implementation is run once on a worker thread and the queue moves on when it returns;
 * it overrides either [run] or [doTask]. [OptimusTask] instead runs on the main thread and holds
 * the queue until it calls [OptimusTask.doNextTask].
 */
interface IOptimusTask {

    /**
     * The task's work. By default it runs [run].
     */
    fun doTask() {
        // Overriding doTask drops this call; the manager calls only doTask, so run is then
        // skipped.
        run()
    }

    /**
     * Work of a plain task that only overrides this. Does nothing unless overridden.
     */
    fun run() = Unit
}
