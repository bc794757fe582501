/*
 * A blocking singly linked queue shared by producers and the consumer loop. Every read and write
 * of header and tail happens while holding the lock on any, and each insert calls notifyAll so a
 * waiting poll wakes and checks again. header is null exactly when the queue is empty.
 */
package com.ixbevia.coslove.manager.chat.livechat.task

/**
 * 任务队列
 * poll()取第一个任务 队列为空时阻塞等待
 * put()把任务追加到队尾
 * putFirst()把任务插入到队首 优先执行
 */
class TaskQueue {
    @Volatile
    private var header: Node? = null

    @Volatile
    private var tail: Node? = null

    private val any = Object()


    fun put(task: AbstractTask) {
        synchronized(any) {
            val node = Node(task)
            if (header == null) {
                header = node
                tail = node
            } else {
                tail?.next = node
                tail = node
            }
            (any as Object).notifyAll()
        }
    }

    fun putFirst(task: AbstractTask) {
        synchronized(any) {
            val node = Node(task)
            if (header == null) {
                header = node
                tail = node
            } else {
                //[node]->[root][]
                node.next = header
                header = node
            }
            (any as Object).notifyAll()
        }
    }

    @Throws(InterruptedException::class)
    fun poll(): AbstractTask? {
        synchronized(any) {
            while (header == null) {
                (any as Object).wait()
            }
            val context = header?.context
            header = header?.next
            // Clearing tail along with the last node keeps a later put from linking onto a node
            // that is gone.
            if (header == null) {
                tail = null
            }
            return context
        }
    }

    private class Node(var context: AbstractTask? = null, var next: Node? = null)
}
