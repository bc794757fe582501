package com.ixbevia.coslove.mvp.chat.provider

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.ixbevia.coslove.R

/**
 * Starts the wave animation; chatModel 2 picks the fen wave drawable, any other value or null
 * picks the other-side wave.
 */
fun ImageView?.playingState(chatModel: Int?){
    this?.apply {
        this.setBackgroundResource(if(chatModel==2) R.drawable.chat_voice_fen_wave else R.drawable.chat_voice_play_other_wave)
        (this.background as AnimationDrawable?)?.start()
    }
}

/**
 * Stops any running wave and resets to a still background.
 */
fun ImageView?.ideaState(chatModel: Int?){
    this?.apply {
        // The cast below only runs when the background is null or already an AnimationDrawable, so
        // a different drawable type never throws here.
        if(this.background==null || this.background is AnimationDrawable){
            (this.background as AnimationDrawable?)?.stop()
        }
        this.setBackgroundResource(if(chatModel==2) R.drawable.chat_voice_fen_wave1 else R.drawable.chat_voice_play_other_wave)
    }
}
