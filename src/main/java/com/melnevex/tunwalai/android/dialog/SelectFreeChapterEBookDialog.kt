/*
 * Lets the user pick one chapter from a list in a full-screen dialog and reports the chosen
 * position to OnSelectChapter on confirm. The chapter list and listener come in through the
 * constructor. setupView hands the list to ChapterFreeAdapter. The item callbacks and
 * setSelectChapterFree each change the adapter's selection and then refresh the list. Back closes
 * the dialog without reporting anything.
 */
package com.melnevex.tunwalai.android.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.adapter.ChapterFreeAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogSelectFreeChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class SelectFreeChapterEBookDialog(
        private val listChapter: List<ChapterUpdateInfo>,
        private var listener: OnSelectChapter
) : BaseDialogFragment() {

    private val mAdapter by lazy { ChapterFreeAdapter() }
    private val binding: DialogSelectFreeChapterBinding by DialogFragmentViewBindingDelegate(DialogSelectFreeChapterBinding::bind)

    /**
     * Takes a position one higher than the adapter's index, so passing 3 selects adapter index 2.
     */
    fun setSelectChapterFree(position: Int) {
        mAdapter.updateSelectPosition(position - 1)
    }

    override val layoutResId: Int get() = R.layout.dialog_select_free_chapter

    override val isFullScreenDialog: Boolean get() = true

    override fun initialize() {}

    override fun setupView() {

        binding.txtOk.setOnClickListener {
            // Reports the adapter's positionSelect as it is when OK is pressed, then closes.
            listener.onConfirmChapter(mAdapter.positionSelect)
            dismiss()
        }

        binding.btnBack.setOnClickListener {
            dismiss()
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mAdapter.setInfo(listChapter)
            mAdapter.setListener(object : ChapterFreeAdapter.OnSelectChapter {
                // Moves the selection to the item before the removed one, so removing position 4
                // selects 3.
                override fun onRemoveItem(position: Int) {
                    mAdapter.updateSelectPosition(position - 1)
                    notifyItemChanged()
                }

                override fun onClickItem(position: Int) {
                    mAdapter.updateSelectPosition(position)
                    notifyItemChanged()
                }
            })
        }
        // Refreshes once after the list and the adapter listener are in place.
        notifyItemChanged()
    }

    private fun notifyItemChanged() {
        // Posted to the RecyclerView's queue, so the full rebind runs after the current click or
        // layout pass ends rather than during it.
        binding.recyclerView.post {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun bindListener() {

    }

    interface OnSelectChapter {
        fun onConfirmChapter(position: Int)
    }

}
