/*
 * Handles a finished crop. In public mode it opens the activity's public dialog with the cropped
 * string. Otherwise it uploads a non-public background and hands the returned bean to
 * doForFinishedCut.
 */
package com.ixbevia.coslove.mvp.bg

import com.ixbevia.coslove.bean.ImageBg

internal class EditBgActivityCropAndSavedImageOnBitmapCroppedClosure1x1(
    private val activity: EditBgActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (activity.publicType) {
            activity.showPublicDialog(it)
        } else {
            activity.viewModel?.upLoadBg(
                false,
                activity.role,
                activity.aiGroupId,
                activity.outputFilePath,
                object : EditBgVM.CallBack {
                    override fun success(bean: ImageBg?) {
                        activity.doForFinishedCut(bean)
                    }

                    override fun fail() {

                    }
                }
            )
        }
    }
}
