/*
 * Opens the social screen: openSocial stores the title and module number in the intent's extras,
 * and SocialActivity reads them back lazily, defaulting to an empty title and module 0, to build a
 * SocialRootFragment.
 */
package com.alletia.mobappi.activities.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.activities.quiz.KEY_MODULE
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.objects.MobappiActivity

/**
 * Also read by QuizListActivity, so both screens take their title from this key.
 */
const val KEY_ACTIVITY_TITLE = "activityTitle"

fun openSocial(context: Context, module: Int, title: String) = with(context) {
    val intent = Intent(this, SocialActivity::class.java).apply {
        putExtra(KEY_ACTIVITY_TITLE, title)
        putExtra(KEY_MODULE, module)
    }
    startActivity(intent)
}

class SocialActivity : MobappiActivity() {

    private val activityTitle: String by lazy {
        intent?.extras?.getString(KEY_ACTIVITY_TITLE) ?: ""
    }
    private val module: Int by lazy { intent?.extras?.getInt(KEY_MODULE) ?: 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(SocialRootFragment(module, activityTitle))
    }
}
