package com.alletia.sbaseobjects.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The page indicator that item_about_us places over its image pager; the code hands it nothing,
 * so it is a plain view.
 */
class SViewPager2Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
