/*
 * Before super.onCreate, creates the presenter from the direct subclass's second type argument by
 * reflection, attaches this activity as its view and adds it as a lifecycle observer; null skips
 * this.
 */
package com.ixbevia.lib.common.ui.mvp

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.ui.BaseBindingActivity
import com.ixbevia.lib.common.utils.TUtils

abstract class BaseMvpActivity< VB : ViewBinding, P : IPresenter<*, *>> :
    BaseBindingActivity<VB>(), IView
{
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
