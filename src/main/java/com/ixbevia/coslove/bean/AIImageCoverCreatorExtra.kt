/*
 * Fields for a cover-image creation task; role has no default, so every construction must supply
 * it.
 */
package com.ixbevia.coslove.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIImageCoverCreatorExtra(
    var id: String? = null,
    var taskNo: String? = null,
    var role: String,
    var tittle: String? = null,
    var brief: String? = null,
    var useInputDesc: String? = null
): Parcelable
