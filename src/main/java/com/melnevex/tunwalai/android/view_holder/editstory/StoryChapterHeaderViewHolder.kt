/*
 * Renders the chapter-list header on the story editing screen. It shares an activity-scoped
 * EditStoryDetailViewModel, so the sorting button flips a shared reverse flag. LiveData observers
 * keep the chapter-count label and the sorting button's text in step with that view model. The
 * observers are attached only while the item view is in a window and are removed on detach, so
 * detached or recycled holders stop updating the views. setChapterInfo must be called on each bind
 * to route the create and sort clicks with the current story id.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel

class StoryChapterHeaderViewHolder(val binding: ChapterHeaderItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The context is cast directly, so inflating this holder with a context that is not a
     * FragmentActivity throws a ClassCastException.
     */
    val activity: FragmentActivity = itemView.context as FragmentActivity
    /**
     * Because the view model is scoped to the activity, every holder and the hosting screen get
     * the same instance and see the same LiveData.
     */
    val viewModel: EditStoryDetailViewModel =
        ViewModelProvider(activity).get(EditStoryDetailViewModel::class.java)

    init {
        binding.buttonSorting.setOnClickListener {
            // A null value counts as false, so the first tap sets the flag to true and later taps
            // toggle it.
            viewModel.isReverse.value = viewModel.isReverse.value != true
        }

        // The value is untyped and formatted through a string template, so a null count shows
        // literally as "(null)".
        val chapterCountObserver = Observer<Any?> { it ->
            binding.txtTotalChapter.text = "${activity.getString(R.string.text_chapter_header_all_chapter)} ($it)"
        }


        val isReverseObserver = Observer<Boolean> {
            if (it) {
                binding.buttonSorting.text = activity.getString(R.string.text_chapter_header_latest)
            } else {
                binding.buttonSorting.text = activity.getString(R.string.text_chapter_header_first)
            }
        }

        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The activity is the lifecycle owner, so without the removal on detach these
                // observers would stay live as long as the activity rather than the view.
                viewModel.chapterCount.observe(activity, chapterCountObserver)
                viewModel.isReverse.observe(activity, isReverseObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.chapterCount.removeObserver(chapterCountObserver)
                viewModel.isReverse.removeObserver(isReverseObserver)
            }
        })
    }

    fun setChapterInfo(storyId: String, listener: OnCreateChapterClickListener?) {
        // Each call replaces both click listeners, so the latest storyId and listener win, and a
        // null listener makes both buttons do nothing.
        binding.btnCreateNewChapter.setOnClickListener {
            listener?.onCreateChapterClick(it, storyId)
        }
        binding.buttonGoToSortChapter.setOnClickListener {
            listener?.onGoSortChapterClick()
        }
    }

    interface OnCreateChapterClickListener {
        fun onCreateChapterClick(view: View, storyId: String)
        fun onGoSortChapterClick()
    }


}
