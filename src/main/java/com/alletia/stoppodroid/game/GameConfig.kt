/*
 * Holds a game's welcome and thanks messages and its list of clues. Each Clue carries a latitude
 * and longitude, an order number and four texts. A Clue can be parcelled and compared, but
 * GameConfig itself cannot be parcelled. Sorting clues puts them in ascending order value.
 */
package com.alletia.stoppodroid.game

import android.os.Parcel
import android.os.Parcelable

data class GameConfig(val strWelcomeMsg: String, val strThanksMsg: String, val clues: List<Clue>) {
    class Clue(val lat: Double, val lon: Double, val order: Int, val strDesc: String, val strQR: String, val strTitleItem: String, val strDescItem: String)
        : Parcelable, Comparable<Clue> {
        /**
         * Reads in writeToParcel's order: two doubles, one int, then four strings. A null string
         * throws here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            parcel.writeInt(order)
            parcel.writeString(strDesc)
            parcel.writeString(strQR)
            parcel.writeString(strTitleItem)
            parcel.writeString(strDescItem)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The sign of the difference decides the result. For example, orders 2 and 5 give -3, so
         * the clue with order 2 sorts first.
         */
        override fun compareTo(other: Clue): Int {
            return order - other.order
        }

        /**
         * Lets Android rebuild clues and clue arrays from a parcel through the static CREATOR
         * field.
         */
        companion object CREATOR : Parcelable.Creator<Clue> {
            override fun createFromParcel(parcel: Parcel): Clue {
                return Clue(parcel)
            }

            override fun newArray(size: Int): Array<Clue?> {
                return arrayOfNulls(size)
            }
        }

    }
}
