/*
 * Subclasses of this activity report to OneSignalAlletiaConfig: each resume stores the activity as
 * lastActivityContext, and destroy passes it to removeContext.
 */
package com.alletia.ssignalconfig.classes

import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.ssignalconfig.OneSignalAlletiaConfig

open class OneSignalActivity : SFragmentActivity() {

    override fun onResume() {
        super.onResume()
        OneSignalAlletiaConfig.lastActivityContext = this
    }

    override fun onDestroy() {
        super.onDestroy()
        OneSignalAlletiaConfig.removeContext(this)
    }

}
