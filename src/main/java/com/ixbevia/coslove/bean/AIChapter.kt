/*
 * Parcelable chapter record whose fields are all nullable and default to null. It overrides the
 * generated equality but keeps the data-class hashCode over the same ten properties, so equal
 * chapters also hash equally.
 */
package com.ixbevia.coslove.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChapter(
    val bgMusicUrl: String? = null,
    val bgUrl: String? = null,
    val id: String? = null,
    val isDisplayTask: Boolean? = null,
    val isUnlock: Boolean? = null,
    val maxPlotCount: Int? = null,
    val orderNum: Int? = null,
    val plotSummary: String? = null,
    val taskSuccessFactor: String? = null,
    val title: String? = null
) : Parcelable {

    // Compares exact runtime classes rather than using instanceof
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This rejects null and any other type. The class is final as a data class, so the check
        // matches an is-test.
        if (javaClass != other?.javaClass) return false

        // After this cast, the comparisons below read the other chapter's fields directly.
        other as AIChapter

        // The == checks are null-aware: two null fields count as equal, and null versus a value
        // does not.
        if (bgMusicUrl != other.bgMusicUrl) return false
        if (bgUrl != other.bgUrl) return false
        if (id != other.id) return false
        if (isDisplayTask != other.isDisplayTask) return false
        if (isUnlock != other.isUnlock) return false
        if (maxPlotCount != other.maxPlotCount) return false
        if (orderNum != other.orderNum) return false
        if (plotSummary != other.plotSummary) return false
        if (taskSuccessFactor != other.taskSuccessFactor) return false
        if (title != other.title) return false

        return true
    }
}
