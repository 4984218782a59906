/*
 * Immutable two-string value; generated equals compares both strMail and strTitle.
 */
package com.alletia.mobappi.datamanager.model

data class ArrayMail(
    val strMail: String,
    val strTitle: String
)
