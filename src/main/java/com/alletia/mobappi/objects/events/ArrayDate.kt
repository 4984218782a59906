/*
 * Holds three nullable date strings and moves them through an Android Parcel. The Parcel
 * constructor reads them in the same end, start, date order that writeToParcel writes them.
 */
package com.alletia.mobappi.objects.events

import android.os.Parcel
import android.os.Parcelable

data class ArrayDate(var strDateEnd: String?,
                     var strDateStart: String?,
                     val strDate: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Changing this order without changing the Parcel constructor would swap fields on read,
        // for example putting the start date into strDateEnd.
        parcel.writeString(strDateEnd)
        parcel.writeString(strDateStart)
        parcel.writeString(strDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArrayDate> {
        override fun createFromParcel(parcel: Parcel): ArrayDate {
            return ArrayDate(parcel)
        }

        override fun newArray(size: Int): Array<ArrayDate?> {
            return arrayOfNulls(size)
        }
    }


}
