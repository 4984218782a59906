/*
 * Runs a quiz one question at a time. It reads the quiz from the launching intent and loads its
 * questions with quizDetail, then shows each question in a QuizSingleSelectionFragment inside
 * fragmentContainer. stepIndex and steps track the position: nextQuestion and previousQuestion
 * swap the fragment through openFragment, and updateStatus refreshes the progress label, progress
 * bar and button texts. Next saves the fragment's answer on the question before moving on, and on
 * the last question sends every answer with quizResult, after which a dialog closes the activity
 * with RESULT_OK.
 */
package com.alletia.mobappi.activities.quiz

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityQuizBinding
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.mobappi.datamanager.model.QuizQuestion
import com.alletia.mobappi.datamanager.quizDetail
import com.alletia.mobappi.datamanager.quizResult
import com.alletia.mobappi.datamanager.responses.QuizDetailResponse
import com.alletia.mobappi.fragments.BaseQuizFragment
import com.alletia.mobappi.fragments.QuizSingleSelectionFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.visible

const val KEY_CODE = 8765

/**
 * Holds the same string that answerQuiz writes literally as the result extra name.
 */
const val KEY_QUIZ_ID = "quizId"
const val KEY_QUIZ = "quiz"

class QuizActivity : MobappiActivity() {

    private lateinit var binding: ActivityQuizBinding

    /**
     * Read once on first use, with 0 when there is no "module" extra, and passed to both
     * quizDetail and quizResult.
     */
    private val module: Int by lazy {
        intent?.extras?.getInt("module") ?: 0
    }

    /**
     * Stays null until the first question opens, and getQuiz relies on that to open the first
     * question only once.
     */
    private var currentQuizFragment: BaseQuizFragment? = null

    /**
     * Zero-based index into quizDetail.array, while updateStatus shows it as stepIndex + 1.
     */
    var stepIndex: Int = 0
    /**
     * Set from the question count only after quizDetail succeeds, and stays 0 before then.
     */
    private var steps: Int = 0
    private lateinit var quiz: Quiz
    /**
     * Assigned only in the successful quizDetail callback, and nextQuestion and previousQuestion
     * index into its array, so stepping through questions depends on that callback having run.
     */
    private lateinit var quizDetail: QuizDetailResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar()
        checkQuiz()
        if (!isFinishing) getQuiz()

        with(binding.next) {
            setOnClickListenerWithThrottle {
                currentQuizFragment?.let {
                    // Next does nothing unless the current fragment accepts its input, and passing
                    // buttonAction as true lets the last question submit the quiz.
                    if (it.isCorrectInput()) {
                        nextQuestion(currentQuizFragment?.getAnswer(), true)
                    }
                }
            }
        }
        with(binding.previous) {
            setOnClickListenerWithThrottle {
                previousQuestion()
            }
        }
    }

    private fun initActionBar() {
        supportActionBar?.also {
            it.elevation = 0f
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimaryDark)))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Calls super.onBackPressed directly and skips the override below that steps back one
            // question, so Up leaves the quiz from any question.
            super.onBackPressed()
            overridePendingTransition(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every caller passes readonly as false.
     */
    private fun getFragment(currentQuestion: QuizQuestion, readonly: Boolean = false): BaseQuizFragment {
        return QuizSingleSelectionFragment(currentQuestion, readonly)
    }

    private fun openFragment(fragment: BaseQuizFragment, animated: Boolean = true, direction: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
        if (animated) {
            // direction true plays the forward animations, and false plays the left variants used
            // when going back.
            if (direction) {
                transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
            } else {
                transaction.setCustomAnimations(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
            }
        }
        currentQuizFragment = fragment
        transaction.replace(R.id.fragmentContainer, fragment)
        transaction.commit()
        // Next is enabled only if the new fragment says it can go forward, or disabled when there
        // is no fragment.
        nextEnabled(currentQuizFragment?.canGoForward() ?: false)
    }

    /**
     * Changes the background and the enabled flag together so the button's look matches its state.
     */
    fun nextEnabled(enabled: Boolean) {
        if (enabled) {
            binding.next.setBackgroundResource(R.drawable.quiz_next_background)
        } else {
            binding.next.setBackgroundResource(R.drawable.quiz_next_disabled_background)
        }
        binding.next.isEnabled = enabled
    }

    private fun checkQuiz() {
        // A missing "quiz" extra becomes a placeholder with id -1, which finishes the activity.
        // finish() does not return, so onCreate checks isFinishing before calling getQuiz().
        quiz = intent?.extras?.getParcelable("quiz") ?: Quiz(-1, "", "", "", false, false, -1, -1)
        if (quiz.id == -1) {
            finish()
        }
    }

    private fun getQuiz() {
        binding.blockingView.visible()
        binding.loading.visible()

        quizDetail(module, quiz.id) { error, strMsg, response ->
            binding.loading.gone()
            // On error the spinner hides but blockingView stays up, and the dialog's OK closes the
            // activity.
            if (error) {
                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(strMsg)
                    .positive(R.string.ok) {
                        finish()
                    }.show()
            } else {
                binding.blockingView.gone()
                // A null response becomes a placeholder with id -1, which finishes the activity
                // the same way a missing quiz does.
                quizDetail = response ?: QuizDetailResponse(-1, "", "", "", arrayListOf())
                if (quizDetail.id == -1) {
                    finish()
                } else {
                    steps = quizDetail.array.size
                    stepIndex = 0
                    if (currentQuizFragment == null) {
                        // With an empty question list nothing opens and updateStatus is never
                        // called, so the container stays empty.
                        if (quizDetail.array.isNotEmpty()) {
                            val fragment = getFragment(quizDetail.array[stepIndex], false)
                            openFragment(fragment)
                            updateStatus()
                        }
                    }
                }
            }
        }
    }

    fun nextQuestion(answer: Int?, buttonAction: Boolean = false) {
        // The answer is stored on the current question before the index moves, and null is stored
        // as -1. For example, on question 3 of 5 (stepIndex 2) it goes into array[2] and stepIndex
        // becomes 3.
        quizDetail.array[stepIndex].selectedAnswer = answer ?: -1
        if (stepIndex < steps - 1) {
            stepIndex++
            val fragment = getFragment(quizDetail.array[stepIndex], false)
            openFragment(fragment)
            updateStatus()
        } else {
            // On the last question the answer is still stored, but it is only submitted when the
            // call comes from the Next button.
            if (buttonAction) {
                answerQuiz()
                overridePendingTransition(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
            }
        }
    }

    private fun previousQuestion() {
        // The decrement runs before the check, so at stepIndex 0 the index becomes -1 and the
        // activity finishes. Going back does not save the current question's answer.
        if (--stepIndex < 0) {
            finish()
            overridePendingTransition(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
        } else {
            val fragment = getFragment(quizDetail.array[stepIndex], false)
            openFragment(fragment, animated = true, direction = false)
            updateStatus()
        }
    }

    /**
     * System back steps back one question and leaves only from the first one.
     */
    override fun onBackPressed() {
        previousQuestion()
    }

    fun updateStatus() {
        binding.progressLabel.text = getString(R.string.quiz_progress, stepIndex + 1, steps)
        // Gives a whole-number percentage, for example stepIndex 1 with steps 4 gives 2 / 4 * 100
        // = 50.
        binding.progress.progress = (((stepIndex + 1).toFloat() / steps) * 100).toInt()

        // The last question shows the end label on Next, and the first shows the back label on
        // Previous.
        binding.next.text = getString(if (stepIndex == steps - 1) R.string.quiz_next_end else R.string.quiz_next)
        binding.previous.text = getString(if (stepIndex == 0) R.string.quiz_previous_back else R.string.quiz_previous)
    }

    private fun answerQuiz() {
        binding.blockingView.visible()
        binding.loading.visible()

        // If sending fails, a dialog is shown and the activity stays open, so pressing Next on the
        // last question sends the answers again.
        quizResult(module, quiz.id, quizDetail.answersString) { error, strMsg, response ->
            binding.blockingView.gone()
            binding.loading.gone()
            if (!error) {
                showSendQuizHud(getString(R.string.quiz_new_ok_title),
                    if (strMsg.isBlank()) {
                        getString(R.string.quiz_new_ok_message)
                    } else {
                        strMsg
                    }, getString(R.string.ok), R.drawable.getdate_enviament_correcte) {
                    // Runs only after the user confirms the success dialog, and hands the quiz id
                    // back to the caller under "quizId".
                    val returnIntent = Intent()
                    returnIntent.putExtra("quizId", quiz.id)
                    this.setResult(Activity.RESULT_OK, returnIntent)
                    this.finish()
                }
            } else {
                showSendQuizHud(getString(R.string.quiz_new_ko_title), strMsg, getString(R.string.ok), R.drawable.getdate_enviament_incorrecte)
            }
        }
    }

    /**
     * The default icon of -1 leaves the layout's own image in place, and onConfirm runs after the
     * dialog is dismissed.
     */
    fun showSendQuizHud(header: String, message: String, buttonText: String, icon: Int = -1, onConfirm: () -> Unit = {}) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.reports_custom_dialog)
        // Not cancelable, so only the button closes the dialog and triggers onConfirm.
        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val title = dialog.findViewById(R.id.title) as STextView
        val text = dialog.findViewById(R.id.message) as STextView
        val continueButton = dialog.findViewById(R.id.action) as Button
        val iconView = dialog.findViewById(R.id.image) as ImageView

        title.text = header
        text.text = message
        continueButton.text = buttonText
        if (icon > -1) {
            iconView.setImageResource(icon)
        }
        continueButton.onClick {
            dialog.dismiss()
            onConfirm.invoke()
        }

        val wmlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // The guard checks the activity's window, but the attributes are copied from the dialog's
        // window and resized to full width and wrapped height.
        window?.let {
            wmlp.copyFrom(dialog.window?.attributes)
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = wmlp
        }

        dialog.show()
    }
}
