/*
 * Lists the lifecycle states a download task can be in.
 */
package com.ixbevia.coslove.manager.download

enum class TaskStatus { PENDING, RUNNING, PAUSED, COMPLETED, FAILED }
