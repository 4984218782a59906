/*
 * Same eight properties as EventsCategory, but its generated toString lists every property, not
 * just the title.
 */
package com.alletia.mobappi.datamanager.model

data class NewsCategory(
    val hasSubcategories: Boolean,
    val id: Int,
    val idParent: Int,
    val order: Int,
    val strDesc: String,
    val strTitle: String,
    val strUrlBanner: String,
    val strUrlThumb: String
)
