/*
 * Shows a module's about and contact screen. It first requests that module's config through
 * aboutConfig, with a progress indicator showing meanwhile, then fills a tabbed view pager with
 * AboutFragment and/or ContactFragment pages, or shows the error message in a dialog. Child pages
 * report image taps through the ImageClickListener interfaces, which open a full-screen image
 * preview pager over the content. Tapping the preview background or pressing back closes that
 * preview again.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.ImagePagerAdapter
import com.alletia.mobappi.datamanager.aboutConfig
import com.alletia.mobappi.datamanager.responses.AboutConfigResponse
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.isVisible
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_about.view.*

class AboutRootFragment(private val module: Int, private val customTitle: String) : MobappiFragment(R.layout.activity_about), AboutFragment.ImageClickListener, ContactFragment.ImageClickListener {

    // Assigned only in initContent, which runs after a successful response, so it is uninitialised
    // until then.
    private lateinit var adapter: AboutPagerAdapter

    // Each tap builds a new preview adapter with a no-op click handler; passing false to
    // setCurrentItem jumps straight to the tapped image instead of scrolling through the ones
    // before it.
    override fun onImageClicked(images: List<String>, selected: Int) {
        requireView().imagePreviewViewpager.adapter = ImagePagerAdapter(mContext, images) {}
        requireView().imagePreviewViewpager.setCurrentItem(selected, false)
        requireView().imagePreviewViewpager.visible()
        requireView().imagePreviewBackground.visible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dark background is the tap target for closing, and both views are hidden together so
        // neither stays on screen alone.
        requireView().imagePreviewBackground.onClick {
            requireView().imagePreviewViewpager.gone()
            requireView().imagePreviewBackground.gone()
        }

        // Hidden again in the callback on both success and failure.
        requireView().progress.visible()

        // The callback touches requireView(), so it does nothing when the view is gone by the time
        // the response arrives.
        aboutConfig(module) { success, msg, response ->
            this.view ?: return@aboutConfig
            requireView().progress.gone()

            if (success) {
                requireView().tabLayout.visible()

                initContent(response!!)

            } else {
                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(msg)
                    .positive(R.string.ok)
                    .show()
            }
        }

        toolbar(requireView().fragmentToolbar, customTitle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view does not exist yet on a first attach
        view?.let { toolbar(it.fragmentToolbar, customTitle) }
    }

    private fun initContent(config: AboutConfigResponse) {
        // The config decides the tab order. For example, isAboutFirst false with both pages
        // available gives Contact at tab 0 and About at tab 1.
        if (config.isAboutAvailable && config.isContactAvailable) {
            val fragments = if (config.isAboutFirst) {
                listOf(
                    AboutFragment.newInstance(config.strAboutTitle, module),
                    ContactFragment.newInstance(config.strContactTitle, module)
                )
            } else {
                listOf(
                    ContactFragment.newInstance(config.strContactTitle, module),
                    AboutFragment.newInstance(config.strAboutTitle, module)
                )
            }

            // childFragmentManager nests the pages in this fragment's lifecycle; with this
            // behavior only the visible page is resumed, while the other is held at started.
            adapter = AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)

        } else if (config.isAboutAvailable) {
            // With a single tab, the selection indicator is replaced by a transparent drawable so
            // no underline is drawn.
            requireView().tabLayout.setSelectedTabIndicator(ColorDrawable(TRANSPARENT))

            val fragments = listOf(
                AboutFragment.newInstance(config.strAboutTitle, module)
            )

            adapter = AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)

        } else if (config.isContactAvailable) {
            requireView().tabLayout.setSelectedTabIndicator(ColorDrawable(TRANSPARENT))

            val fragments = listOf(
                ContactFragment.newInstance(config.strContactTitle, module)
            )

            adapter = AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        } else {
            // Neither about nor contact is available: the pager has no page.
            adapter = AboutPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, emptyList())
        }

        // setupWithViewPager builds the tabs from the adapter, taking each title from
        // getPageTitle, which is the page's label.
        requireView().viewpager.adapter = adapter
        requireView().tabLayout.setupWithViewPager(requireView().viewpager)
    }

    // Returns true to consume back only when it closed an open preview; false leaves back handling
    // to the caller.
    override fun onBackPressed(): Boolean {
        return if (requireView().imagePreviewViewpager.isVisible) {
            requireView().imagePreviewViewpager.gone()
            requireView().imagePreviewBackground.gone()
            true
        } else {
            false
        }
    }

    // Holds the page fragments built up front; getItem hands back the same instance for a position
    // rather than creating one.
    private class AboutPagerAdapter(fm: FragmentManager, behavior: Int, val items: List<MobappiFragment>) : FragmentPagerAdapter(fm, behavior) {

        override fun getItem(position: Int): Fragment {
            return items[position]
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items[position].label
        }
    }
}
