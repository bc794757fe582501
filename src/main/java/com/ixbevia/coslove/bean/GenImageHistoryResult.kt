/*
 * Parcelable result holding image strings, an optional queuing value and a status, written to and
 * read from the parcel by hand in the same fixed order.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable

data class GenImageHistoryResult(
    val images: List<String>? = null,
    val queuing: Int? = null,
    val status: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(images)
        // presence flag for the nullable queuing value
        if (queuing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(queuing)
        }
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenImageHistoryResult> {
        /**
         * Reads the fields in the order writeToParcel wrote them: list, presence flag, queuing,
         * status. A flag of 0 gives null and skips the queuing read, so status comes next.
         */
        override fun createFromParcel(parcel: Parcel): GenImageHistoryResult {
            return GenImageHistoryResult(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GenImageHistoryResult?> {
            return arrayOfNulls(size)
        }
    }


}
