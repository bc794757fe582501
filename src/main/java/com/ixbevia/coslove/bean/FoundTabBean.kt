/*
 * Describes a found tab with read-only fields and implements Parcelable so Android can carry it in
 * a Bundle or Intent. Reading from a Parcel is positional, so writeToParcel and the secondary
 * constructor must keep the same field order. CREATOR rebuilds instances through that constructor.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable

data class FoundTabBean(
    val alias: String? = null,
    val defaultStatus: Int? = null,
    val id: String? = null,
    val name: String? = null,
    val positionId: Int? = null,
    val url: String? = null,
    val ruleType: Int = 1
) : Parcelable {
    // Nullable ints are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * The order here must match the constructor's reads: defaultStatus = 5 writes 1 then 5, while
     * null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        if (defaultStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultStatus)
        }
        parcel.writeString(id)
        parcel.writeString(name)
        if (positionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positionId)
        }
        parcel.writeString(url)
        parcel.writeInt(ruleType)
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<FoundTabBean> {
        override fun createFromParcel(parcel: Parcel): FoundTabBean {
            return FoundTabBean(parcel)
        }

        override fun newArray(size: Int): Array<FoundTabBean?> {
            return arrayOfNulls(size)
        }
    }
}
