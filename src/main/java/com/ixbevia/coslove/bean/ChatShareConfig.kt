/*
 * Holds share settings: clipboard and guide text, guide and QR URLs, invite code and text, and
 * share title and description. All fields are mutable and stay null until they are assigned after
 * construction. The class implements Parcelable and overrides toString.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable

class ChatShareConfig : Parcelable {
    var clipboard: String? = null
    var guideText: String? = null
    var guideUrl: String? = null
    var inviteCode: String? = null
    var inviteText: String? = null
    var qrUrl: String? = null

    /**
     * Extra QR URLs for an AI group and a story, plus the title and description used for the share
     * card.
     */
    var aiGroupQrUrl: String? = null
    var shareTitle: String? = null
    var shareDesc: String? = null
    var storyQrUrl: String? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatShareConfig> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                readInt()
                ChatShareConfig()
            }

            override fun newArray(size: Int): Array<ChatShareConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "ChatShareConfig(clipboard=$clipboard, guideText=$guideText, guideUrl=$guideUrl, inviteCode=$inviteCode, inviteText=$inviteText, qrUrl=$qrUrl, aiGroupQrUrl=$aiGroupQrUrl, shareTitle=$shareTitle, shareDesc=$shareDesc)"
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
