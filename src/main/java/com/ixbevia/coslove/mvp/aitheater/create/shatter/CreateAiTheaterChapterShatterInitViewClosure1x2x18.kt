/*
 * Click handler that lets the user set one chapter's background image, either by AI generation or
 * by local upload. It opens ChooseImgDialog seeded with the chapter's current bgUrl and wires two
 * callbacks. The AI path checks that the chapter has text and then hands off to the activity. The
 * upload path writes the picked URL straight into the model and redraws only this row. The
 * holder's modelPosition is read when each callback runs, not when the handler is built.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.bean.JsCutOptionBean
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.storychat.create.ChooseImgDialog
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl
import com.hjq.toast.ToastUtils

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x18(
    private val shatter: CreateAiTheaterChapterShatter,
    private val model: CreateAiTheaterChapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
) : (LinearLayout) -> kotlin.Unit {
    override fun invoke(it: LinearLayout) {
        // Unlike the later `act?.run`, this `!!` throws at click time if the activity is gone.
        ChooseImgDialog(shatter.act!!, model.bgUrl).run {
            this.onAiCreate = setOnAiCreate@{
                // Summary is checked before title, so when both are empty only the summary toast
                // appears and nothing is reported.
                if (this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.model.plotSummary.isNullOrEmpty()) {
                    ToastUtils.show("请补充章节纲要")
                    return@setOnAiCreate
                }
                if (this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.model.title.isNullOrEmpty()) {
                    ToastUtils.show("请补充章节标题")
                    return@setOnAiCreate
                }
                reportEvent(
                    "click",
                    "select_theatre_picture",
                    "theater_creation",
                    arrayOf("use_scenario", "chapter_background", "picture_type", "ai_generation")
                )

                // If the activity is null by the time the AI option is chosen, the request is
                // silently skipped after the event was already reported.
                shatter.act?.run {
                    // The second argument is the zero-based row position plus one, so the row at
                    // position 0 sends 1. Null title and summary become empty strings, though the
                    // checks above have already rejected null and empty.
                    this.createBgAiImage(
                        this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.model.localToken,
                        this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.holder.modelPosition + 1,
                        this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.model.title ?: "",
                        this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.model.plotSummary ?: "",
                        ""
                    )

                }
            }
            this.onLocalUpload = setOnLocalUpload@{
                reportEvent(
                    "click",
                    "select_theatre_picture",
                    "theater_creation",
                    arrayOf("use_scenario", "chapter_background", "picture_type", "local_upload")
                )
                // At most one image is requested. The result callback only acts on a non-empty
                // list, so a cancelled pick leaves the model untouched.
                PhotoAlbum.from(
                    shatter.act, PhotoAlbumImpl.Config().count(1).autoCut(true)
                        .setNeedCompress(false).jsCutOptionBean(
                            JsCutOptionBean(2, 3)
                        ).needMainThreadCallBack(true)
                ).jump { urls: List<String> ->
                    if (urls.isNotEmpty()) {
                        // Only the first URL is kept, and notifyItemChanged rebinds just this row
                        // so it shows the new background.
                        this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.model.bgUrl = urls[0]
                        this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.adapter.notifyItemChanged(
                            this@CreateAiTheaterChapterShatterInitViewClosure1x2x18.holder.modelPosition
                        )
                    }
                }
            }
            show()
        }
    }
}
