/* Stand-in for the FloatingX library (com.petterp.floatingx), which Maven Central does not serve. */
package com.petterp.floatingx.listener

import android.view.View

interface IFxViewLifecycle {
    fun initView(view: View) {}

    fun attach(view: View) {}

    fun detached(view: View) {}

    fun windowsVisibility(visibility: Int) {}
}
