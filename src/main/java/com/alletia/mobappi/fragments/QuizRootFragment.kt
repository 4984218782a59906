/*
 * Shows a module's quizzes in a refreshable list and opens an unanswered quiz in QuizActivity for
 * a result. The list loads when the view is created, on swipe, on retry and after a successful
 * quiz result. Each load calls quizList for the module, keeps the active quizzes, sorts them by
 * order and marks as answered those that MPreferences has recorded before the adapter gets them.
 * The fragment is the adapter's listener: tapping an unanswered quiz opens QuizActivity, and an OK
 * result records that quiz id as answered and reloads the list. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.alletia.mobappi.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.quiz.KEY_CODE
import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.adapters.QuizAdapter
import com.alletia.mobappi.databinding.FragmentQuizRootBinding
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.mobappi.datamanager.quizList
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.postDelayed
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.visible

/**
 * module is passed to quizList and also sent to QuizActivity as the "module" extra; fragmentTitle
 * becomes the toolbar title.
 */
class QuizRootFragment(
    private val module: Int,

    private val fragmentTitle: String
) : MobappiFragment(), QuizAdapter.QuizListener {

    private var _binding: FragmentQuizRootBinding? = null
    /**
     * Throws if read outside the view's lifetime, so the load callback reads _binding directly
     * instead.
     */
    private val binding get() = _binding!!

    /**
     * Created on first use and kept for the fragment's whole life, so the same adapter, with its
     * items, is set on each new view.
     */
    private val adapter by lazy { QuizAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this releases the destroyed view, and the load callback checks for this null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar(binding.fragmentToolbar, fragmentTitle)

        binding.list.adapter = adapter
        binding.swipe.setOnRefreshListener { getQuizList() }
        getQuizList()
    }

    /**
     * Hides the empty-state views and shows the refresh spinner before each request; the callback
     * stops the spinner and then shows either an error dialog with a retry or the list.
     */
    fun getQuizList() {
        binding.swipe.isRefreshing = true
        binding.noDataImage.gone()
        binding.noDataTitle.gone()
        binding.noDataDescription.gone()

        quizList(module) { error, str, response ->
            getMainActivity {
                // A view destroyed while the list loaded is left alone.
                val binding = _binding ?: return@getMainActivity
                binding.swipe.isRefreshing = false

                if (error) {
                    getMainActivity {
                        AlertDialog.Builder(this)
                            .setMessage(str)
                            .positive(R.string.ok)
                            .neutral(R.string.retry) { getQuizList() }
                            .show()
                    }
                } else {
                    // For example, active quizzes with orders 3 and 1 plus one inactive quiz give
                    // two items, with order 1 first; a null response or array gives null, and the
                    // list is then set empty.
                    val filteredAndSortedQuizList = response?.array?.filter {
                        it.isActive
                    }?.sortedBy {
                        it.order
                    }
                    filteredAndSortedQuizList?.forEach {
                        // Answered state comes from local preferences, not from the response, so
                        // only quizzes recorded on this device are flagged.
                        if (MPreferences.quizAnswered(it.id)) {
                            it.isAnswered = true
                        }
                    }
                    adapter.items = filteredAndSortedQuizList ?: arrayListOf()

                    if (adapter.items.isEmpty()) {
                        // The empty state appears after 500 ms, and tapping its description loads
                        // the list again.
                        postDelayed(500) {
                            binding.noDataImage.visible()
                            binding.noDataTitle.visible()
                            binding.noDataDescription.visible()
                            binding.noDataDescription.setOnClickListenerWithThrottle { getQuizList() }
                        }
                    } else {
                        binding.noDataImage.gone()
                        binding.noDataTitle.gone()
                        binding.noDataDescription.gone()
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // KEY_CODE is the request code passed to startActivityForResult in onClick; only a successful
        // result for that code marks a quiz answered and reloads the list.
        if (requestCode == KEY_CODE && resultCode == Activity.RESULT_OK) {
            // -1 stands in when the data or the extra is missing; then nothing is recorded, but
            // the list still reloads.
            val id = data?.getIntExtra("quizId", -1) ?: -1
            if (id != -1) MPreferences.setQuizSetAnswered(id)
            getQuizList()
        }
    }

    override fun onClick(item: Quiz) {
        // Taps on answered quizzes do nothing, and nothing starts while the fragment has no
        // activity.
        if (!item.isAnswered) {
            activity?.let {
                val intent = Intent(it, QuizActivity::class.java)
                intent.putExtra("module", module)
                intent.putExtra("quiz", item)
                startActivityForResult(intent, KEY_CODE)
            }
        }
    }
}
