/*
 * Shows a story's chapters in a list, lets the user reorder them by dragging, and then submits the
 * new order. The story id comes from an intent extra. Without it the screen shows a toast and
 * closes. The edit button switches between a fixed list and a draggable one. Pressing it again in
 * edit mode asks for confirmation, then passes the chapter ids, in the adapter's current order, to
 * the view model. Two observed states drive the screen: the list state fills the adapter or closes
 * on error, and the sort state shows a progress dialog, an error sheet, or returns RESULT_OK and
 * finishes.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEditOrderChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.recyclerview.EditOrderItemTouchHelperCallback
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.orZero

import org.json.JSONObject

import retrofit2.HttpException

import org.koin.android.ext.android.inject

class EditOrderChapterActivity : BaseActivity() {

    companion object {}

    private lateinit var binding: ActivityEditOrderChapterBinding

    /**
     * Resolved lazily by Koin on first access, which happens inside initValue.
     */
    private val mViewModel: EditOrderChapterViewModel by inject()

    private val mAdapter: EditOrderChapterAdapter = EditOrderChapterAdapter()
    /**
     * Both are kept after setup: the drag listener needs the helper to start drags, and
     * toggleEditState needs the callback to switch dragging.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var itemTouchHelperCallback: EditOrderItemTouchHelperCallback? = null

    /**
     * Lazily read once from the intent. It is null when the caller passed no extra, which makes
     * initValue close the screen.
     */
    private val mStoryId: String? by lazy { intent?.getStringExtra("key_story_id") }
    private val mLoadingDialog by lazy { CustomProgressDialog(this) }

    override fun initView() {
    }

    override fun getScreenName(): String = "EditOrderChapterActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initValue, which reads the toolbar, recycler view and
        // button from it.
        binding = ActivityEditOrderChapterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView is empty here, so all setup happens in initValue after the content view is set.
        initView()
        initValue()
    }

    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(LineItemDecoration(this, RecyclerView.VERTICAL))

        // The callback wraps the adapter so that drag moves reach the adapter's onItemMove and
        // reorder its list.
        val callback = EditOrderItemTouchHelperCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        mItemTouchHelper = touchHelper
        itemTouchHelperCallback = callback
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // Rows report a drag start through this listener, which hands the holder to the touch
        // helper.
        mAdapter.setOnStartDragListener(object : EditOrderChapterAdapter.OnStartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                mItemTouchHelper?.startDrag(viewHolder)
            }
        })

        // The adapter and the callback both start non-draggable. toggleEditState keeps the two
        // flags in step after that.
        mAdapter.setDraggable(false)
        itemTouchHelperCallback?.setDraggable(false)

        // The button's selected flag marks edit mode. The first press switches the label to save
        // and enables dragging. A press while selected opens the confirmation sheet instead.
        binding.buttonEdit.setOnClickListener {
            if (!binding.buttonEdit.isSelected) {
                binding.buttonEdit.text = getString(R.string.save)
                toggleEditState(true)
            } else {
                val dialog = ConfirmOptionBottomSheet.newInstance(getString(R.string.text_change_chapter_order), getString(R.string.text_dialog_change_chapter_order_description),
                        onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                // The ids are taken from the adapter's live list, so they follow
                                // every move made so far. For example, after dragging A below C on
                                // [A, B, C], the ids of B, C and A are sent.
                                mStoryId?.let {
                                    mViewModel.editOrderChapter(it, mAdapter.getCurrentChapterList().map { chapter ->
                                        chapter.chapterId
                                    })
                                }
                            }
                        }
                )
                dialog.show(supportFragmentManager, "ConfirmOptionBottomSheet")
            }
        }

        // This check is what makes the later non-null assertion on mStoryId hold.
        if (mStoryId != null) {
            mViewModel.getChapterLists(mStoryId!!)
        } else {
            Toast.makeText(this, getString(R.string.error_please_try_again_later), Toast.LENGTH_SHORT).show()
            finish()
        }

        // The progress bar shows only while loading. An error closes the screen after a toast.
        // Success replaces the adapter's rows.
        mViewModel.chapterListState.observe(this, Observer { state ->
            binding.progressBar.isVisible = state is State.Loading

            when(state) {
                is State.Error -> {
                    Toast.makeText(this, state.exception.message, Toast.LENGTH_SHORT).show()
                    finish()
                }
                is State.Success -> {
                    mAdapter.setData(state.data)
                }
                else -> Unit
            }
        })

        mViewModel.sortedChapterState.observe(this, Observer { state ->
            if (state is State.Loading) {
                mLoadingDialog.show()
            } else if (state is State.Error) {
                mLoadingDialog.dismiss()
                // For HTTP errors, the message comes from ErrorInfo built from the status code and
                // the parsed error body. The code becomes zero through orZero when there is no
                // response. Any other exception shows its own message.
                val errorMessage = if (state.exception is HttpException) {
                    val errorMessage = state.exception
                    // Falls back to a JSON body built from the exception message when the error body is not valid JSON
                    val errorResponse = try {
                        val json = errorMessage.response()?.errorBody()?.string() ?: ""
                        JSONObject(json)
                    } catch (exception: Exception) {
                        JSONObject("{\"message\":\"${errorMessage.message}\"}")
                    }
                    val mErrorInfo =
                            ErrorInfo.create(errorMessage.response()?.code().orZero(), errorResponse)
                    mErrorInfo.message
                } else {
                    state.exception.message
                }

                val dialog = ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
                dialog.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
            } else if(state is State.Success) {
                // On success the button and dragging are reset before closing. RESULT_OK tells the
                // caller that the order was saved.
                binding.buttonEdit.text = getString(R.string.edit)

                toggleEditState(false)

                mLoadingDialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Sets edit mode on the button, the callback and the adapter together. The adapter call
     * rebinds every row so each one picks up the new flag.
     */
    private fun toggleEditState(isEdit: Boolean) {
        binding.buttonEdit.isSelected = isEdit

        itemTouchHelperCallback?.setDraggable(isEdit)
        mAdapter.setDraggable(isEdit)
    }
}
