/*
 * Process-wide state that clue screens share: sound player, distance band, clue position and last
 * fix.
 */
package com.alletia.mobappi.game

import android.location.Location
import android.media.MediaPlayer

var player: MediaPlayer? = null
var rangeLevel = 0

var clueLocation = Location("")
var lastLocation = Location("")

private var currentStep = 1
