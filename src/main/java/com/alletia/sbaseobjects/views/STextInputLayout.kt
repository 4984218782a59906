/*
 * Extends the material text input layout with two optional styled attributes. The first is a
 * second hint shown while the field holds text. The second keeps the hint floated by putting a
 * single space into an otherwise empty field. Attributes are read in the constructor. The shared
 * listener objects are then attached to every TextInputEditText found among the children,
 * searching through nested view groups, both when the layout is attached and whenever a child is
 * added.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alletia.sbaseobjects.R

class STextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    private var originalHint: CharSequence?
    private var hintWithText: String? = null
    private var hintAlwaysVisible: Boolean = false

    init {
        if (attrs != null) {
            readAttrs(context, attrs)
        }
        // Captured after the attributes are read, from the hint the parent constructor already
        // set; it is restored whenever the field becomes empty.
        originalHint = hint
    }

    // A single space keeps the hint floated while the field is empty and unfocused.
    private val focusListener = OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // Only an exact single space, the placeholder, is cleared on focus; real text is left
            // untouched.
            if (editText!!.text.toString() == " ") editText?.setText(SpannableStringBuilder(""))
        } else if (editText!!.text.isNullOrEmpty()) {
            editText?.setText(SpannableStringBuilder(" "))
        }
    }

    private val textListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any non-empty text, including the placeholder space, switches to the second hint, so
            // with both attributes set an unfocused empty field shows hintWithText.
            if (!s.isNullOrEmpty() && s.isNotEmpty()) {
                hint = hintWithText
            } else {
                hint = originalHint
            }
        }
    }

    private fun readAttrs(context: Context, attrs: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.STextInputLayout,
                0, 0
        )

        var hint: String? = null

        for (i in 0 until a.indexCount) {
            val attr = a.getIndex(i)
            when (attr) {
                R.styleable.STextInputLayout_hintWithText -> hint = a.getString(R.styleable.STextInputLayout_hintWithText)

                R.styleable.STextInputLayout_hintAlwaysVisible ->
                    hintAlwaysVisible = a.getBoolean(R.styleable.STextInputLayout_hintAlwaysVisible, false)

            }
        }
        a.recycle()

        // Stays null when the attribute is absent, which stops addListener from attaching the text
        // watcher.
        hintWithText = hint
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        children.forEach { addListener(it) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        addListener(child)
    }

    private fun addListener(child: View) {
        when (child) {
            is TextInputEditText -> {
                if (hintWithText != null) {
                    // Removing first keeps a single registration when the same child is seen again
                    // on re-attach or through a later onViewAdded.
                    child.removeTextChangedListener(textListener)
                    child.addTextChangedListener(textListener)
                }

                if (hintAlwaysVisible) {
                    // Replaces any focus listener the child already had.
                    child.onFocusChangeListener = focusListener
                    // Seeds the placeholder space straight away into an empty field, without
                    // waiting for a focus change.
                    if (child.text.isNullOrEmpty()) child.setText(SpannableStringBuilder(" "))
                }
            }
            is ViewGroup -> child.children.forEach { addListener(it) }
        }
    }
}
