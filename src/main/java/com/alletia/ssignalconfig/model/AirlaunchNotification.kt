/*
 * One notification that serves as a Room row in the notifications table, as a Gson target whose
 * JSON keys differ from the property names, and as a Parcelable passed between Android components.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so adding or
 * reordering a property means changing both together. The date stays a string, stored under the
 * airlaunchDate column, and is parsed only when getDateObject is called.
 */
package com.alletia.ssignalconfig.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

@Entity(tableName = "notifications")
class AirlaunchNotification(
    @PrimaryKey
    @SerializedName("nid") val id: String,
    @SerializedName("strDesc") val descripcio: String,
    @SerializedName("strTitle") val title: String,
    @ColumnInfo(name = "airlaunchDate")
    @SerializedName("strDate") val date: String,
    @SerializedName(value = "strCode") val code: String,
    @SerializedName(value = "strValue") val value: String,
    @SerializedName("strUrlImg") val urlImg: String,
    var isNew: Boolean
) : Parcelable {
    /**
     * Each readString is forced non-null, so a parcel that holds a null string throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun toString(): String {
        return "AirlaunchNotification(id='$id', descripcio='$descripcio', title='$title', date='$date', code='$code', value='$value', urlImg='$urlImg', isNew=$isNew)"
    }

    /**
     * Parses with the pattern yyyyMMddHHmmss, and returns the current time whenever toDate yields
     * null.
     */
    fun getDateObject(): Date {
        return date.toDate("yyyyMMddHHmmss") ?: Date()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(descripcio)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(code)
        parcel.writeString(value)
        parcel.writeString(urlImg)
        // isNew is written as an int, 1 or 0, which the constructor decodes with readInt() != 0.
        parcel.writeInt(if (isNew) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds notifications
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AirlaunchNotification> {
        override fun createFromParcel(parcel: Parcel): AirlaunchNotification {
            return AirlaunchNotification(parcel)
        }

        override fun newArray(size: Int): Array<AirlaunchNotification?> {
            return arrayOfNulls(size)
        }
    }

}
