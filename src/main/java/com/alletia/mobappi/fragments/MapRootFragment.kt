/*
 * Shows one module's places on a Google map, with a category filter, an info card for the tapped
 * marker and a list that can be switched in. Loading runs as a chain: getConfig fetches the
 * default pin bitmap and then calls getCategories. That publishes liveCategories, whose observer
 * builds the filter dialog, starts each category's icon download and asks for each category's
 * places. Each answer grows placesList and republishes livePlaces, whose observer redraws every
 * marker, reusing cached details or fetching missing ones, and feeds the adapter. Marker clicks,
 * the list and the card-toggling methods share selectedMarker, mapPlaceMarker and
 * locationListVisible.
 */
package com.alletia.mobappi.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.places.DEFAULT_ZOOM
import com.alletia.mobappi.adapters.places.PlacesAdapter
import com.alletia.mobappi.datamanager.getPlaceDetail
import com.alletia.mobappi.datamanager.getPlacesCategories
import com.alletia.mobappi.datamanager.getPlacesConfig
import com.alletia.mobappi.datamanager.getPlacesList
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.sbaseobjects.tools.LocationFinder
import com.alletia.sbaseobjects.views.SProgressBar
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.isGone
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visible

/**
 * module is passed to every data-manager call, so it selects which places, categories and config
 * are loaded; fragmentTitle only goes to the toolbar.
 */
class MapRootFragment(val module : Int, private val fragmentTitle: String) : MobappiFragment(R.layout.activity_map) {

    /**
     * Stays null until getMapAsync delivers the map, which is why all map work is null-guarded.
     */
    var googleMap: GoogleMap? = null
    private var toggleListMenuItem: MenuItem? = null
    /**
     * The marker whose icon was swapped for the default pin, paired with the bitmap to put back;
     * hideInfoContainer, an adapter tap and the next marker click restore it.
     */
    var selectedMarker: Pair<Marker, Bitmap>? = null

    var dialogCategories: AlertDialog? = null

    /**
     * True while the list covers the map; flipped by the toggle item and cleared by back and by
     * tapping a place in the list.
     */
    var locationListVisible = false

    var liveCategories = MutableLiveData<List<PlacesCategory>>()
    var livePlaces = MutableLiveData<List<PlaceListItem>>()

    /**
     * Only appended to, so it holds the places of all categories answered so far; the dialog's
     * first entry republishes it whole.
     */
    var placesList = mutableListOf<PlaceListItem>()
    /**
     * Keyed by category id and filled asynchronously by downloadAndSaveIconCategory; emptied
     * whenever a new category list arrives.
     */
    var mapCategoryIcon = mutableMapOf<Int, Bitmap>()
    /**
     * Keyed by the map marker's id; its values are what the adapter lists, so only places with a
     * marker appear there.
     */
    var mapPlaceMarker = mutableMapOf<String, PlaceDetailResponse>()
    /**
     * Details fetched so far, kept across redraws so that refiltering draws known places at once
     * instead of fetching them again.
     */
    var downloadedDetails = mutableListOf<PlaceDetailResponse>()

    /**
     * Assigned in getConfig before getCategories is called, so code reached through liveCategories
     * and livePlaces finds it initialised.
     */
    private lateinit var defaultMarkerIcon: Bitmap

    /**
     * Built on first use in onViewCreated; the five callbacks handle a place tap, mail, phone,
     * coordinates and a web link in that order.
     */
    val mAdapter: PlacesAdapter by lazy {
        // Tapping a place closes the list, flies the camera to it at DEFAULT_ZOOM and gives any
        // selected marker its category icon back.
        val onPlace: (PlaceDetailResponse) -> Unit = {
            googleMap?.let { googleMap ->
                hideLocationList()
                locationListVisible = false

                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(it.lat, it.lon))
                    .zoom(DEFAULT_ZOOM)
                    .build()

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                // The selected marker's default pin is undone here because the info card is not
                // reopened for a list tap.
                if (selectedMarker?.first != null)
                    selectedMarker!!.first!!.setIcon(BitmapDescriptorFactory.fromBitmap(selectedMarker!!.second))
            }
        }

        PlacesAdapter(onPlace,
            {
                sendMailTo(it)
            },
            ({
                dialPhone(it)
            }), { lat, lon ->
                openCoordinates(lat, lon)
            }, {
                mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            })

    }

    /**
     * Builds a geo URI with the coordinates as query, e.g. lat 45.5 and lon 9.2 give
     * "geo:0,0?q=45.5,9.2"; the replace keeps a dot as decimal separator.
     */
    private fun openCoordinates(lat: Double, lon: Double) {
        val uri: String = String.format("geo:0,0?q=%s,%s", lat.toString().replace(",", "."), lon.toString().replace(",", "."))
        val gmmIntentUri = Uri.parse(uri)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricts the intent to Google Maps; devices without it get a toast instead of a crash.
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            mContext.toast(getString(R.string.intent_app_not_found))
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI restricts the choice to mail apps; without one a toast is
     * shown instead of a crash.
     */
    private fun sendMailTo(mail: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$mail")
        }
        try {
            mContext.startActivity(emailIntent)
        } catch (ex: ActivityNotFoundException) {
            mContext.toast(getString(R.string.intent_app_not_found))
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${phone}")
        }
        try {
            mContext.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            mContext.toast(getString(R.string.intent_app_not_found))
        }
    }

    /**
     * Wires the toolbar, list and map, then starts loading; the livePlaces and liveCategories
     * observers are bound to the view's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar(requireView().findViewById(R.id.fragmentToolbar), fragmentTitle)

        requireView().findViewById<RecyclerView>(R.id.list).adapter = mAdapter

        // Once location permission is granted the user's position is handed to the adapter;
        // without it userLocation stays as the adapter has it.
        getMainActivity()?.askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION, object : SFragmentActivity.SimplePermissionListener {
            override fun onPermissionsGranted() {
                LocationFinder.locationFinder.getLocation { lat, lon, _ ->
                    mAdapter.userLocation = LatLng(lat, lon)
                }
            }
        })

        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment
        // Map setup waits for the async callback, so clicks and camera events are only handled
        // after the map exists.
        mapFragment?.getMapAsync { googleMap ->
            this.googleMap = googleMap
            googleMap.setOnMarkerClickListener {
                // Only place markers are in mapPlaceMarker; the user pin from centerUser is not
                // found and falls to the false branch.
                val place = mapPlaceMarker[it.id]
                if (place != null) {
                    // The previous selection gets its category icon back; an
                    // IllegalArgumentException from that is only logged, so the new selection
                    // still proceeds.
                    try {
                        if (selectedMarker?.first != null)
                            selectedMarker!!.first!!.setIcon(BitmapDescriptorFactory.fromBitmap(selectedMarker!!.second))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    // The selected marker shows the default pin; its category icon is kept to restore it later
                    it.setIcon(BitmapDescriptorFactory.fromBitmap(defaultMarkerIcon))
                    // The category icon is kept so the marker can be restored on deselect; the
                    // default pin stands in while the category's icon download has not finished,
                    // since icons fill mapCategoryIcon asynchronously.
                    selectedMarker = Pair(it, mapCategoryIcon.get(place.catId) ?: defaultMarkerIcon)

                    bindInfoLayout(place)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(LatLng(place.lat, place.lon)))
                    if (requireView().findViewById<FrameLayout>(R.id.infoContainer).isGone()) {
                        showInfoContainer()
                    }

                    // Returning true consumes the click so the map's default camera move and info
                    // window are skipped; false leaves them for unknown markers.
                    true
                } else {
                    false
                }
            }
            // Only user gestures hide the card; camera moves started by code report another
            // reason, so the card opened by a marker click stays up.
            googleMap.setOnCameraMoveStartedListener {
                if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    hideInfoContainer()
                }
            }
        }

        // Starts the config → categories → places chain that fills the observers below.
        getConfig()

        // Each emission redraws the whole map from the given list, which is either all places or
        // one category's filtered subset.
        livePlaces.observe(viewLifecycleOwner) { list ->
            list?.let {
                googleMap?.let { googleMap ->
                    googleMap.clear()
                    // The cleared markers' places go too, so the list is refilled with the shown ones only.
                    mapPlaceMarker.clear()
                    // The selected marker went with the clear, so it is no longer restored.
                    selectedMarker = null

                    // Bounds take in every place in the list, including those whose marker still
                    // waits for details, so the camera frames them all.
                    val builder = LatLngBounds.Builder()
                    for (place in list) {
                        val markerOptions = MarkerOptions()
                            .position(LatLng(place.lat, place.lon))
                            .icon(BitmapDescriptorFactory.fromBitmap(mapCategoryIcon[place.catid] ?: defaultMarkerIcon))

                        builder.include(markerOptions.position)

                        // A cached detail lets the marker be added right away; otherwise the
                        // marker is only added once its details arrive.
                        val details = downloadedDetails.firstOrNull { it.id == place.id }
                        if (details != null) {
                            val googleMapMarker = googleMap.addMarker(markerOptions)
                            mapPlaceMarker[googleMapMarker.id] = details
                        } else {
                            getPlaceDetail(module, place.id) { error, _, details ->
                                // A place asked for again by a later redraw before its first answer came is
                                // mapped once, and only while a redraw since has kept it on the map.
                                if (!error && details != null && downloadedDetails.none { it.id == place.id } && livePlaces.value?.contains(place) == true) {
                                    // The detail takes the list item's category id so marker
                                    // clicks can find the right icon in mapCategoryIcon.
                                    val modDetails = details.copy(catId = place.catid)
                                    try {
                                        val googleMapMarker = googleMap.addMarker(markerOptions)
                                        mapPlaceMarker[googleMapMarker.id] = modDetails

                                        downloadedDetails.add(modDetails)
                                        // The adapter is refreshed on each arrival, so the list
                                        // grows as details come in.
                                        mAdapter.setItems(mapPlaceMarker.values.toList())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    // The list shows the places already mapped; the ones still asked for join it on arrival.
                    mAdapter.setItems(mapPlaceMarker.values.toList())

                    // Building bounds that include no point throws, so an empty list leaves the
                    // camera where it is.
                    if (list.isNotEmpty())
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MobappiApplication.dpToPx(64)))
                }
            }
        }

        // A new category list rebuilds the dialog, re-downloads the icons and requests every
        // category's places.
        liveCategories.observe(viewLifecycleOwner) {
            it?.let { categoryList ->
                mapCategoryIcon.clear()

                // Entry 0 means all places and entry i means category i-1; with categories A (id
                // 5) and B (id 9), picking entry 2 reads liveCategories.value[1].id = 9 and shows
                // only places with catid 9.
                val items = mutableListOf<CharSequence>()
                items.add(getString(R.string.event_all))
                items.addAll(categoryList.map { it.strTitle })

                getMainActivity {
                    dialogCategories = AlertDialog.Builder(this)
                        .setItems(items.toTypedArray()) { dialog, index ->
                            if (index > 0) {
                                val selectedCategoryId = liveCategories.value?.get(index - 1)?.id
                                if (selectedCategoryId != null) {
                                    val filteredList = placesList.filter { it.catid == selectedCategoryId }
                                    livePlaces.value = filteredList
                                }
                            } else {
                                livePlaces.value = placesList
                            }
                        }
                        .create()

                    // Icons download in parallel with the place requests, so markers drawn before
                    // an icon arrives keep the default pin until the next redraw.
                    for (cat in categoryList) {
                        downloadAndSaveIconCategory(cat.id, cat.strUrlPinImg)

                        // Each category is requested on its own; a failing one shows its own
                        // message dialog while the others still load.
                        getPlacesList(module, cat.id) { error, msg, list ->
                            if (error) {
                                AlertDialog.Builder(this)
                                    .setMessage(msg)
                                    .positive(R.string.ok)
                                    .show()
                            } else {
                                // Appending and republishing means the map redraws and re-fits its
                                // camera once per category that answers.
                                placesList.addAll(list)
                                livePlaces.value = placesList
                            }
                        }
                    }
                }
            }
        }

        // Cycles normal → hybrid → satellite → normal; any other type, such as terrain, goes back
        // to normal.
        requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn).onClick {
            googleMap?.let {
                it.mapType = when (it.mapType) {
                    GoogleMap.MAP_TYPE_NORMAL -> GoogleMap.MAP_TYPE_HYBRID
                    GoogleMap.MAP_TYPE_SATELLITE -> GoogleMap.MAP_TYPE_NORMAL
                    GoogleMap.MAP_TYPE_HYBRID -> GoogleMap.MAP_TYPE_SATELLITE
                    else -> GoogleMap.MAP_TYPE_NORMAL
                }
            }
        }

        // The dialog is null until the first category list arrives, so the button does nothing
        // before that.
        requireView().findViewById<Button>(R.id.categoriesBtn).onClick {
            dialogCategories?.show()
        }

        requireView().findViewById<FloatingActionButton>(R.id.centerBtn).onClick {
            centerUser()
        }
    }

    /**
     * Fills the info card from the place details; the mail, phone and web buttons show only when
     * the place has that data and use only the first mail or phone entry.
     */
    fun bindInfoLayout(selectedPlace: PlaceDetailResponse) {
        requireView().findViewById<View>(R.id.infoLayout).findViewById<TextView>(R.id.title).text = selectedPlace.strTitle
        requireView().findViewById<View>(R.id.infoLayout).findViewById<TextView>(R.id.city).text = selectedPlace.strCity
        requireView().findViewById<View>(R.id.infoLayout).findViewById<TextView>(R.id.address).text = selectedPlace.strAddress

        // Handlers are set on each bind, so they act on the place just shown.
        requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.location).onClick {
            openCoordinates(selectedPlace.lat, selectedPlace.lon)
        }

        if (selectedPlace.arrayMail.isNotEmpty()) {
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.mail).visible()
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.mail).onClick {
                sendMailTo(selectedPlace.arrayMail[0].strMail)
            }
        } else {
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.mail).gone()
        }

        if (selectedPlace.arrayPhone.isNotEmpty()) {
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.phone).visible()
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.phone).onClick {
                dialPhone(selectedPlace.arrayPhone[0].strPhone)
            }
        } else {
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.phone).gone()
        }

        if (selectedPlace.strUrl.isNotEmpty()) {
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.web).visible()
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.web).onClick {
                mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(selectedPlace.strUrl)))
            }
        } else {
            requireView().findViewById<View>(R.id.infoLayout).findViewById<FloatingActionButton>(R.id.web).gone()
        }
    }

    /**
     * Constrains the card's bottom to the parent's bottom with a margin of the toolbar's height
     * and makes it visible; the categories button moves to sit on top of the card, anchored to the
     * end side with 16dp margin.
     */
    fun showInfoContainer() {
        requireView().findViewById<ConstraintLayout>(R.id.constraint).animateSetChanges(
            afterSets = {
                clear(R.id.infoContainer, ConstraintSet.TOP)
                connect(R.id.infoContainer, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, requireView().findViewById<Toolbar>(R.id.fragmentToolbar).height)

                connect(requireView().findViewById<Button>(R.id.categoriesBtn).id, ConstraintSet.BOTTOM, R.id.infoContainer, ConstraintSet.TOP, MobappiApplication.dpToPx(0))
                setMargin(requireView().findViewById<Button>(R.id.categoriesBtn).id, ConstraintSet.END, MobappiApplication.dpToPx(16))
                clear(requireView().findViewById<Button>(R.id.categoriesBtn).id, ConstraintSet.START)

                setVisibility(R.id.infoContainer, View.VISIBLE)
            }
        )
    }

    /**
     * Reverses showInfoContainer: the card's top is tied to the parent's bottom and the categories
     * button goes back to 72dp above the bottom, start-anchored; once the animation ends the card
     * is gone and the selected marker gets its category icon back.
     */
    fun hideInfoContainer() {
        requireView().findViewById<ConstraintLayout>(R.id.constraint).animateSetChanges(
            afterEnds = {
                requireView().findViewById<FrameLayout>(R.id.infoContainer).gone()
                if (selectedMarker?.first != null)
                    selectedMarker!!.first!!.setIcon(BitmapDescriptorFactory.fromBitmap(selectedMarker!!.second))
            },
            afterSets = {
                clear(R.id.infoContainer, ConstraintSet.BOTTOM)
                connect(R.id.infoContainer, ConstraintSet.TOP, 0, ConstraintSet.BOTTOM)

                connect(requireView().findViewById<Button>(R.id.categoriesBtn).id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, MobappiApplication.dpToPx(72))
                connect(requireView().findViewById<Button>(R.id.categoriesBtn).id, ConstraintSet.START, 0, ConstraintSet.START)
            }
        )
    }

    /**
     * On success swaps the loading bar for the content and publishes the list, which triggers the
     * liveCategories observer; on error only a message is shown and loading stays up.
     */
    fun getCategories() {
        getPlacesCategories(module) { error, strMsg, list ->
            if (error) {
                getMainActivity {
                    AlertDialog.Builder(this)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .show()
                }
            } else {
                requireView().findViewById<Group>(R.id.groupContent).visible()
                requireView().findViewById<SProgressBar>(R.id.loading).gone()

                liveCategories.value = list
            }
        }
    }

    /**
     * Shows the loading bar first; the retry button in the error dialog simply runs getConfig
     * again.
     */
    fun getConfig() {
        requireView().findViewById<SProgressBar>(R.id.loading).visible()
        requireView().findViewById<Group>(R.id.groupContent).gone()

        getPlacesConfig(module) { error, strMsg, config ->
            if (error) {
                getMainActivity {
                    AlertDialog.Builder(this)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .neutral(R.string.retry) {
                            getConfig()
                        }
                        .show()
                }
            } else {
                // A null config without an error ends the chain here, leaving the loading bar
                // visible.
                config?.let {
                    // The default pin loads with the context rather than the fragment, and
                    // categories are only requested once it is ready.
                    Glide.with(mContext)
                        .asBitmap()
                        .load(config.strUrlPinImg)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                defaultMarkerIcon = resource
                                getCategories()
                            }

                            // Nothing is released here; the bitmap stays in defaultMarkerIcon.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * A category with no pin URL gets the default pin at once; otherwise its icon lands in
     * mapCategoryIcon whenever Glide delivers it, tied to this fragment's lifecycle.
     */
    fun downloadAndSaveIconCategory(catid: Int, url: String) {
        if (url.isEmpty()) {
            mapCategoryIcon[catid] = defaultMarkerIcon
        } else {
            Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        mapCategoryIcon[catid] = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Asks for location permission on every tap, then flies to the user and adds a pin there; each
     * tap adds another pin, and the next livePlaces redraw clears them with the rest of the map.
     */
    private fun centerUser() {
        getMainActivity {
            askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION, object : SFragmentActivity.SimplePermissionListener {
                override fun onPermissionsGranted() {
                    LocationFinder.locationFinder.getLocation { lat, lon, _ ->
                        val cameraPosition = CameraPosition.Builder()
                            .target(LatLng(lat, lon))
                            .zoom(DEFAULT_ZOOM)
                            .build()
                        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                        val position = LatLng(lat, lon)
                        val markerOptions = MarkerOptions().position(position)
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.smodreports_pin_alt))
                        googleMap?.addMarker(markerOptions)
                    }
                }
            })
        }
    }

    /**
     * Keeps the toggle item so showLocationList and hideLocationList can swap its icon; before
     * inflation those calls skip the icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_places, menu)
        toggleListMenuItem = menu.findItem(R.id.toggle_view)
    }

    /**
     * Map controls and the info card are hidden at once, before the list and blur view are
     * revealed through the constraint animation.
     */
    private fun showLocationList() {
        toggleListMenuItem?.setIcon(R.drawable.ic_map)

        requireView().findViewById<FloatingActionButton>(R.id.centerBtn).invisible()
        requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn).invisible()
        requireView().findViewById<FrameLayout>(R.id.infoContainer).gone()
        requireView().findViewById<Button>(R.id.categoriesBtn).gone()

        requireView().findViewById<ConstraintLayout>(R.id.constraint).animateSetChanges(
            afterSets = {
                setVisibility(requireView().findViewById<RecyclerView>(R.id.list).id, View.VISIBLE)
                setVisibility(requireView().findViewById<View>(R.id.blurView).id, View.VISIBLE)
            }
        )
    }

    /**
     * Hides the list and blur view first; the map buttons come back only after the animation ends.
     */
    fun hideLocationList() {
        toggleListMenuItem?.setIcon(R.drawable.ic_view_list)

        requireView().findViewById<ConstraintLayout>(R.id.constraint).animateSetChanges(
            afterSets = {
                setVisibility(requireView().findViewById<RecyclerView>(R.id.list).id, View.GONE)
                setVisibility(requireView().findViewById<View>(R.id.blurView).id, View.GONE)
            },
            afterEnds = {
                requireView().findViewById<FloatingActionButton>(R.id.centerBtn).show()
                requireView().findViewById<FloatingActionButton>(R.id.centerBtn).visible()

                requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn).visible()
                requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn).show()

                requireView().findViewById<Button>(R.id.categoriesBtn).visible()
            }
        )
    }

    /**
     * Returns true only after closing an open list, leaving other back presses to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (locationListVisible) {
            hideLocationList()
            locationListVisible = false
            return true
        }
        return false
    }

    /**
     * The flag flips after the view change, so it always reflects what the toggle just showed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.toggle_view -> {
                if (!locationListVisible) {
                    showLocationList()
                } else {
                    hideLocationList()
                }
                locationListVisible = !locationListVisible
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
