/*
 * Dialogue control for the image conversation type, which never shows its content. It inflates and
 * binds its layout at full size. On setup it runs the base setup and then at once asks the
 * listener to jump to the next conversation. Its exit animation finishes immediately.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterImageBinding
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.inflate

class TheaterImageView(context: Context
) : BaseDialogueControl(context) {


    private var binding: MomentsTheaterImageBinding? = null

    init {
        R.layout.moments_theater_image.inflate(context).apply {
            binding = MomentsTheaterImageBinding.bind(this)
            addView(this,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)

        }
    }

    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        super.onSetUpConversation(
            preConversation,
            nextConversation,
            conversation,
            userSelectOpt
        )
        KLog.i("剧场式", "TheaterImageView 图片直接跳了，正常应该没有图片类型 jumpNextConversation")
        // Null is passed because no option is chosen in this control. If there is no listener, the
        // flow stops here.
        conversationListener?.jumpNextConversation(null)

    }

    override fun playExitAnimation(onEnd: () -> Unit) {
        // No animation is run, so callers continue synchronously.
        onEnd()
    }

}
