/*
 * Intent extra keys read by the appointment activities in this package.
 */
package com.alletia.mobappi.activities.appointment

const val KEY_TITLE = "title"

const val KEY_ITEM_ID = "itemId"
