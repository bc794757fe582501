/*
 * An animator listener that, when the hide animation ends, removes the inspiration pop view from
 * the chat activity's root layout. It then clears the input view's reference to that pop view and
 * resets its hiding flag so a later hide can start.
 */
package com.ixbevia.coslove.mvp.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.utils.kt.currentActivity

class ChatInputViewHideInspirationPopViewClosure1x1 internal constructor(private val view: View, private val chatInputView: ChatInputView):AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // If there is no current activity, or it is not an IChatActShatterOpt, nothing is removed
        // and both fields keep their values.
        val activity = currentActivity()?:return
        if(activity is IChatActShatterOpt){
            activity.rootLayout.removeView(view)
            chatInputView.inspirationPopView = null
            chatInputView.isHideInspirationPopViewIng = false
        }
    }
}
