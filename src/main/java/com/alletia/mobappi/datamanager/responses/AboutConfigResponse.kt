/*
 * Holds the about and contact flags and titles from a response, and lets them be passed between
 * Android components as a Parcel. The parcel constructor and writeToParcel must handle the same
 * fields in the same order, or values land in the wrong properties.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable

data class AboutConfigResponse(
        val isAboutAvailable: Boolean,
        val isAboutFirst: Boolean,
        val isContactAvailable: Boolean,
        val strAboutTitle: String,
        val strContactTitle: String
) : BaseResponse(), Parcelable {
    /**
     * Reads three ints then two strings, matching the write order; any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 so the constructor can read them back with readInt.
        parcel.writeInt(if (isAboutAvailable) 1 else 0)
        parcel.writeInt(if (isAboutFirst) 1 else 0)
        parcel.writeInt(if (isContactAvailable) 1 else 0)
        parcel.writeString(strAboutTitle)
        parcel.writeString(strContactTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs in order to rebuild
         * instances from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AboutConfigResponse> {
            override fun createFromParcel(parcel: Parcel): AboutConfigResponse = AboutConfigResponse(parcel)
            override fun newArray(size: Int): Array<AboutConfigResponse?> = arrayOfNulls(size)
        }
    }
}
