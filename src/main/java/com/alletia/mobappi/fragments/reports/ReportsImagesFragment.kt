/*
 * Lets the user pick up to four report photos through a chooser, shows them on four image cards
 * with delete buttons, and passes the current list to a listener. A picked URI goes through
 * addImage, which fills the next card and stores the file. Each delete button removes one entry
 * from imagesList. Both paths end in updateImages, which redraws every card from imagesList and
 * hands the listener a copy.
 */
package com.alletia.mobappi.fragments.reports

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import com.aminography.choosephotohelper.ChoosePhotoHelper
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.fragment_reports_images.view.*
import java.io.File

class ReportsImagesFragment(
    pos: Int,
    tag: String,
    private val listener: OnImagesSelectionChangeListener
) : ReportsFragment(pos, tag) {

    private val imagesList: MutableList<File> = mutableListOf()
    /**
     * Index of the next free slot used by addImage; each add increments it and each delete
     * decrements it.
     */
    private var nImages: Int = 0

    /**
     * Filled in onViewCreated, so addImage and updateImages need the view set up first; index i of
     * both lists pairs with imagesList[i].
     */
    private val cardImagesHelper: MutableList<ImageView> = mutableListOf()
    private val cardDeleteHelper: MutableList<ImageButton> = mutableListOf()

    private val placeholderDrawable = GradientDrawable()
    /**
     * Left without a stroke, so card1 shows no frame while it serves as the add button.
     */
    private val emptyDrawable = GradientDrawable()

    private val photoHelper by lazy {
        ChoosePhotoHelper.with(this)
            .asUri()
            .build(true) { uri ->
                if (imagesList.size <= 3) {
                    addImage(uri)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reports_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // order is zero-based, so the first step shows "1".
        requireView().stepNumber.text = (order + 1).toString()

        // card1 doubles as the add button and shows the fourth image
        cardImagesHelper.add(0, requireView().card2Image)
        cardImagesHelper.add(1, requireView().card3Image)
        cardImagesHelper.add(2, requireView().card4Image)
        cardImagesHelper.add(3, requireView().card1Image)

        cardDeleteHelper.add(0, requireView().deleteCard2)
        cardDeleteHelper.add(1, requireView().deleteCard3)
        cardDeleteHelper.add(2, requireView().deleteCard4)
        cardDeleteHelper.add(3, requireView().deleteCard1)

        // Each delete removes the index its card shows, e.g. deleteCard1 removes index 3; later
        // images shift down one slot and updateImages redraws them.
        requireView().deleteCard1.onClick {
            imagesList.removeAt(3)
            nImages -= 1
            updateImages()
        }

        requireView().deleteCard2.onClick {
            imagesList.removeAt(0)
            nImages -= 1
            updateImages()
        }

        requireView().deleteCard3.onClick {
            imagesList.removeAt(1)
            nImages -= 1
            updateImages()
        }

        requireView().deleteCard4.onClick {
            imagesList.removeAt(2)
            nImages -= 1
            updateImages()
        }

        // Dashed rounded frame: 2dp line, 10dp dashes with 10dp gaps.
        placeholderDrawable.cornerRadius = mContext.dpToPx(14).toFloat()
        placeholderDrawable.setStroke(
            mContext.dpToPx(2),
            ContextCompat.getColor(mContext, R.color.colorPrimaryDark),
            mContext.dpToPx(10).toFloat(),
            mContext.dpToPx(10).toFloat()
        )

        requireView().card1Image.setImageDrawable(emptyDrawable)
        requireView().card2Image.setImageDrawable(placeholderDrawable)
        requireView().card3Image.setImageDrawable(placeholderDrawable)
        requireView().card4Image.setImageDrawable(placeholderDrawable)

        requireView().card1.onClick { showAddImagesDialog() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the chooser's result reaches the callback built in photoHelper.
        photoHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns Unit on success, or null after logging if any step throws. uri.toFile() throws for
     * URIs whose scheme is not file, which lands in the catch.
     */
    private fun addImage(uri: Uri): Unit? {
        return try {
            // nImages picks the card before it is incremented; e.g. with two images, the new one
            // loads into card4Image (index 2) and nImages becomes 3.
            Glide.with(mContext).load(uri).into(cardImagesHelper.get(nImages))
            imagesList.add(uri.toFile())
            cardDeleteHelper.get(nImages).visible()
            nImages++
            if (nImages == 4) {
                requireView().card1.onClick {
                }
            } else {
                requireView().card1.onClick { showAddImagesDialog() }
            }
            updateImages()
        } catch (e: Exception) {
            e.elog(javaClass.simpleName ?: "Unknown")
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on resume so the cards match imagesList after returning from the chooser.
        updateImages()
    }

    private fun showAddImagesDialog() {
        photoHelper.showChooser()
    }

    /**
     * Filled slots get their file and a visible delete button; empty ones get the placeholder, or
     * emptyDrawable for slot 3 (card1), and a hidden delete. E.g. with two images, slot 2 shows
     * the placeholder and card1 opens the chooser. The listener gets a snapshot made by toList.
     */
    private fun updateImages() {
        if (imagesList.size <= 4) {
            if (imagesList.size == 4) {
                requireView().card1.onClick { }
            } else {
                requireView().card1.onClick { showAddImagesDialog() }
            }
            for (i in 0..3) {
                if (i < imagesList.size) {
                    Glide.with(mContext).load(imagesList.get(i)).into(cardImagesHelper.get(i))
                    cardDeleteHelper.get(i).visible()
                } else {
                    Glide.with(mContext).load(
                        if (i == 3) {
                            emptyDrawable
                        } else {
                            placeholderDrawable
                        }
                    ).into(cardImagesHelper.get(i))
                    cardDeleteHelper.get(i).gone()
                }
            }
            listener.onSelectionChanged(imagesList.toList())
        }
    }

    /**
     * Called after every redraw with the full current selection, in slot order.
     */
    interface OnImagesSelectionChangeListener {
        fun onSelectionChanged(listImages: List<File>)
    }
}
