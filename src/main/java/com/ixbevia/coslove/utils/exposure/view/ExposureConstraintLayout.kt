package com.ixbevia.coslove.utils.exposure.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbevia.coslove.utils.exposure.IProvideExposureData

/**
 * A ConstraintLayout item root that carries the data reported when it is exposed.
 */
class ExposureConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProvideExposureData {

    /**
     * This is set when the item is bound, and null keeps the item out of exposure tracking. A new
     * unequal value ends the previous exposure at the next check.
     */
    private var exposureBindData: Any? = null

    fun setExposureBindData(data: Any?) {
        exposureBindData = data
    }

    override fun provideData(): Any? = exposureBindData
}
