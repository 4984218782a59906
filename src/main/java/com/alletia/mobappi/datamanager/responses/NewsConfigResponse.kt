/*
 * Carries three news display flags and parcels each as an int, 1 for true and 0 for false, read
 * back in the same order.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable

open class NewsConfigResponse(
        val hasCategories:Boolean,
        val isTabbarCategories: Boolean,
        val isCollection: Boolean
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasCategories) 1 else 0)
        parcel.writeInt(if (isTabbarCategories) 1 else 0)
        parcel.writeInt(if (isCollection) 1 else 0)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsConfigResponse> {
        override fun createFromParcel(parcel: Parcel): NewsConfigResponse {
            // Arguments are read in declaration order, hasCategories, isTabbarCategories,
            // isCollection, and any nonzero int counts as true.
            return NewsConfigResponse(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NewsConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

}
