package com.alletia.sbaseobjects.objects

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base fragment of the app's screens; its host asks it first when back is pressed.
 */
open class SFragment : Fragment {

    /**
     * The system recreates fragments through the no-argument constructor.
     */
    constructor() : super()
    /**
     * The base Fragment inflates contentLayoutId itself in onCreateView.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** The context of the host; only while attached. */
    val mContext: Context
        get() = requireContext()

    /** Hides the soft keyboard. */
    fun amagarTeclat() {
        (activity as? SFragmentActivity)?.amagarTeclat()
    }

    /**
     * True when the fragment handled back itself, so the host does nothing more.
     */
    open fun onBackPressed(): Boolean = false
}
