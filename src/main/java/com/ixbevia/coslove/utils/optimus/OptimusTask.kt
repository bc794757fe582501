package com.ixbevia.coslove.utils.optimus

/**
 * A queued task that runs on the main thread and keeps its [OptimusTaskManager] waiting until it
 * calls [doNextTask], so it may finish asynchronously (a dialog closing, a download ending...).
 */
abstract class OptimusTask : IOptimusTask {

    /**
     * Tasks of a higher priority are taken from the queue first.
     */
    var priority: TaskPriority = TaskPriority.DEFAULT

    /**
     * Set by addTask and set to null by clear. While null, doNextTask finishes the task itself
     * instead of telling a manager.
     */
    internal var ownerManager: OptimusTaskManager? = null

    /**
     * 1-based position in which the task was added to its manager; 0 before it is added.
     */
    internal var taskSequence: Int = 0

    /**
     * Volatile because startTask reads it on the main thread, while addTask, clear or doNextTask
     * may write it from other threads.
     */
    @Volatile
    internal var isDone = false

    open fun getTaskName(): String = javaClass.simpleName

    fun getSequence(): Int = taskSequence

    abstract override fun doTask()

    /**
     * Releases what the task holds. Called once when the task is left: after [doNextTask], or when
     * the manager is cleared while it is queued or running.
     */
    abstract fun finishTask()

    /**
     * Ends this task and lets the manager start the next one. Later calls do nothing.
     */
    fun doNextTask() {
        val m = ownerManager
        if (m == null) {
            if (!isDone) {
                isDone = true
                finishTask()
            }
            return
        }
        m.onTaskDone(this)
    }

    override fun toString(): String = "${getTaskName()}#$taskSequence(${priority.name})"
}
