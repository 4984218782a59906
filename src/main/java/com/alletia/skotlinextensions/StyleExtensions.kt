package com.alletia.skotlinextensions

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

fun TypedArray.getColor(context: Context, styleableIndex: Int, defaultColor: Int? = null): Int? {
    var result: Int? = defaultColor
    try {
        val value = TypedValue()
        this.getValue(styleableIndex, value)
        // Type 1 is a resource reference, resolved through getColorCompat instead of read
        // directly.
        if (value.type == TypedValue.TYPE_REFERENCE) {
            val resourceId = this.getResourceId(styleableIndex, -1)
            if (resourceId != -1) {
                result = context.getColorCompat(resourceId)
            }
        } else {
            // A null value means "not set" and keeps the default; any colour read, opaque white
            // (0xFFFFFFFF == -1) included, is returned.
            val resolvedColor = this.getColor(styleableIndex, -1)
            if (value.type != TypedValue.TYPE_NULL) {
                result = resolvedColor
            }
        }
    } catch (e: Exception) {
        e.elog("StyleExtensions")
    }
    return result
}
