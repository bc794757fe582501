package com.ixbevia.coslove.mvp.aitheater.play.conversation

import androidx.recyclerview.widget.RecyclerView

/**
 * Decoration of the choice list; it keeps the default item offsets, like the choice list of the
 * classic theater.
 */
class ChoiceItemDecoration : RecyclerView.ItemDecoration()
