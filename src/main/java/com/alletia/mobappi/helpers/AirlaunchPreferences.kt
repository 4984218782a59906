/*
 * Holds the file-private preference key names "sdid" and "lastUpdate".
 */
package com.alletia.mobappi.helpers

private const val KEY_SDID = "sdid"
private const val KEY_DATE = "lastUpdate"
