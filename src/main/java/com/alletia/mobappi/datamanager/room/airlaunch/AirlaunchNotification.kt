/*
 * Models a notification as a Room row keyed by id, filled from JSON through the Gson names, and
 * passed between Android components as a Parcelable. The private Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them, and CREATOR is how Android rebuilds
 * instances from a Parcel. isNew has no JSON name and is kept locally with the row.
 */
package com.alletia.mobappi.datamanager.room.airlaunch

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
class AirlaunchNotification(
    @PrimaryKey
    @SerializedName("nid") val id: String,
    @SerializedName("strDesc") val descripcio: String,
    @SerializedName("strTitle") val title: String,
    @SerializedName("strDate") val date: String,
    @SerializedName("strCode") val code: String,
    @SerializedName("strValue") val value: String,
    @SerializedName("strUrlImg") val urlImg: String,
    var isNew: Boolean
) : Parcelable {
    /**
     * Each readString result is asserted non-null, so a parcel that holds a null string makes this
     * throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(descripcio)
            writeString(title)
            writeString(date)
            writeString(code)
            writeString(value)
            writeString(urlImg)
            // true is written as 1 and false as 0; the reading side treats any non-zero value as
            // true.
            writeInt(if (isNew) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirlaunchNotification> {
        override fun createFromParcel(parcel: Parcel): AirlaunchNotification {
            return AirlaunchNotification(parcel)
        }

        override fun newArray(size: Int): Array<AirlaunchNotification?> {
            return arrayOfNulls(size)
        }
    }

}
