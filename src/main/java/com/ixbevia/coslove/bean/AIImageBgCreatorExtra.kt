/*
 * Optional text fields for a background-image creation task, all null by default.
 */
package com.ixbevia.coslove.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, letting instances travel in a Bundle.
 */
@Parcelize
data class AIImageBgCreatorExtra(
    var id: String? = null,
    var taskNo: String? = null,
    var tittle: String? = null,
    var brief: String? = null,
    var serialNum: String? = null,
    var chapterTitle: String? = null,
    var content: String? = null,
    var prologue: String? = null,
    var useInputDesc: String? = null
): Parcelable
