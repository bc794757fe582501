/* Stand-in for Mojito's GlideImageLoader (net.mikaelzero.mojito), which Maven Central does not serve:
   loads viewer images through Glide. */
package net.mikaelzero.mojito.loader.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.mikaelzero.mojito.loader.ImageLoader

class GlideImageLoader private constructor(private val context: Context) : ImageLoader {
    override fun loadImage(imageView: ImageView, url: String) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        fun with(context: Context): GlideImageLoader = GlideImageLoader(context.applicationContext ?: context)
    }
}
