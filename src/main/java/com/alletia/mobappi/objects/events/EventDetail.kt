/*
 * Carries an event's dates, images, optional place, text and links, and turns them into a Parcel
 * and back. The Parcel constructor reads each value in exactly the order writeToParcel writes it,
 * so a change to one must be mirrored in the other.
 */
package com.alletia.mobappi.objects.events

import android.os.Parcel
import android.os.Parcelable
import com.alletia.mobappi.datamanager.responses.BaseResponse

data class EventDetail(
    val arrayDate: List<ArrayDate>,
    val arrayImg: List<String>?,
    val place: Place?,
    val strHtmlDesc: String,
    val strSubtitle: String,
    val strTitle: String,
    val strTitleDate: String,
    val strTitleInfo: String?,
    val strUrlPublic: String,
    val strUrlShare: String?
) : BaseResponse(), Parcelable {
    /**
     * Non-null string fields are read with !!, so a parcel holding null in one of those positions
     * throws instead of building the object.
     */
    constructor(parcel: Parcel) : this(
            // Element count followed by each date written without a presence flag
            List(parcel.readInt()) { ArrayDate.CREATOR.createFromParcel(parcel) },
            parcel.createStringArrayList(),
            if (parcel.readInt() != 0) Place.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many dates follow. For example, two dates
        // write 2, then three strings for each date.
        parcel.writeInt(arrayDate.size)
        for (date in arrayDate) {
            date.writeToParcel(parcel, 0)
        }
        // A null list written here comes back as null from createStringArrayList.
        parcel.writeStringList(arrayImg)
        // A 1 or 0 flag goes before the place so the reader can tell a missing place from a
        // written one.
        if (place != null) {
            parcel.writeInt(1)
            place.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(strHtmlDesc)
        parcel.writeString(strSubtitle)
        parcel.writeString(strTitle)
        parcel.writeString(strTitleDate)
        parcel.writeString(strTitleInfo)
        parcel.writeString(strUrlPublic)
        parcel.writeString(strUrlShare)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventDetail> {
        override fun createFromParcel(parcel: Parcel): EventDetail {
            return EventDetail(parcel)
        }

        override fun newArray(size: Int): Array<EventDetail?> {
            return arrayOfNulls(size)
        }
    }
}
