/*
 * Carries a timetable string and a categories flag, parcelled as a string and then an int, so
 * createFromParcel must read them in that order.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable

data class GetDateConfigResponse(val strTimetable: String, val hasCategories:Boolean) : BaseResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strTimetable)
        // The flag is stored as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        parcel.writeInt(if (hasCategories) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDateConfigResponse> {
        override fun createFromParcel(parcel: Parcel): GetDateConfigResponse {
            // The !! throws if the string slot holds null.
            return GetDateConfigResponse(parcel.readString()!!, parcel.readInt() !=0)
        }

        override fun newArray(size: Int): Array<GetDateConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

}
