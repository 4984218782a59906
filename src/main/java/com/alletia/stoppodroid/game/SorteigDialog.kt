package com.alletia.stoppodroid.game

/**
 * Argument bundle keys for the dialog.
 */
private const val ARG_TITLE = "title"
private const val ARG_MESSAGE = "message"
private const val ARG_IMAGE_RES = "image"
