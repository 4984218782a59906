package com.alletia.mobappi.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.AboutUsItemAdapter
import com.alletia.mobappi.datamanager.aboutInfo
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.positive

/**
 * Bundle key shared by newInstance and onCreate.
 */
private const val ARG_MODULE = "ARG_MODULE"

class AboutFragment : MobappiFragment(R.layout.fragment_about) {
    private var module: Int = 0
    private var listener: ImageClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance(title: String, module: Int): AboutFragment {
            // The label is set on the instance, not in arguments, so it is not restored when the
            // system recreates the fragment.
            return AboutFragment().apply {
                label = title
                arguments = Bundle().apply {
                    putInt(ARG_MODULE, module)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or with the key missing, module stays 0.
        arguments?.let {
            module = it.getInt(ARG_MODULE, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment may not implement ImageClickListener; the cast failure is logged and
        // listener stays null.
        try {
            listener = parentFragment as ImageClickListener
        } catch (e: Exception) {
            e.elog("SAbout")
        }
    }

    override fun onDetach() {
        // Cleared so the detached activity is not held after detach.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback may run after the view is gone; it then does nothing.
        aboutInfo(module) { success: Boolean, msg: String, aboutUsItems: List<AboutUsItem>? ->
            this.view ?: return@aboutInfo
            if (success) {
                aboutUsItems?.let {
                    val adapter: AboutUsItemAdapter =
                        AboutUsItemAdapter(mContext, object : AboutUsItemAdapter.AboutUsItemListener {
                            override fun onImageClick(
                                images: List<String>,
                                selected: Int
                            ) {
                                // Throws if the parent did not implement ImageClickListener, because
                                // listener stayed null in onAttach.
                                listener!!.onImageClicked(images, selected)
                            }

                            // Opens the URL with whatever app handles ACTION_VIEW; none found
                            // throws from startActivity.
                            override fun onVideoClick(videoUrl: String) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)))
                            }
                        })
                    adapter.items = aboutUsItems
                    // A successful reply with null items leaves the list without an adapter.
                    requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
                }
            } else {
                // Shows the server message on failure; the dialog closes only on OK.
                AlertDialog.Builder(mContext)
                    .setMessage(msg)
                    .positive(R.string.ok)
                    .show()
            }
        }
    }

    /**
     * The parent fragment implements this to get image taps with the index of the chosen image;
     * one with the contact tab's listener, so a single preview serves both tabs.
     */
    interface ImageClickListener : ContactFragment.ImageClickListener

}
