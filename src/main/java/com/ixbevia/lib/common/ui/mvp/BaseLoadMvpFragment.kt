/*
 * After super.onCreate, builds the presenter reflectively from the direct subclass's second type
 * argument, attaches this fragment as its view and registers it with the fragment's lifecycle; a
 * null presenter skips both.
 */
package com.ixbevia.lib.common.ui.mvp

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.ui.BaseLoadBindingFragment
import com.ixbevia.lib.common.utils.TUtils

abstract class BaseLoadMvpFragment< VB : ViewBinding, P : IPresenter<*, *>> :
    BaseLoadBindingFragment<VB>(), IView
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
