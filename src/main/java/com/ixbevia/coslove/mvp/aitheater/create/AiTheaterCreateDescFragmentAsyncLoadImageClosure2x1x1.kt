/*
 * Completes the suspended load with false whenever invoked, whatever Drawable, or null, it
 * receives.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.graphics.drawable.Drawable
import kotlin.coroutines.Continuation

internal class AiTheaterCreateDescFragmentAsyncLoadImageClosure2x1x1 constructor(val coroutine: Continuation<Boolean>) : Function1<Drawable?, Unit> {
    override fun invoke(it: Drawable?) {
        coroutine.resumeWith(Result.success(false))
    }

}
