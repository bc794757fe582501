/*
 * Chat message model carrying an id, question and answer text, a status, an example group index,
 * delete-selection UI flags, and the answerer's avatar and names. It is both Serializable and
 * Parcelable. writeToParcel and CREATOR must keep the same field order and encoding. deepCopy
 * builds a partial copy.
 */
package com.ixbevia.coslove.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ChatMessageBean(
        var msgId: String,
        var question: String? = null,
        var answer: String? = null,
        var status: Int? = null,
        var exampleGroupIndex: Int? = null,
        var deleteChecked: Boolean? = null,
        var showCheckbox: Boolean? = null,
        var answerAvatar: String? = null,
        var answerName: String? = null,
        var answerNickName: String? = null,
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatMessageBean> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads the fields in the same order writeToParcel writes them, and msgId must be
                // non-null. Each nullable Int or Boolean first reads a presence flag, then reads
                // the value only when that flag is 1.
                ChatMessageBean(readString()!!,
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0,
                        readString(),
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<ChatMessageBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies msgId, question, answer, status and exampleGroupIndex. The checkbox flags, avatar
         * and names in the copy take their null defaults.
         */
        fun deepCopy(chatMessageBean: ChatMessageBean): ChatMessageBean {
            return ChatMessageBean(chatMessageBean.msgId,
                    chatMessageBean.question,
                    chatMessageBean.answer,
                    chatMessageBean.status,
                    chatMessageBean.exampleGroupIndex
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) = with(parcel) {
        writeString(msgId)
        writeString(question)
        writeString(answer)
        // A nullable number is written as a flag followed by the value: status 3 writes 1, 3,
        // while null writes only 0.
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status!!)
        }
        if (exampleGroupIndex == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(exampleGroupIndex!!)
        }
        // A Boolean is written as 1 or 0 after the flag, so false writes 1, 0 and reads back as
        // false rather than null.
        if (deleteChecked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (deleteChecked == true) 1 else 0)
        }
        if (showCheckbox == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (showCheckbox == true) 1 else 0)
        }
        writeString(answerAvatar)
        writeString(answerName)
        writeString(answerNickName)
    }

}
