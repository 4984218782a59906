/*
 * Describes a report category that is parsed from JSON and can also be passed between Android
 * components as a Parcel.
 */
package com.alletia.mobappi.datamanager.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportCategory(val id: Int, @SerializedName("strUrlImg") val urlImg: String?, @SerializedName("strTitle") val title: String, @SerializedName("strUrl") val url: String?) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and a null title fails
     * the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(urlImg)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this named companion as the required CREATOR field to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReportCategory> {
        override fun createFromParcel(parcel: Parcel): ReportCategory {
            return ReportCategory(parcel)
        }

        override fun newArray(size: Int): Array<ReportCategory?> {
            return arrayOfNulls(size)
        }
    }
}
