/*
 * Immutable two-string value; generated equals compares both strPhone and strTitle.
 */
package com.alletia.mobappi.datamanager.model

data class ArrayPhone(
    val strPhone: String,
    val strTitle: String
)
