/*
 * Models a category row keyed by id, filled from JSON through its Gson names, with a local
 * isSelected flag that has no JSON name. As a data class, its equality compares id, title and
 * isSelected. It is Parcelable: the private constructor reads id, title, then an int for
 * isSelected, matching the order writeToParcel writes.
 */
package com.alletia.mobappi.datamanager.room.airlaunch.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
data class AirlaunchCategory(
    @PrimaryKey
    @SerializedName("id") val id: String,
    @SerializedName("strTitle") val title: String,
    var isSelected: Boolean
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            // Written as 1 or 0; any non-zero value read back becomes true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirlaunchCategory> {
        override fun createFromParcel(parcel: Parcel): AirlaunchCategory {
            return AirlaunchCategory(parcel)
        }

        override fun newArray(size: Int): Array<AirlaunchCategory?> {
            return arrayOfNulls(size)
        }
    }

}
