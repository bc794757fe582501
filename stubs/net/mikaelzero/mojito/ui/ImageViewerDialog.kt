/* Stand-in for Mojito's viewer screen (net.mikaelzero.mojito), which Maven Central does not serve:
   a full-screen dialog paging through the images; a tap closes it. */
package net.mikaelzero.mojito.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.mikaelzero.mojito.Mojito

class ImageViewerDialog(
    context: Context,
    private val urls: List<String>,
    private val startPosition: Int,
    private val sourceRect: Rect?
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val pager = ViewPager2(context)

    init {
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = PageAdapter()
        pager.setCurrentItem(startPosition, false)
        setContentView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun show() {
        super.show()
        val source = sourceRect ?: return
        pager.post {
            if (pager.width == 0 || pager.height == 0) return@post
            pager.scaleX = source.width() / pager.width.toFloat()
            pager.scaleY = source.height() / pager.height.toFloat()
            pager.translationX = source.exactCenterX() - pager.width / 2f
            pager.translationY = source.exactCenterY() - pager.height / 2f
            pager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start()
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = Mojito.imageViewLoadFactory?.createImageView(parent.context)
                ?: ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A tap dismisses the dialog at once, with no animation back to sourceRect. Mojito
            // animates the image back to its source when the viewer closes.
            imageView.setOnClickListener { dismiss() }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView as ImageView
            imageView.scaleX = 1f
            imageView.scaleY = 1f
            imageView.translationX = 0f
            imageView.translationY = 0f
            val loader = Mojito.imageLoader
                ?: throw IllegalStateException("Mojito.initialize(imageLoader, imageViewLoadFactory) has not been called")
            loader.loadImage(imageView, urls[position])
        }

        override fun getItemCount(): Int = urls.size
    }
}
