/*
 * Shows a tunlist's stories in a vertical list that the user reorders by dragging, and saves the
 * new order. onCreate starts collecting the view model's tunListStory flow before initValue asks
 * for the stories, so loaded data fills the adapter and a load error shows a sheet whose confirm
 * closes the screen. Dragging is wired both ways: the adapter's start-drag listener hands the view
 * holder to the ItemTouchHelper, and the callback's moved listener sets isMoved and enables Save.
 * Save sends every story id with its list position, and leaving with unsaved moves asks for
 * confirmation first.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditTunlistSortingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditTunListSortingActivity : BaseActivity() {
    companion object {}

    /**
     * Read lazily so the intent is available; a missing extra becomes an empty string rather than
     * null.
     */
    private val tunlistId by lazy { intent?.getStringExtra("EXTRA_TUNLIST_ID") ?: "" }

    private val editTunListSortingViewModel: EditTunListSortingViewModel by viewModel()

    private val mAdapter by lazy { EditTunListSortingAdapter() }
    private var itemTouchHelper: ItemTouchHelper? = null
    private val lineItemDecoration by lazy { LineItemDecoration(this, 1).apply { setPadding(16) } }

    private val loadingDialog by fullScreenLoadingDialog()
    private val binding: ActivityEditTunlistSortingBinding by lazy { ActivityEditTunlistSortingBinding.inflate(layoutInflater) }

    /**
     * Set by the moved listener and never cleared in this class; it decides whether Save is
     * enabled and whether leaving needs confirmation.
     */
    private var isMoved: Boolean = false
    /**
     * Kept so the moved listener can enable Save at once; null until onCreateOptionsMenu has run,
     * in which case only isMoved records the move.
     */
    private var mMenu: Menu? = null

    override fun getScreenName(): String = "EditTunListSortingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Collection is started before initValue triggers the request, so the Loading, Success and
        // Error results it emits are handled here.
        observe()
        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    // Save stays disabled until an item has been moved
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_save)?.isEnabled = isMoved
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Routing the up arrow through onBackPressed gives it the same unsaved-order
            // confirmation as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_save -> {
                setSortedTunList()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setSortedTunList() {
        // Without a stored id nothing is sent and the screen stays open.
        val melnevexId: String = UserStorage.getMelnevexIdOrNull() ?: return

        // The list position becomes the order value; for example, stories 7, 3, 9 in the adapter
        // give ("7", 0), ("3", 1), ("9", 2).
        val models: List<SortedTunListRequestModel> = mAdapter.getData().mapIndexed { index, tunListStoryResponseModel ->
            SortedTunListRequestModel(tunListStoryResponseModel.storyId.toString(), index)
        }

        lifecycleScope.launch {
            // A success result sends RESULT_OK to the caller and closes the screen; an error is
            // shown and the screen stays open.
            editTunListSortingViewModel.setSortedTunList(melnevexId, tunlistId, models).collect {
                when (it) {
                    is Result.Loading -> loadingDialog.show()
                    is Result.Success -> {
                        loadingDialog.dismiss()
                        setResult(RESULT_OK)
                        finish()
                    }
                    is Result.Error -> {
                        loadingDialog.dismiss()
                        ErrorBottomSheetDialogFragment.newInstance(null, it.throwable.message)
                            .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun observe() {
        lifecycleScope.launch {
            editTunListSortingViewModel.tunListStory.collect {
                when (it) {
                    is Result.Loading -> loadingDialog.show()
                    is Result.Success -> setTunListStory(it.data)
                    is Result.Error -> showError(it.throwable)
                }
            }
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@EditTunListSortingActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            addItemDecoration(lineItemDecoration)
        }

        // The callback gets the adapter so moves made by the touch helper act on the same list
        // that Save later reads.
        val itemTouchHelperCallback = EditTunListSortingItemTouchHelperCallback(mAdapter)
        itemTouchHelperCallback.setOnItemMovedListener(object : EditTunListSortingItemTouchHelperCallback.OnItemMovedListener {
            override fun onMoved() {
                // The menu item is enabled directly here, and isMoved keeps it enabled if
                // onPrepareOptionsMenu runs again later.
                mMenu?.findItem(R.id.menu_save)?.isEnabled = true
                isMoved = true
            }
        })

        // Stored in a nullable field because the start-drag listener below reaches it through a
        // safe call.
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback).apply {
            attachToRecyclerView(binding.recyclerView)
        }
        mAdapter.setOnStartDragListener(object : EditTunListSortingAdapter.OnStartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                // Drag starts only when the adapter reports it through this listener.
                itemTouchHelper?.startDrag(viewHolder)
            }
        })
    }

    override fun initValue() {
        // With no stored id the stories are never requested, so the list stays empty and no
        // loading dialog appears.
        val melnevexId: String = UserStorage.getMelnevexIdOrNull() ?: return
        editTunListSortingViewModel.getTunListStory(melnevexId, tunlistId)
    }

    private fun showError(throwable: Throwable) {
        // Closes the dialog opened on Loading before the error sheet appears.
        loadingDialog.dismiss()
        ErrorBottomSheetDialogFragment.newInstance(null, throwable.message).apply {
            setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    // A load failure leaves nothing to sort, so confirming the error closes the
                    // screen.
                    finish()
                }
            })
        }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    private fun setTunListStory(list: List<TunListStoryResponseModel>) {
        // Submitting replaces the adapter's data; the loading dialog is dismissed only after the
        // list has been handed over.
        mAdapter.submitData(list)
        loadingDialog.dismiss()
    }

    override fun onBackPressed() {
        // Only the confirm callback finishes the screen, and it does so without saving the new
        // order.
        if (isMoved) {
            ConfirmOptionBottomSheet.newInstance(
                    title = getString(R.string.text_confirm_cancel_sorting_tunlist_title),
                    drawableRes = R.drawable.tunya_silent_half,
                    description = getString(R.string.text_confirm_cancel_sorting_tunlist_description),
                    onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            finish()
                        }
                    }
            ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
        } else {
            // With no moves made, the screen closes normally and sets no result.
            super.onBackPressed()
        }
    }
}
