/*
 * Shows one quiz question as a vertical stack of answer buttons built at runtime, of which one can
 * be chosen at a time. onViewCreated creates a button per answer through addButton, placing each
 * below the previous one in the layout's ConstraintLayout, and keeps them in buttons so a tap can
 * restyle the whole group. The chosen answer lives in optionSelected, which getAnswer and
 * canGoForward read and which is sent to the quiz activity on every tap.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.databinding.FragmentQuizSingleSelectionBinding
import com.alletia.mobappi.datamanager.model.QuizAnswer
import com.alletia.mobappi.datamanager.model.QuizQuestion
import com.alletia.skotlinextensions.cloneSet
import com.alletia.skotlinextensions.dpToPx

class QuizSingleSelectionFragment(
    private val question: QuizQuestion,
    private val readOnly: Boolean = false
) : BaseQuizFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that span.
     */
    private var _binding: FragmentQuizSingleSelectionBinding? = null
    private val binding get() = _binding!!
    private var optionSelected: QuizAnswer? = null

    // Ids assigned to the generated answer buttons
    private var buttonId = 99999
    /**
     * Pre-increments, so the first generated id is 100000, the next 100001, and so on.
     */
    private fun nextButtonId() = ++buttonId

    private var buttons = mutableListOf<Button>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizSingleSelectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questionLabel.text = question.question
        // Anchor for the next button; it is null for the first answer, so that button goes below
        // R.id.startView.
        var previousButton: Button? = null

        question.array.forEachIndexed { i, answer ->
            val button = view.context.addButton(previousButton?.id ?: R.id.startView, if (i == 0) 16 else 0)
            previousButton = button

            button.text = answer.answer
            // The tag carries the QuizAnswer so the click listener and the restyling loop can read
            // it back from the view.
            button.tag = answer

            button.setOnClickListener {
                optionSelected = it.tag as QuizAnswer

                // Restyles every button, so only the one whose answer equals the new selection
                // looks selected.
                buttons.forEach { it ->
                    if (optionSelected == it.tag as QuizAnswer) {
                        it.setSelected()
                    } else {
                        it.setUnselected()
                    }
                }

                // Sends the answer id straight after the tap, so one tap both selects and moves
                // on.
                quizActivity?.nextQuestion(getAnswer())
            }

            // Restores a stored choice without going through the listener, so it marks the button
            // and enables moving forward but does not advance.
            if (question.selectedAnswer == answer.id) {
                optionSelected = button.tag as QuizAnswer
                button.setSelected()
            }

            buttons.add(button)
        }
    }

    private fun Context.addButton(belowId: Int, firstMargin: Int = 0): Button {
        // Inflated with attachToRoot false and then added by hand, so the id can be assigned and
        // constraints connected afterwards.
        val button = LayoutInflater.from(this).inflate(R.layout.button_quiz_answer, binding.constraint, false) as Button

        binding.constraint.addView(button)

        val buttonId = nextButtonId()
        button.id = buttonId

        // The constraints name buttonId, so they are set only after the button is in the layout
        // and has that id; start and end are tied to both parent edges.
        binding.constraint.cloneSet {
            connect(buttonId, ConstraintSet.TOP, belowId, ConstraintSet.BOTTOM, dpToPx(firstMargin + 12))

            connect(buttonId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(buttonId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        return button
    }

    private fun Button.setSelected() {
        setBackgroundResource(R.drawable.quiz_option_selected_background)
        setTextColor(ContextCompat.getColor(mContext, R.color.white))

        // Every selection, whether restored or tapped, enables moving forward in the quiz
        // activity.
        quizActivity?.nextEnabled(true)
    }

    private fun Button.setUnselected() {
        setBackgroundResource(R.drawable.quiz_option_background)
        setTextColor(ContextCompat.getColor(mContext, R.color.black))
    }

    /**
     * -1 stands for no answer chosen; canGoForward is false in the same case.
     */
    override fun getAnswer(): Int = optionSelected?.id ?: -1
    override fun canGoForward(): Boolean = optionSelected != null
}
