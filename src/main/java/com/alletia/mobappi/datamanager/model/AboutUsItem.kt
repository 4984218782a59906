/*
 * Holds one about-us section with a title, HTML, images and a video URL; sections sort ascending
 * by order, so 2 comes before 5.
 */
package com.alletia.mobappi.datamanager.model

data class AboutUsItem(
        val arrayImg: List<String>,
        val id: Int,
        val order: Int,
        val strHtmlContent: String,
        val strTitle: String,
        val strUrlVideo: String
) : Comparable<AboutUsItem> {
    override fun compareTo(other: AboutUsItem): Int {
        return order - other.order
    }
}
