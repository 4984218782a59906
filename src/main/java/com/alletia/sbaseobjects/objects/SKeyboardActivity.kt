package com.alletia.sbaseobjects.objects

import android.os.Bundle
import androidx.lifecycle.Observer
import com.github.guilhe.keyboardevents.KeyboardState
import com.github.guilhe.keyboardevents.KeyboardStateLiveData
import com.github.guilhe.keyboardevents.bindKeyboardStateEvents
import com.github.guilhe.keyboardevents.isKeyboardOpen

/**
 * Subclasses override the open hooks below to react to the soft keyboard appearing or
 * disappearing.
 */
open class SKeyboardActivity : SFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Observe keyboard state
         *
         * Using this observer will give you lifecycle-aware code
         * and will be only executed when you're in the View's lifecycle.
         */
        KeyboardStateLiveData.state.observe(this, Observer<KeyboardState> {
            // The general change hook runs first, then exactly one of the open or closed hooks, on
            // every emitted state.
            onKeyboardChanged(isKeyboardOpen())
            if (isKeyboardOpen()) onKeyboardOpen() else onKeyboardClosed()
        })

        /**
         * Bind the activity to the keyboard state events
         *
         * Place your implementation in onKeyboardChanged, onKeyboardOpen and onKeyboardClosed
         */
        bindKeyboardStateEvents()
    }

    /**
     * Called with true when the keyboard is open, false when closed.
     */
    protected open fun onKeyboardChanged(visible: Boolean) {}

    protected open fun onKeyboardClosed() {}

    protected open fun onKeyboardOpen() {}

}
