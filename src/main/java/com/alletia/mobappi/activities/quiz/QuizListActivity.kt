/*
 * Shows the quiz list: the title and module number are read lazily from the launching intent's
 * extras, falling back to the quiz_list_title string and 0, then passed to a QuizRootFragment.
 */
package com.alletia.mobappi.activities.quiz

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.social.KEY_ACTIVITY_TITLE
import com.alletia.mobappi.fragments.QuizRootFragment
import com.alletia.mobappi.objects.MobappiActivity

/**
 * Same key text as the reports screen's KEY_MODULE.
 */
const val KEY_MODULE = "module"

class QuizListActivity : MobappiActivity() {

    private val activityTitle: String by lazy {
        intent?.extras?.getString(KEY_ACTIVITY_TITLE)
            ?: getString(R.string.quiz_list_title)
    }
    private val module: Int by lazy { intent?.extras?.getInt(KEY_MODULE) ?: 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(QuizRootFragment(module, activityTitle))
    }
}
