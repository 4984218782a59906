/*
 * Holds one menu module's id, title, two web-service URLs, module type and optional image URL,
 * with Gson mapping the str-prefixed JSON keys onto these properties. It is Parcelable:
 * writeToParcel emits a marker int and then the fields, and CREATOR reads them back in the same
 * order, so the two methods must change together. equals and hashCode both cover all six
 * properties, so equal modules hash alike.
 */
package com.alletia.mobappi.objects.smenu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Contains module information for menu generation
 */
class MenuModule : Parcelable {

    /** Module id */
    var id: Int = -1

    /** String title */
    @SerializedName("strTitle")
    var title: String = ""

    /** String url WebService */
    @SerializedName("strUrlWS")
    var urlWS: String = ""

    /** String url WebService App */
    @SerializedName("strUrlWSApp")
    var urlWSApp: String = ""

    /** String module type */
    @SerializedName("strModule")
    var module: String = ""

    /** String url image */
    @SerializedName("strUrlImg")
    var urlImage: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker int, then every field; the creator reads them back in this order.
        dest.writeInt(1)
        // urlImage is the only nullable field; the other strings are written as they are and read
        // back with an empty-string fallback.
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(urlWS)
        dest.writeString(urlWSApp)
        dest.writeString(module)
        dest.writeString(urlImage)
    }

    override fun toString(): String {
        return "MenuItem(id=$id, title='$title', urlWS='$urlWS', urlWSApp='$urlWSApp', module='$module', urlImage=$urlImage)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as MenuModule

        if (id != other.id) return false
        if (title != other.title) return false
        if (urlWS != other.urlWS) return false
        if (urlWSApp != other.urlWSApp) return false
        if (module != other.module) return false
        if (urlImage != other.urlImage) return false

        return true
    }

    /**
     * Folds the same six fields that equals compares with the usual 31 multiplier; a null urlImage
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + urlWS.hashCode()
        result = 31 * result + urlWSApp.hashCode()
        result = 31 * result + module.hashCode()
        result = 31 * result + (urlImage?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<MenuModule?> {
        override fun createFromParcel(parcel: Parcel): MenuModule? {
            // A non-zero marker yields a MenuModule with the parcelled values; zero yields null.
            return if (parcel.readInt() != 0) MenuModule().apply {
                id = parcel.readInt()
                // A null read from the parcel becomes "" so the non-null properties stay non-null,
                // while urlImage keeps a null as null.
                title = parcel.readString() ?: ""
                urlWS = parcel.readString() ?: ""
                urlWSApp = parcel.readString() ?: ""
                module = parcel.readString() ?: ""
                urlImage = parcel.readString()
            } else null
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel fills when
         * reading arrays of modules.
         */
        override fun newArray(size: Int): Array<MenuModule?> {
            return arrayOfNulls<MenuModule>(size)
        }
    }
}
