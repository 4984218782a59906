package com.alletia.mobappi.fragments

/**
 * Bundle key for the module argument.
 */
private const val ARG_MODULE = "ARG_MODULE"
