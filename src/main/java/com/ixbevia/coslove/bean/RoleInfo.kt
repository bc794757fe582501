/*
 * Holds a role's display data as six nullable strings and makes it Parcelable so it can be passed
 * between Android components.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable

public data class RoleInfo(
    var avatar: String? = null,
    var avatarUrl: String? = null,
    var id: String? = null,
    var isExclusive: String? = null,
    var nickname: String? = null,
    var role: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores no field names, so createFromParcel must read the strings back in exactly this
     * order; reordering one side alone would swap values.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(this.avatar)
        out.writeString(this.avatarUrl)
        out.writeString(this.id)
        out.writeString(this.isExclusive)
        out.writeString(this.nickname)
        out.writeString(this.role)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleInfo> = object : Parcelable.Creator<RoleInfo> {
            override fun createFromParcel(parcel: android.os.Parcel): RoleInfo {

                return RoleInfo(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString()
                )
            }

            // Gives a null-filled array of the requested size.
            override fun newArray(size: Int): Array<RoleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
