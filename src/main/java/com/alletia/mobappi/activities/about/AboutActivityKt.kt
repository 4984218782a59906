/*
 * Intent extra keys shared by AboutActivity.open and AboutActivity.onCreate.
 */
package com.alletia.mobappi.activities.about

const val KEY_TITLE = "title"
const val KEY_MODULE = "module"
