/*
 * Shares the intent extra key carrying the user id between appointment screens.
 */
package com.alletia.mobappi.activities.appointment

const val KEY_ID_USER = "idUser"
