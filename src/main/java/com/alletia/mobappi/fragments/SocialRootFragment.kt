/*
 * Lists social items for one module and opens a tapped item's strUrl in whatever app handles
 * ACTION_VIEW. onViewCreated turns on the refresh spinner and starts getSocialItems, which
 * pull-to-refresh and the error dialog's Retry button also call. The callback stops the spinner
 * and then either fills the adapter or shows the error message.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.social.SocialItemAdapter
import com.alletia.mobappi.datamanager.getSocialList
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive

class SocialRootFragment(private val module: Int, private val fragmentTitle: String) :
    MobappiFragment(R.layout.activity_social) {

    /**
     * Built on first access in onViewCreated; its click handler turns the item's strUrl into a Uri
     * for the view intent.
     */
    val mAdapter: SocialItemAdapter by lazy {
        SocialItemAdapter {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(it.strUrl)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar(requireView().findViewById<Toolbar>(R.id.fragmentToolbar), fragmentTitle)

        requireView().findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        // The spinner starts on because the first fetch begins below; the fetch callback turns it
        // off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getSocialItems()
            }
        } )
        getSocialItems()
    }

    fun getSocialItems() {
        getSocialList(module) { error, strMsg, items ->
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
            if (error) {
                getMainActivity {
                    AlertDialog.Builder(this).run {
                        setMessage(strMsg)
                        positive(R.string.ok)
                        // Retry runs the fetch again without turning the spinner back on.
                        neutral(R.string.retry) {
                            getSocialItems()
                        }
                    }.show()
                }
            } else {
                // Only a successful result reaches the adapter; on error the list keeps what it
                // showed before.
                mAdapter.setItems(items)
            }
        }
    }
}
