/*
 * Contract for opening a page, or building an Intent, from a target string.
 */
package com.ixbevia.coslove.schemalaunch

import android.content.Context
import android.content.Intent

interface IUriService {
    fun turnPage(context: Context?, target: String?): Boolean
    fun getIntent(context:Context? ,target:String?): Intent?
}
