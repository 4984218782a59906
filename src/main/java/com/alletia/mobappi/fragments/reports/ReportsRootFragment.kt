package com.alletia.mobappi.fragments.reports

/**
 * Number of steps in the report flow.
 */
private const val STEPS_COUNT = 5
