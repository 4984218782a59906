/*
 * Fetches a module's contact entries and adds rows for them to R.id.linearLayout. Each entry can
 * add a title row, an extra-info row, a web link, an address that opens a map, sorted phone
 * numbers that open the dialer, sorted mail addresses that open a mail app, and one image gallery.
 * newInstance puts the module id in the arguments, and onCreate reads it back. Image taps go
 * through ImageClickListener to the parent fragment, which is taken in onAttach and cleared in
 * onDetach. If the fetch fails, only a message dialog is shown.
 */
package com.alletia.mobappi.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.AboutGalleryImageAdapter
import com.alletia.mobappi.databinding.ContactFragmentImagesItemBinding
import com.alletia.mobappi.databinding.ContactFragmentItemBinding
import com.alletia.mobappi.datamanager.contactInfo
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.getOrPlaceholder
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.htmlText
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visible
import java.util.Locale

private const val ARG_MODULE = "ARG_MODULE"

class ContactFragment : MobappiFragment(R.layout.fragment_contact) {

  /**
   * Receives every image URL of the entry along with the index of the tapped one.
   */
  interface ImageClickListener{
    fun onImageClicked(images: List<String>, selected: Int)
  }

  /**
   * Stays 0 when no arguments were set or the key is missing.
   */
  private var module = 0
  var listener: ImageClickListener? = null


  companion object {
    @JvmStatic
    fun newInstance(title: String, module: Int): ContactFragment {
      return ContactFragment().apply {
        label = title
        arguments = Bundle().apply {
          putInt(ARG_MODULE, module)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      module = it.getInt(ARG_MODULE, 0)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The parent fragment (AboutRootFragment) handles image clicks
    try {
      // A parent that does not implement ImageClickListener makes this cast throw; the error is only
      // logged and listener stays null.
      listener = parentFragment as ImageClickListener
    } catch (e: Exception) {
      e.elog("SAbout")
    }
  }

  override fun onDetach() {
    // Cleared before super so that a detached fragment no longer holds on to its parent.
    listener = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Rows are appended to the LinearLayout each time this runs, so a repeated view creation
    // starts from the inflated layout and does not duplicate earlier rows. The callback
    // dereferences this.view, so it does nothing when the view is gone by the time the result arrives.
    contactInfo(module) { success, msg, result ->
      this.view ?: return@contactInfo
      if (success) {
        // A null result adds nothing. Each item adds its rows in a fixed order: title, extra, web,
        // address, phones, mails, images.
        result?.forEach { item ->
          if (item.strTitle.isNotEmpty()) {
            // Inflating with the container and attachToRoot false gives the row the right layout
            // params, and the row is attached later by addView.
            val layoutBinding = DataBindingUtil.inflate<ContactFragmentItemBinding>(
                LayoutInflater.from(mContext),
                R.layout.contact_fragment_item,
                this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
                false
            )
            layoutBinding.title.text = item.strTitle
            layoutBinding.content.htmlText(item.strHtmlDesc)
            layoutBinding.icon.gone()
            this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
          }
          // This row is added when either the extra title or the extra HTML is present; the title
          // goes through getOrPlaceholder with the default extra-title string.
          if (item.strExtraTitle.isNotEmpty() || item.strHtmlExtra.isNotEmpty()) {
            val layoutBinding = DataBindingUtil.inflate<ContactFragmentItemBinding>(
              LayoutInflater.from(mContext),
              R.layout.contact_fragment_item,
              this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
              false
            )
            layoutBinding.title.text = item.strExtraTitle.getOrPlaceholder(getString(R.string.contact_extra_title_default))
            layoutBinding.content.htmlText(item.strHtmlExtra)
            layoutBinding.icon.gone()
            this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
          }
          // The web row appears only for a non-empty URL, and tapping it opens the URL with
          // ACTION_VIEW.
          if (item.strWebUrl.isNotEmpty()) {
            val layoutBinding = DataBindingUtil.inflate<ContactFragmentItemBinding>(
                LayoutInflater.from(mContext),
                R.layout.contact_fragment_item,
                this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
                false
            )
            layoutBinding.title.text = item.strWebTitle
            layoutBinding.content.text = item.strWebDesc
            layoutBinding.icon.setImageDrawable(mContext.getDrawable(R.drawable.sabout_icon_web))
            layoutBinding.icon.visible()
            layoutBinding.root.onClick {
              mContext.startActivity(
                  Intent(Intent.ACTION_VIEW,
                      Uri.parse(item.strWebUrl)
                  )
              )
            }

            this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
          }
          // The address text is only displayed; tapping the row builds a geo URI from item.lat and
          // item.lon instead.
          if (item.strAddress.isNotEmpty()) {
            val layoutBinding = DataBindingUtil.inflate<ContactFragmentItemBinding>(
                LayoutInflater.from(mContext),
                R.layout.contact_fragment_item,
                this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
                false
            )
            layoutBinding.title.text = getString(R.string.localitzacio_adreca_title)
            layoutBinding.content.text = item.strAddress
            layoutBinding.icon.setImageDrawable(mContext.getDrawable(R.drawable.sabout_icon_address))
            layoutBinding.icon.visible()
            layoutBinding.root.onClick {
              val intent = Intent(android.content.Intent.ACTION_VIEW,
                  Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", item.lat, item.lon)))
              mContext.startActivity(intent)
            }
            this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
          }
          // The sort uses the phone type's own compareTo, and entries with an empty number are
          // skipped.
          item.arrayPhone.sorted().forEach { phone ->
            if (phone.strPhone.isNotEmpty()) {
              val layoutBinding = DataBindingUtil.inflate<ContactFragmentItemBinding>(
                  LayoutInflater.from(mContext),
                  R.layout.contact_fragment_item,
                  this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
                  false
              )
              layoutBinding.title.text = phone.strTitle
              layoutBinding.content.text = phone.strPhone
              layoutBinding.icon.setImageDrawable(mContext.getDrawable(R.drawable.sabout_icon_phone))
              layoutBinding.icon.visible()
              layoutBinding.root.onClick {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; if no app can handle it, a toast is shown.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                  data = Uri.parse("tel:${phone.strPhone}")
                }
                try {
                  mContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                  mContext.toast(getString(R.string.intent_app_not_found))
                }
              }
              this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
            }
          }
          item.arrayMail.sorted().forEach { mail ->
            if (mail.strMail.isNotEmpty()) {
              val layoutBinding = DataBindingUtil.inflate<ContactFragmentItemBinding>(
                  LayoutInflater.from(mContext),
                  R.layout.contact_fragment_item,
                  this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
                  false
              )
              layoutBinding.title.text = mail.strTitle
              layoutBinding.content.text = mail.strMail
              layoutBinding.icon.setImageDrawable(mContext.getDrawable(R.drawable.sabout_icon_mail))
              layoutBinding.icon.visible()
              layoutBinding.root.onClick {
                // ACTION_SENDTO with a mailto URI matches only apps that handle mail addresses,
                // and failure is handled as for phones.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                  data = Uri.parse("mailto:${mail.strMail}")
                }
                try {
                  mContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                  mContext.toast(getString(R.string.intent_app_not_found))
                }
              }
              this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
            }
          }
          
          // All images of one item share a single gallery row.
          if(item.arrayImg.isNotEmpty()){
            val layoutBinding = DataBindingUtil.inflate<ContactFragmentImagesItemBinding>(
              LayoutInflater.from(mContext),
              R.layout.contact_fragment_images_item,
              this.view!!.findViewById<LinearLayout>(R.id.linearLayout),
              false
            )
            // The adapter reports only an index, so the handler maps arrayImg to URLs in the same
            // order and that index still points to the tapped image.
            val adapter = AboutGalleryImageAdapter( object: AboutGalleryImageAdapter.ImageListener{
              override fun onClick(selected: Int) {
                // The listener is set only in onAttach when the parent fragment implements
                // ImageClickListener and cleared in onDetach, so this click throws if the host
                // does not implement it or the fragment is detached.
                listener!!.onImageClicked(item.arrayImg.map { it.strUrlImg }, selected)
              }
            })
            adapter.items = item.arrayImg
            layoutBinding.listImages.adapter = adapter
            this.view!!.findViewById<LinearLayout>(R.id.linearLayout)?.addView(layoutBinding.root)
          }
        }
      } else {
        // On failure no rows are added and the server message is shown with an OK button.
        AlertDialog.Builder(mContext).setMessage(msg).positive(R.string.ok).show()
      }
    }
  }
}
