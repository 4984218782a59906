/*
 * Immutable category record; generated equality compares all eight properties.
 */
package com.alletia.mobappi.datamanager.model

data class EventsCategory(
    val hasSubcategories: Boolean,
    val id: Int,
    val idParent: Int,
    val order: Int,
    val strDesc: String,
    val strTitle: String,
    val strUrlBanner: String,
    val strUrlThumb: String
) {
    /**
     * Returns only the title instead of the generated listing of every property.
     */
    override fun toString(): String = strTitle
}
