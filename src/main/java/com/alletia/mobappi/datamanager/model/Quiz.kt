/*
 * Quiz model read through Gson, where SerializedName maps the str-prefixed JSON keys, and made
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * since a Parcel hands values back strictly by position.
 */
package com.alletia.mobappi.datamanager.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Quiz(
        val id: Int,
        @SerializedName("strTitle") val title: String,
        @SerializedName("strDesc") val description: String,
        @SerializedName("strUrlImg") val urlImg: String,
        val isActive: Boolean,
        val isRandomOrder: Boolean,
        val numParticipants: Int,
        val order: Int,
        var isAnswered: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(urlImg)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any non-zero value
        // as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isRandomOrder) 1 else 0)
        parcel.writeInt(numParticipants)
        parcel.writeInt(order)
        parcel.writeInt(if (isAnswered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quiz> {
        override fun createFromParcel(parcel: Parcel): Quiz {
            return Quiz(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Quiz?> {
            return arrayOfNulls(size)
        }
    }
}
