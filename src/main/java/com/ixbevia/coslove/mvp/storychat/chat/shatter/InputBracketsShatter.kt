/*
 * Connects a brackets control to the chat screen. On init it gives the brackets layout a click
 * listener that asks the bracket-capable shatter to add input brackets and passes the clicked view
 * to GravityEngineAutoTrackHelper. Show and hide change the layout's visibility. Every operation
 * first finds the IInputBracketsShatter through the shatter cache and does nothing if none is
 * found.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.base.shatter.Shatter

class InputBracketsShatter : Shatter() {
    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        val shatter = findInputBracketsShatter()
        shatter?.getBracketsLayout()?.setOnClickListener { v ->
            val shatter = findInputBracketsShatter()
            shatter?.addInputBrackets()
            GravityEngineAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun showInputBrackets(isHideLine: Boolean) {
        val shatter = findInputBracketsShatter()
        if (null != shatter) {
            // When isHideLine is false, the line's visibility is left as it was.
            if (isHideLine) shatter.getBracketsLine()?.visibility = View.GONE
            shatter.getBracketsLayout()?.visibility = View.VISIBLE
        }
    }

    fun hideInputBrackets() {
        val shatter = findInputBracketsShatter()
        if (null != shatter) {
            shatter.getBracketsLayout()?.visibility = View.GONE
        }
    }

    private fun findInputBracketsShatter(): IInputBracketsShatter? {
        // The activity manager's cache is used when there is no fragment, otherwise the fragment
        // manager's cache; a missing cache yields null.
        val shatterCache = (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)
            ?: return null
        val tag = IInputBracketsShatter::class.java.simpleName
        var found = shatterCache.getShatter(tag)
        if (found == null && IInputBracketsShatter::class.java.isInterface) {
            // No shatter registered under the interface name: take the first cached one that implements it
            // and remember it under the interface name.
            val entry = shatterCache.cacheMap.entries.firstOrNull { it.value == null || it.value is IInputBracketsShatter }
                ?: return null
            val value = entry.value
            shatterCache.cacheMap[tag] = value
            found = value
        }
        // The cast gives null when the cached value does not implement the interface.
        return found as? IInputBracketsShatter
    }
}
