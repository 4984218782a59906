/*
 * Builds a frame that, outside the layout editor, holds one red ConstraintLayout stretched to fill
 * it. Every constructor ends in onCreated, so the child is added the same way whether the view is
 * inflated from XML or built in code.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 *
 * Usage in XML:
 *
    <com.alletia.sbaseobjects.views.SBarGraphView
        android:layout_width="wrap_content"
        android:layout_height="wrap_content"
        />

 *
 */
class SBarGraphView : FrameLayout {

    /**
     * Assigned only when not in edit mode, so in the layout preview it stays uninitialized and
     * reading it there would throw.
     */
    private lateinit var constraint: ConstraintLayout

    constructor(context: Context) : super(context) {
        onCreated()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onCreated()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        onCreated()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        onCreated()
    }

    private fun onCreated() {
        // The preview skips the child entirely and shows an empty frame.
        if (!isInEditMode) {
            constraint = ConstraintLayout(context).also {
                it.setBackgroundColor(Color.RED)
            }
            addView(
                constraint,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
    }
}
