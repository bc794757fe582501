/*
 * Makes a gift record passable through an Android Parcel: writeToParcel writes its eight
 * properties in a fixed order, and Creator reads them back in that same order.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftItemBean(
    var id: String? = null,
    var name: String? = null,
    var url: String? = null,
    var type: Int = 1,
    var resultUrl: String? = null,
    var resultType: Int = 1,
    var intimacy: Int = 0 , //亲密度
    var stone: Int = 0//钻石数量

) : Parcelable {
    /**
     * The write order is the parcel's layout, so any change here must be made in createFromParcel
     * as well.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(url)
        out.writeInt(type)
        out.writeString(resultUrl)
        out.writeInt(resultType)
        out.writeInt(intimacy)
        out.writeInt(stone)
    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<GiftItemBean> {
        override fun createFromParcel(source: Parcel): GiftItemBean {
            // Values are read by position into the constructor parameters, so their types and
            // order must match the sequence in writeToParcel.
            return GiftItemBean(source.readString(),source.readString(),source.readString(),source.readInt(),source.readString(),source.readInt(),source.readInt(),source.readInt())
        }

        override fun newArray(size: Int): Array<GiftItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftItemBean> = Creator()
    }

}
