/*
 * Carries a user id with its User object, parcelled as an int and then a generic value.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.alletia.mobappi.datamanager.model.User

data class GetDateUserResponse(val idUser: Int, val user: User) : BaseResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idUser)
        // writeValue tags the value with its type so that readValue can rebuild it.
        parcel.writeValue(user)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDateUserResponse> {
        override fun createFromParcel(parcel: Parcel): GetDateUserResponse {
            // The User class loader lets readValue build that type; the cast throws if the slot
            // held null.
            return GetDateUserResponse(parcel.readInt(), parcel.readValue(User::class.java.classLoader) as User)
        }

        override fun newArray(size: Int): Array<GetDateUserResponse?> {
            return arrayOfNulls(size)
        }
    }

}
