/*
 * Holds the four views of an audio-tape chat item, each found once by id in the given item view
 * when the holder is built.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixbevia.coslove.R

class AudioTapeHolder(view: View) : BaseProviderHolder(view) {
    /**
     * The item layout must contain all four ids; a missing one makes findViewById return null,
     * which fails at construction because these properties are non-null.
     */
    val layoutAudioTape: RelativeLayout = view.findViewById(R.id.layoutAudioTape)
    val msgTitle: TextView = view.findViewById(R.id.msgTitle)
    val audioTitle: TextView = view.findViewById(R.id.audioTitle)
    val imgAudioBg: ImageView = view.findViewById(R.id.imgAudioBg)
}
