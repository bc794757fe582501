/* Stand-in for Mojito's Kotlin extensions (net.mikaelzero.mojito.ext), which Maven Central does not serve:
   opens the full-screen viewer from a list's image. */
package net.mikaelzero.mojito.ext

import android.graphics.Rect
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.ui.ImageViewerDialog

fun RecyclerView.mojito(@IdRes imageViewId: Int, builder: MojitoBuilder.() -> Unit) {
    val config = MojitoBuilder().apply(builder)
    if (config.urls.isEmpty()) return
    val page = if (config.urls.size == 1) 0 else config.position.coerceIn(0, config.urls.size - 1)
    val source = findViewHolderForAdapterPosition(config.position)?.itemView
        ?.findViewById<View>(imageViewId)
        ?.let { view -> Rect().takeIf { view.getGlobalVisibleRect(it) } }
    ImageViewerDialog(context, config.urls.toList(), page, source).show()
}
