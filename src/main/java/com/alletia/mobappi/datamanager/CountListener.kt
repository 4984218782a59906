/*
 * Single-method callback that receives an integer count through onSuccess.
 */
package com.alletia.mobappi.datamanager

interface CountListener {
    fun onSuccess(count: Int)
}
