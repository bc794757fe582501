/*
 * Sends page-jump and Intent requests to one shared IUriService. If init was never called, a
 * UriServiceImpl is created on first use.
 */
package com.ixbevia.coslove.schemalaunch

import android.content.Context
import android.content.Intent
import com.ixbevia.coslove.utils.kt.orDef

object SchemaLaunch {

    private var uriService: IUriService? = null


    /**
     * Calling init after turnPage or getIntent replaces the default service created on that first
     * use.
     */
    fun init(uriService: IUriService) {
        this.uriService = uriService
    }

    /**
     * 跳转页面
     */
    @JvmStatic
    fun turnPage(context: Context?, target: String?): Boolean {
        if (uriService == null) {
            uriService = UriServiceImpl()
        }
        return (uriService?.turnPage(context,target)).orDef(false)
    }

    /**
     * 获取 处理uri的 intent
     */
    @JvmStatic
    fun getIntent(context: Context?, target: String?): Intent? {
        if (uriService == null) {
            uriService = UriServiceImpl()
        }
        return uriService?.getIntent(context,target)
    }
}
