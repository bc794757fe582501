/*
 * Presenter base holding a view and a model: attachView stores the view and reflectively builds
 * the model, and the lifecycle onDestroy forwards to the model.
 */
package com.ixbevia.lib.common.ui.mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbevia.lib.common.utils.TUtils

 abstract class IPresenter<V : IView, M : IModel> : DefaultLifecycleObserver {
    /**
     * Unset until attachView runs, and reading it before then throws.
     */
    lateinit var mView: V
    var mModel: M? = null

    fun attachView(view: Any) {
        this.mView = view as V
        // The model is instantiated from the second type argument
        mModel = TUtils.getT(this, 1)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (mModel != null)
            mModel!!.onDestroy()
    }


}
