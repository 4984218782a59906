/*
 * Sends strings, char sequences and exceptions to android.util.Log under a caller-chosen tag, and
 * times a block.
 */
package com.alletia.skotlinextensions

import android.util.Log

fun String.dlog(tag: String) {
    Log.d(tag, this)
}

fun String.wlog(tag: String) {
    Log.w(tag, this)
}

fun String.ilog(tag: String) {
    Log.d(tag, this)
}

fun Exception.elog(logTag: String = "Exception") {
    Log.e(logTag,"Error: ${this.message}", this)
}

fun Any.elog(ex: Exception) {
    Log.e(this.javaClass.simpleName,"Error: ${ex.message}", ex)
}

/**
 * JvmName stops these top-level functions clashing on the JVM with the same-named extensions,
 * which compile to identical signatures.
 */
@JvmName("dlogTagged")
fun dlog(text: String, tag: String) {
    Log.d(tag, text)
}

@JvmName("elogTagged")
fun elog(ex: Exception, tag: String) {
    Log.e(tag, "Error: ${ex.message}", ex)
}

fun CharSequence.dlog(tag: String) {
    Log.d(tag, this.toString())
}

/**
 * Measures the block with currentTimeMillis and logs the elapsed milliseconds under the receiver's
 * class name, or "Logging" for a null receiver, then returns the block's result.
 */
fun <T> Any?.time(description: String, action: () -> T): T {
    val startTime = System.currentTimeMillis()
    val res = run(action)
    "$description: ${System.currentTimeMillis() - startTime}ms".dlog(this?.javaClass?.simpleName ?: "Logging")
    return res
}

fun <T> Any?.timeDebug(description: String, action: () -> T): T {
    val startTime = System.currentTimeMillis()
    val res = run(action)
    return res
}
