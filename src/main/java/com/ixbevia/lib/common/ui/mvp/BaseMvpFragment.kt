/*
 * After super.onCreate, creates the presenter from the direct subclass's second type argument by
 * reflection, attaches this fragment as its view and adds it as a lifecycle observer; null skips
 * this.
 */
package com.ixbevia.lib.common.ui.mvp

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib.common.utils.TUtils

abstract class BaseMvpFragment< VB : ViewBinding, P : IPresenter<*, *>> :
    BaseBindingFragmentX<VB>(), IView
{
    var mPresenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is instantiated from the second type argument
        mPresenter = TUtils.getT(this, 1)
        mPresenter?.let {
            it.attachView(this)
            lifecycle.addObserver(it)
        }
    }
}
