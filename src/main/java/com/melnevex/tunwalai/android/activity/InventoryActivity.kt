/*
 * Shows the member's inventory as a three-column grid: a header adapter with the item counts sits
 * in front of the item adapter in one ConcatAdapter. Items come page by page from MemberAPI. A
 * null key loads the first page and replaces the list, and each later key comes from the endless
 * scroll listener and appends to it. The view model supplies the counts, which switch between the
 * empty layout and the grid. It also reports removed items, which leave the adapter and trigger a
 * new count, and deletion results, which on success show a custom snackbar.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.adapter.inventory.InventoryItemAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.KeyPagedEndlessScrollListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ActivityInventoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.inventory.InventoryHeaderAdapter
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemDetailDialogFragment
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryListItemDecoration
import com.melnevex.tunwalai.android.flow.inventory.InventoryNavLinkModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryResultModel
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InventoryActivity : BaseActivity() {
    override fun getScreenName(): String = "InventoryActivity"

    private val binding by lazy {
        ActivityInventoryBinding.inflate(layoutInflater)
    }

    /**
     * The view model is built with the current member id, which may be null here.
     */
    private val viewModel: InventoryItemViewModel by viewModel {
        parametersOf(UserStorage.melnevexIdOrNull)
    }

    private val mAdapter by lazy { InventoryItemAdapter(this) }
    private val inventoryHeaderAdapter: InventoryHeaderAdapter by lazy { InventoryHeaderAdapter() }
    /**
     * The header adapter comes first, so position 0 of the combined list is always the header row,
     * and the span lookup in bindAdapter depends on that.
     */
    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter(inventoryHeaderAdapter, mAdapter) }
    /**
     * Set once in bindAdapter; fetchData reaches it with a safe call to hand over the next page
     * key.
     */
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null

    companion object {
        const val VIP = 3
        const val KEY = 2
        const val COIN = 1
        const val UNLOCK_STORY = 5
        const val UNLOCK_EBOOK = 6
        const val UNLOCK_PREDEFIEND_CH = 4
        const val UNLOCK_SELECTIVE_CHAPTER = 11
        const val CRATE = 10
        const val RANDOM_BOX = 9
        const val PARTNER = 12

        /**
         * Extra key under which the empty-list button passes the mailbox tab to MainActivity.
         */
        const val KEY_TARGET_TAB = "key_target_tab"
    }

    /**
     * initView runs before initValue, so the scroll listener already exists when the first
     * fetchData response calls setLoaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar()
        initView()
        initValue()
        fetchItemCount()
    }

    override fun initView() {
        binding.layoutEmptyList.setOnButtonClickListener {
            val intent = Intent(
                this,
                MainActivity::class.java
            )
            // The extra targets the mailbox tab, with a sub-tab chosen by the item notification
            // type.
            intent.putExtra(
                KEY_TARGET_TAB,
                TunwalaiNavigationView.Tab.MAILBOX(
                    TunwalaiNavigationView.SubTab(
                        NotificationType.Item.type
                    )
                )
            )
            startActivity(intent)
            // Closing this screen means going back from MainActivity does not return to the empty
            // inventory.
            finish()
        }
        bindAdapter()
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        // Collected for the activity's lifetime; only a successful delete shows the snackbar, and
        // every other result is ignored.
        lifecycleScope.launch {
            viewModel.deleteItemFlow.collect {
                when (it) {
                    is Result.Success -> {
                        initSnackBar()
                    }
                    else -> Unit
                }
            }
        }

        viewModel.itemCount.observe(this, EventObserver {
            // A total of exactly 0 shows the empty layout and any positive total shows the grid,
            // so the two views are never both visible for a non-negative count.
            binding.layoutEmptyList.visibility = if (it.totalItemCount == 0) View.VISIBLE else View.GONE
            binding.groupInventoryItem.visibility = if (it.totalItemCount > 0) View.VISIBLE else View.GONE
            inventoryHeaderAdapter.setItemCount(it)
        })
        // indexOf relies on the model's equality; an item not in the list (-1) changes nothing and
        // triggers no count refresh.
        viewModel.removeItem.observe(this) {
            val indexOf = mAdapter.data.indexOf(it)
            if (indexOf != -1) {
                mAdapter.data.removeAt(indexOf)
                // The list is edited in place and then passed on as a fresh mutable copy through
                // updateData.
                calItemStack(mAdapter.data)
                fetchItemCount()
            }
        }

        fetchData()
    }

    private fun calItemStack(list: List<InventoryItemModel>) {
        mAdapter.updateData(list.toMutableList())
    }

    private fun bindAdapter() {
        // The adapter passes the clicked position and item straight to the detail dialog.
        mAdapter.setonClaimItemCallback { position, it ->
            val dialog = InventoryItemDetailDialogFragment.newInstance(position = position, itemDetail = it)
            dialog.show(
                supportFragmentManager,
                "InventoryItemDetailDialog"
            )
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(this@InventoryActivity, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header spans all 3 columns and each item takes one cell, so positions
                    // 1–3 form the first row of items.
                    return if (position == 0) 3 else 1
                }
            }
        }

        recyclerView.adapter = concatAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        recyclerView.addItemDecoration(InventoryListItemDecoration())
        object : KeyPagedEndlessScrollListener() {
            // The key is the one last passed to setLoaded from the previous page's links.
            override fun onLoadMore(nextKey: String) {
                fetchData(nextKey)
            }
        }.also {
            endlessScrollListener = it
            recyclerView.addOnScrollListener(it)
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_inventory_history)
            menu.findItem(R.id.action_inven_history)?.setOnMenuItemClickListener {

                // The dialog is shown from a coroutine on lifecycleScope, so it only runs while
                // the activity's scope is alive.
                lifecycleScope.launch {
                    val dialog = InventoryHistoryDialogFragment.newInstance()
                    dialog.show(
                        supportFragmentManager,
                        "InventoryHistoryDialogFragment"
                    )
                }

                // Returning true marks the menu click as handled.
                true
            }

            setNavigationOnClickListener { finish() }
        }
    }

    private fun fetchItemCount() {
        viewModel.loadItemCount()
    }

    /**
     * With a null nextKey the page replaces the adapter's data, and with a key it is appended. The
     * work runs on the io scheduler, results arrive on the main scheduler, and the subscription
     * joins compositeDisposable as soon as it subscribes.
     */
    private fun fetchData(nextKey: String? = null) {
        MemberAPI.apiService.getInventoryPage(UserStorage.melnevexId!!, nextKey)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver { result ->
                if (result.isSuccess) {
                    binding.progressBar.gone()
                    (result.getOrNull() as ApiResult<InventoryResultModel<InventoryItemModel, InventoryNavLinkModel>>)
                        .let {
                            val listOfItems = it.data.items
                            // An empty page leaves the adapter untouched and skips setLoaded, so
                            // the listener receives no new key.
                            if (listOfItems.isNotEmpty()) {
                                if (nextKey == null) {
                                    mAdapter.updateData(it.data.items.toMutableList())
                                } else {
                                    mAdapter.addData(listOfItems.toMutableList())
                                }
                            }
                            if (listOfItems.isNotEmpty()) {
                                // nxtPage becomes the key for the next onLoadMore call.
                                endlessScrollListener?.setLoaded(it.data.links.nxtPage)
                            }
                        }
                }

                // Together with the success branch, this hides the progress bar whether the
                // request succeeds or fails.
                result.exceptionOrNull()?.let {
                    // When the request fails, the progress bar is hidden here.
                    binding.progressBar.gone()
                }
            })
    }

    @SuppressLint("InflateParams")
    fun initSnackBar(message: String = getString(R.string.text_inventory_delete_item_success)) {
        // The text is left empty because the message is shown by the custom view; the duration is
        // 2000 ms.
        val snackBar = Snackbar.make(binding.root, "", 2000)
        snackBar.view.background = ContextCompat.getDrawable(snackBar.context, R.drawable.container_snackbar)

        // Inflated without a parent because it is attached to the snackbar layout manually below.
        val customView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        customView.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message
        // The icon is hidden only if the layout contains it.
        customView.findViewById<AppCompatImageView>(R.id.imv_icon)?.gone()

        val snackLayout = snackBar.view as Snackbar.SnackbarLayout
        // Index 0 places the custom view ahead of the snackbar's own content.
        snackLayout.addView(customView, 0)
        snackBar.show()
    }
}
