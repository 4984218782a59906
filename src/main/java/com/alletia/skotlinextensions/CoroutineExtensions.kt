/*
 * Launches actions on the main dispatcher or in the background, either in a given scope or in
 * GlobalScope, and delays work through a main-looper Handler.
 */
package com.alletia.skotlinextensions

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

infix fun CoroutineScope.main(action: () -> Unit) {
  // Bound to the receiver scope, so cancelling that scope cancels the action.
  launch(Dispatchers.Main) { action() }
}

fun main(action: () -> Unit) {
  // The GlobalScope launch is tied to no lifecycle and runs until the action finishes.
  GlobalScope.launch(Dispatchers.Main) { action() }
}

/**
 * No dispatcher is given, so it runs on Dispatchers.Default; the returned Job allows cancelling
 * it.
 */
fun background(action: CoroutineScope.() -> Unit): Job =
  GlobalScope.launch { action() }

/**
 * Runs the action on the main thread after the delay.
 */
fun postDelayed(delayMillis: Long, action: () -> Unit) {
  Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMillis)
}
