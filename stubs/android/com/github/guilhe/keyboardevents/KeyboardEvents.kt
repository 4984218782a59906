// Stand-in for the keyboard-events library (com.github.guilhe:keyboard-events, not served): only
// the members SKeyboardActivity calls, reading the soft keyboard's state from the window insets.
package com.github.guilhe.keyboardevents

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

enum class KeyboardState { OPEN, CLOSED }

/** The state of the soft keyboard of the bound activity, posted on each change. */
object KeyboardStateLiveData {
    internal val mutableState = MutableLiveData<KeyboardState>()
    val state: LiveData<KeyboardState> get() = mutableState
}

/** Follows the window insets of this activity and posts each change of the keyboard's state. */
fun Activity.bindKeyboardStateEvents() {
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        val state = if (insets.isVisible(WindowInsetsCompat.Type.ime())) KeyboardState.OPEN else KeyboardState.CLOSED
        if (KeyboardStateLiveData.mutableState.value != state) KeyboardStateLiveData.mutableState.value = state
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}

fun Activity.isKeyboardOpen(): Boolean = KeyboardStateLiveData.state.value == KeyboardState.OPEN
