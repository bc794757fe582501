package com.ixbevia.coslove.utils.exposure.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixbevia.coslove.utils.exposure.IProvideExposureData

/**
 * A LinearLayout item root that carries the data reported when it is exposed.
 */
class ExposureLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IProvideExposureData {

    /**
     * This is bound with the item, and null means no tracking. A value unequal to the last one
     * ends that exposure and starts a new one.
     */
    private var exposureBindData: Any? = null

    fun setExposureBindData(data: Any?) {
        exposureBindData = data
    }

    override fun provideData(): Any? = exposureBindData
}
