/*
 * Holds one social entry with its title, order, banner and URL fields.
 */
package com.alletia.mobappi.datamanager.model

data class SocialItem(
    val id: Int,
    val order: Int,
    val strTitle: String,
    val strUrl: String,
    val strUrlBanner: String,
    val strUrlScheme: String
)
