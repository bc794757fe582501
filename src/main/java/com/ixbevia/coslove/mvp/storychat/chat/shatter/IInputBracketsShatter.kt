/*
 * Contract for a component that exposes a brackets line view and layout and can add input
 * brackets.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.view.View
import android.widget.RelativeLayout

interface IInputBracketsShatter {
    fun getBracketsLine(): View?

    fun getBracketsLayout(): RelativeLayout?

    fun addInputBrackets()
}
