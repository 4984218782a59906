/*
 * Lists place details, each row showing the title, city, address and, when a user location is
 * known, the distance to the place. The row also has mail, phone, web and map buttons that call
 * the constructor callbacks. setItems updates the list through DiffUtil, matching rows by id.
 * Setting userLocation rebinds every row, because distance is not part of the diff. The mail,
 * phone and web buttons are hidden when the place has no matching data.
 */
package com.alletia.mobappi.adapters.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowPlaceDetailBinding
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.objects.distance
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible

class PlacesAdapter(private val onItemClick: (item: PlaceDetailResponse) -> Unit,
                    private val onMailClick: (mail: String) -> Unit,
                    private val onPhoneClick: (phone: String) -> Unit,
                    private val onLocationClick: (lat: Double, lon: Double) -> Unit,
                    private val onWebclick: (url: String) -> Unit): RecyclerView.Adapter<PlacesAdapter.ViewHolder>() {

    private val mItems = ArrayList<PlaceDetailResponse>()

    val items: List<PlaceDetailResponse>
        get() = mItems

    var userLocation: LatLng? = null
        /**
         * The coordinates of the user current location. Setting it refreshes the list so the
         * distances shown are recalculated.
         */
        set(value) {
            field = value
            // A full refresh is used because the items themselves don't change here, only the
            // reference point, so the diff callback would report no difference.
            notifyDataSetChanged()
        }


    fun setItems(items: List<PlaceDetailResponse>) {
        // The diff is computed before mItems is cleared, since the callback reads mItems itself as
        // the old list.
        val result = DiffUtil.calculateDiff(PlaceDetailResponseDiffCallback(this.mItems, items))
        mItems.clear()
        mItems.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    interface PlaceDetailResponseListener {
        fun onClick(item: PlaceDetailResponse)
    }

    inner class PlaceDetailResponseDiffCallback constructor(private val oldList: List<PlaceDetailResponse>, private val newList: List<PlaceDetailResponse>): DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Coordinates, mail and phone lists are not compared. A change only in those keeps the
            // old row content until something else rebinds it, such as setting userLocation.
            return oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle &&
                    oldList[oldItemPosition].strUrl == newList[newItemPosition].strUrl &&
                    oldList[oldItemPosition].strAddress == newList[newItemPosition].strAddress &&
                    oldList[oldItemPosition].strCity == newList[newItemPosition].strCity &&
                    oldList[oldItemPosition].strCP == newList[newItemPosition].strCP

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = DataBindingUtil.inflate<RowPlaceDetailBinding>(LayoutInflater.from(parent.context),R.layout.row_place_detail, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }



    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]


    inner class ViewHolder(val b: RowPlaceDetailBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: PlaceDetailResponse) = with(b) {

            // The place's point is used only for the distance calculation below.
            val location = LatLng(item.lat, item.lon)

            title.text = item.strTitle
            city.text = item.strCity
            address.text = item.strAddress

            // Show the distance between this place and the user's location, formatted in Km.
            userLocation?.let {
                // The result is divided by 1000 and shown with two decimals, so 1534.0 becomes
                // "1.53 Km". String.format uses the default locale, so the decimal separator can
                // be a comma. When userLocation is null, the text is left untouched.
                distance.text = String.format("%.2f Km", location.distance(it) / 1000)
            }

            // Only the first mail entry is used. The listener is set only in the visible branch.
            if(item.arrayMail.isNotEmpty()){
                mail.visible()
                mail.onClick {
                    onMailClick(item.arrayMail[0].strMail)
                }
            }else{
                mail.gone()
            }

            // As with mail, only the first phone entry is passed to the callback.
            if(item.arrayPhone.isNotEmpty()){
                phone.visible()
                phone.onClick {
                    onPhoneClick(item.arrayPhone[0].strPhone)
                }
            }else{
                phone.gone()
            }

            // An empty strUrl hides the web button.
            if(item.strUrl.isNotEmpty()){
                web.visible()
                web.onClick {
                    onWebclick(item.strUrl)
                }
            }else{
                web.gone()
            }



            // The name is qualified with b because the local val location, a LatLng, shadows the
            // binding's location view inside with(b).
            b.location.onClick {
                onLocationClick(item.lat,item.lon)
            }


            // A tap anywhere else on the row passes the whole place to onItemClick.
            root.onClick {
                onItemClick(item)
            }
        }
    }

}
