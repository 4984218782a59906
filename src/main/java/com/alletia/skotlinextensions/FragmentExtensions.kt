/*
 * Swaps the fragment in a container in one transaction, adding custom animations only when
 * anyValidResource accepts the four IDs; any exception is logged and the call yields null.
 */
package com.alletia.skotlinextensions

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Handy extension to replace fragments in this FragmentManager
 */
@SuppressLint("CommitTransaction")
fun FragmentManager.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String? = null,
    animEnter: Int = 0,
    animExit: Int = 0,
    popAnimEnter: Int = 0,
    popAnimExit: Int = 0
) = try {
    val transaction = beginTransaction()

    if (anyValidResource(animEnter, animExit, popAnimEnter, popAnimExit))
        transaction.setCustomAnimations(animEnter, animExit, popAnimEnter, popAnimExit)

    // This commit may run after state is saved, so the change can be lost on restore.
    transaction.replace(containerId, fragment, tag)
        .commitAllowingStateLoss()
} catch (ex: Exception) {
    ex.elog(javaClass.simpleName ?: "Unknown")
    null
}
