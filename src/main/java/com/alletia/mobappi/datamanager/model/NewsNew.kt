/*
 * Immutable news record; generated equality compares all six properties, catid and id included.
 */
package com.alletia.mobappi.datamanager.model

data class NewsNew(
    val catid: Int,
    val id: Int,
    val strDate: String,
    val strDesc: String,
    val strTitle: String,
    val strUrlThumb: String
)
