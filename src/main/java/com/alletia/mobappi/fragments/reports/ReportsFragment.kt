package com.alletia.mobappi.fragments.reports

import com.alletia.mobappi.objects.MobappiFragment

/**
 * The order is the zero-based step position, and each step screen displays it plus one.
 */
open class ReportsFragment(order: Int, fragmentTag: String): MobappiFragment() {
    fun getOrder(): Int = order
    fun getFragmentTag(): String {return fragmentTag}
    private val order =  order
    private val fragmentTag = fragmentTag
}
