/*
 * View contract used by presenters; it only requires a possibly null Context.
 */
package com.ixbevia.lib.common.ui.mvp

import android.content.Context

interface IView {
    fun getContext():Context?
}
