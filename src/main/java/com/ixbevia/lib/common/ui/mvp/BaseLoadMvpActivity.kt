/*
 * Builds the presenter reflectively from the direct subclass's second type argument before
 * super.onCreate, attaches this activity as its view and adds it as a lifecycle observer; a null
 * presenter skips both.
 */
package com.ixbevia.lib.common.ui.mvp

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.ui.BaseLoadBindingActivity
import com.ixbevia.lib.common.utils.TUtils

abstract class BaseLoadMvpActivity<VB : ViewBinding, P : IPresenter<*, *>> :
    BaseLoadBindingActivity<VB>(), IView {
    var mPresenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is instantiated from the second type argument
        mPresenter = TUtils.getT(this, 1)
        mPresenter?.let {
            it.attachView(this)
            lifecycle.addObserver(it)
        }
        super.onCreate(savedInstanceState)
    }

}
