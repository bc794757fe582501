/*
 * Model contract: implementations release their resources in onDestroy, which the presenter calls
 * on lifecycle destroy.
 */
package com.ixbevia.lib.common.ui.mvp

interface IModel {
    /**
     * 主要做资源释放
     */
    fun onDestroy()
}
