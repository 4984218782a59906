/*
 * Lists categories from a live data source, lets the user flip each one's selection, and keeps an
 * "all" checkbox in step with them. The adapter's click listener writes the toggled selection on a
 * coroutine. The observer refills the list and recomputes the "all" box whenever the data changes.
 * Tapping the "all" row asks for every category to take the opposite of the box's current state.
 */
package com.alletia.mobappi.activities.notifications

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.AirlaunchCategoryAdapter
import com.alletia.mobappi.datamanager.getCategoriesLive
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.datamanager.selectAllCategories
import com.alletia.mobappi.datamanager.selectCategory
import com.alletia.skotlinextensions.onClick
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AirlaunchCategoriesActivity : AppCompatActivity() {

    /**
     * Built lazily on first access, which happens in onCreate when it is set on the RecyclerView.
     */
    private val mAdapter: AirlaunchCategoryAdapter by lazy {
        AirlaunchCategoryAdapter(object : AirlaunchCategoryAdapter.AirlaunchCategoryListener {
            override fun onClick(item: AirlaunchCategory) {
                GlobalScope.launch {
                    // Writes the inverse of the item's current flag instead of changing the row
                    // here; the observer redraws the list once the new data arrives.
                    selectCategory(id = item.id, selection = !item.isSelected)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airlaunch_categories)

        // Actionbar color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) supportActionBar?.setBackgroundDrawable(ColorDrawable(getColor(R.color.colorPrimaryDark)))
        else supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorPrimaryDark)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Recyclerview
        findViewById<RecyclerView>(R.id.categoriesList).adapter = mAdapter

        // Observer
        getCategoriesLive { liveCategories ->
            liveCategories.observe(this, Observer {
                it?.let {
                    mAdapter.setItems(it)

                    // Managing "all" element state
                    var allSelected = true
                    // Stays true only if every category is selected. For [selected, unselected,
                    // selected] it turns false at the second item and cannot become true again. An
                    // empty list leaves it true, so the box shows checked.
                    for (category in it)
                        if (allSelected && category.isSelected) continue
                        else allSelected = false

                    findViewById<AppCompatCheckBox>(R.id.allSelectorCheck).isChecked = allSelected
                }
            })
        }

        // "All" category listener
        findViewById<View>(R.id.allSelector).onClick {
            // The box's state is read at tap time, not kept in a field. A tap on a fully selected
            // list deselects everything, and any other tap selects everything.
            val current = findViewById<AppCompatCheckBox>(R.id.allSelectorCheck).isChecked
            selectAllCategories(!current)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
