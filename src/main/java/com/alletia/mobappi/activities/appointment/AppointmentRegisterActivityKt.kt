/*
 * Defines the intent extra key read for the prefilled phone number.
 */
@file:JvmName("AppointmentRegisterActivityKt")

package com.alletia.mobappi.activities.appointment

const val KEY_PHONE_USER = "phoneUser"
