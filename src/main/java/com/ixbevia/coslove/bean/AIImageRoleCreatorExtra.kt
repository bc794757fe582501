/*
 * Carries nine role-creation strings between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and createFromParcel reads them back by position in that
 * same order, so both lists must change together.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable

data class AIImageRoleCreatorExtra(
    var id: String? = null,
    var taskNo: String? = null,
    var role: String? = null,
    var roleName: String? = null,
    var tittle: String? = null,
    var brief: String? = null,
    var content: String? = null,
    var useInputDesc: String? = null,
    var playRoleSetting: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIImageRoleCreatorExtra> {
            override fun createFromParcel(source: Parcel): AIImageRoleCreatorExtra {
                // Arguments map by position to the constructor. The final read uses !!, which
                // relies on the value written from the non-nullable playRoleSetting.
                return AIImageRoleCreatorExtra(
                    source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AIImageRoleCreatorExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(taskNo)
        dest.writeString(role)
        dest.writeString(roleName)
        dest.writeString(tittle)
        dest.writeString(brief)
        dest.writeString(content)
        dest.writeString(useInputDesc)
        // Because playRoleSetting is non-nullable, this last string is never null.
        dest.writeString(playRoleSetting)
    }
}
