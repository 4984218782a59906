/*
 * Carries the user id returned by a phone check and lets Android parcel it as a single int.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable

data class GetDateCheckPhoneResponse(val idUser: Int) : BaseResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idUser)
    }

    /**
     * Zero, since the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDateCheckPhoneResponse> {
        override fun createFromParcel(parcel: Parcel): GetDateCheckPhoneResponse {
            // Reads back the one int that writeToParcel wrote, as idUser.
            return GetDateCheckPhoneResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<GetDateCheckPhoneResponse?> {
            return arrayOfNulls(size)
        }
    }

}
