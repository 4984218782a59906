/*
 * Holds a location, meaning its coordinates plus address, contact and title strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator reads them back in exactly that order, so both lists must change together.
 */
package com.alletia.mobappi.objects.events

import android.os.Parcel
import android.os.Parcelable

data class Place(val id: Int,
                 val lat: Double,
                 val lon: Double,
                 val strAddress: String,
                 val strCP: String,
                 val strCity: String,
                 val strMail: String,
                 val strTitle: String,
                 val strTitlePlace: String,
                 val strUrl: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeDouble(lat)
        writeDouble(lon)
        writeString(strAddress)
        writeString(strCP)
        writeString(strCity)
        writeString(strMail)
        writeString(strTitle)
        writeString(strTitlePlace)
        writeString(strUrl)
    }

    class Creator : Parcelable.Creator<Place> {
        /**
         * Every field is a non-null String, so each readString is expected to return a value; the
         * !! throws if the parcel holds null there.
         */
        override fun createFromParcel(source: Parcel): Place = Place(
                source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
        )

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = Creator()
    }
}
