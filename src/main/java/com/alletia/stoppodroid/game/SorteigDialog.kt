/*
 * newInstance packs a drawable resource id, a title and a message into the fragment's arguments,
 * and onCreateView reads them back by the same ARG_ keys to fill the inflated binding. Because the
 * values live in arguments and not in fields, they survive when the system recreates the fragment.
 */
package com.alletia.stoppodroid.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alletia.mobappi.databinding.FragmentSorteigDialogBinding

private const val ARG_TITLE = "title"
private const val ARG_MESSAGE = "message"
private const val ARG_IMAGE_RES = "image"

/**
 * The raffle's result: an image, a title and a message.
 */
class SorteigDialog : DialogFragment() {

    companion object {
        /**
         * Use this factory to create the dialog. One built with the bare constructor has no
         * arguments, so requireArguments in onCreateView would throw IllegalStateException.
         */
        fun newInstance(image: Int, title: String, message: String) = SorteigDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_IMAGE_RES, image)
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }

    /**
     * Returns the binding's root view. The binding is not kept, so the views are filled only once,
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSorteigDialogBinding.inflate(inflater, container, false).apply {
            logo.setImageResource(requireArguments().getInt(ARG_IMAGE_RES))
            textViewTitle.text = requireArguments().getString(ARG_TITLE)
            textViewMessage.text = requireArguments().getString(ARG_MESSAGE)
        }.root
}
