/*
 * Describes a menu layout received as JSON, with a type, an image URL, a count and menu modules.
 * It parcels itself so it can be passed between Android components. writeToParcel and
 * createFromParcel share one fixed field order, so a field added to one needs the same slot in the
 * other.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alletia.mobappi.objects.smenu.MenuModule

class MenuConfiguration : BaseResponse(), Parcelable {

    /**
     * Gson reads the JSON key strType here; without that key the value stays homescreen.
     */
    @SerializedName("strType")
    var type: String = "homescreen"

    @SerializedName("strUrlImg")
    var urlImage: String? = null

    var total: Int = 0

    @SerializedName("array")
    var menuItems: List<MenuModule> = emptyList()

    /**
     * True only for the exact type string leftfolded; every other type, the default included, is
     * not a side menu.
     */
    val isSideMenu: Boolean
        get() = "leftfolded" == type

    override fun toString(): String {
        return "SMenuListResponse(type='$type', urlImage=$urlImage, total=$total, menuItems=$menuItems) ${super.toString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker, then every received field; createFromParcel reads them in this order.
        parcel.writeInt(1)
        parcel.writeString(result)
        parcel.writeString(message)
        parcel.writeString(type)
        parcel.writeString(urlImage)
        parcel.writeInt(total)
        parcel.writeTypedList(menuItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuConfiguration> {
        override fun createFromParcel(parcel: Parcel): MenuConfiguration? {
            // A 0 marker gives null; any other value gives an instance with the parcelled values.
            return if (parcel.readInt() == 0) null else MenuConfiguration().apply {
                // For result and type, a null read keeps the value the new instance already holds.
                result = parcel.readString() ?: result
                message = parcel.readString()
                type = parcel.readString() ?: type
                urlImage = parcel.readString()
                total = parcel.readInt()
                // A missing list becomes empty and null entries are dropped, so menuItems never
                // holds null.
                menuItems = parcel.createTypedArrayList(MenuModule.CREATOR)?.filterNotNull() ?: emptyList()
            }
        }

        override fun newArray(size: Int): Array<MenuConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
