package com.ixbevia.coslove.utils.optimus

/**
 * Queue order of an [OptimusTask]: a higher [level] runs first, equal levels run in the order they
 * were added.
 */
enum class TaskPriority(val level: Int) {
    /**
     * Only the order of the levels matters; the queue compares level, not the name.
     */
    LOW(0),
    DEFAULT(1),
    HIGH(2)
}
