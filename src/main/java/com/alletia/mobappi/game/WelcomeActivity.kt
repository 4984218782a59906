/*
 * Shows WelcomeRootFragment on creation through MobappiActivity's setFragmentView.
 */
package com.alletia.mobappi.game

import android.os.Bundle
import com.alletia.mobappi.fragments.WelcomeRootFragment
import com.alletia.mobappi.objects.MobappiActivity

class WelcomeActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(WelcomeRootFragment())
    }
}
