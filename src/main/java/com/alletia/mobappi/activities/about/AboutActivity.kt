/*
 * Shows an about screen for one module. Callers use the companion's open, which packs a title and
 * module id into the intent; onCreate reads them back and shows AboutRootFragment. The activity
 * closes at once when no usable id arrives.
 */
package com.alletia.mobappi.activities.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.fragments.AboutRootFragment
import com.alletia.mobappi.objects.MobappiActivity

class AboutActivity : MobappiActivity() {

    companion object {
        @JvmStatic
        fun open(
            context: Context,
            title: String,
            moduleId: Int
        ) {
            context.startActivity(
                Intent(context, AboutActivity::class.java)
                    .also {
                        it.putExtra(KEY_TITLE, title)
                        it.putExtra(KEY_MODULE, moduleId)
                    }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title: String = intent.extras?.getString(KEY_TITLE) ?: ""
        val idModule: Int = intent.extras?.getInt(KEY_MODULE, 0) ?: 0
        // A missing extra reads as 0, so id 0 cannot show a module and ends the activity instead.
        if (idModule == 0){
            finish()
        } else {
            setFragmentView(AboutRootFragment(idModule, title))
        }
    }

}
