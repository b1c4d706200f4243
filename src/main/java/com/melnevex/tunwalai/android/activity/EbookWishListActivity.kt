/*
 * Shows the signed-in user's ebook wish list in a paged RecyclerView, lets the user mark entries
 * in a select mode and remove them, and keeps the list in step with wish list changes made on
 * other screens. onCreate wires the views, then getWishlist fetches a page, and the endless-scroll
 * listener calls it again while canLoadMore is true. Selections live in selectedMap, keyed by
 * ebook id and handed to the adapter; the delete button sends one removal request per selected id.
 * ChangeWishListEvent posts either trigger a full reload or drop one row locally.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookWishListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder

class EbookWishListActivity : BaseActivity() {

    companion object {
        /**
         * Page size each response is compared against: exactly 10 items keeps paging on, fewer
         * ends it.
         */
        private const val TAKE_LENGTH = 10
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.WISHLIST.screenName
    }

    private lateinit var binding: ActivityEbookWishListBinding
    /**
     * Running total of items received across pages; shown in the toolbar title after each load and
     * reset to 0 by refreshWishList.
     */
    private var mSkipCount: Int = 0
    /**
     * Ids of the adapter's items after the last load; onChangeWishList checks it to decide whether
     * an added ebook is already shown.
     */
    private var listEbookId: MutableList<Long> = mutableListOf()

    private val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    /**
     * Built lazily on first access and given selectedMap, which this activity mutates before each
     * notify call.
     */
    val ebookWishListAdapter: EbookWishListAdapter by lazy { EbookWishListAdapter(selectedMap) }
    /**
     * Maps ebook id to a selected flag; only entries set to true are deleted. Cleared when select
     * mode ends, after a delete and on refresh.
     */
    val selectedMap = mutableMapOf<Int, Boolean>()
    /**
     * Blocks overlapping requests: set false before each request and true again only when a full
     * page arrives. onError leaves it false, so scrolling loads nothing more until refreshWishList
     * resets it.
     */
    private var canLoadMore: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookWishListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Default result; only the empty-list button switches it to RESULT_OK before finishing.
        setResult(Activity.RESULT_CANCELED)
        initView()
        initValue()
        getWishlist()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        var titleString = getString(R.string.text_ebook_wish_list_count)
        // Title shows a count of 0 until the first page completes.
        titleString = String.format(titleString, 0)
        supportActionBar?.title = titleString
    }

    override fun initValue() {
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = ebookWishListAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // refreshWishList calls initValue again, so clearing first keeps refreshes from stacking
        // extra scroll listeners that would each trigger loads.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(manager) {
            override fun onLoadMore(current_page: Int) {
                getWishlist()
            }
        })

        // Applies the initial unselected state: label, cleared selections and adapter mode.
        checkTextViewSelectStatus()
        binding.textViewSelect.setOnClickListener {
            binding.textViewSelect.isSelected = !binding.textViewSelect.isSelected
            checkTextViewSelectStatus()
        }

        ebookWishListAdapter.setOnItemClickListener(object : EbookWishListAdapter.OnItemClickListener {
            override fun onClickOpenEBookDetail(view: View, ebookId: Long, ebookCover: String) {
                // An id of 0 opens nothing.
                if (ebookId != 0L) {
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this@EbookWishListActivity, view, this@EbookWishListActivity.getString(R.string.ebook_cover_transition_name))
                    ActivityNavigate.instance.onOpenEbookDetailActivity(
                            this@EbookWishListActivity,
                            ebookId.toString(),
                            null,
                            ebookCover,
                            null,
                            AmplitudeTrackingController.EventSource.LIBRARY
                    )
                }
            }

            fun onClickSelect(ebookId: Int, position: Int) {
                if (binding.textViewSelect.isSelected) {
                    // Acts only in select mode. A true flag becomes false; a missing or false flag
                    // becomes true. Only that row is redrawn.
                    if (selectedMap[ebookId] == true) {
                        selectedMap[ebookId] = !selectedMap[ebookId]!!
                    } else {
                        selectedMap[ebookId] = true
                    }
                    ebookWishListAdapter.notifyItemChanged(position)
                }
            }
        })

        binding.textViewDelete.setOnClickListener {
            // One removal request per selected id, highest id first. The map is cleared at once
            // without waiting for responses, so each callback finds its row by id.
            this.selectedMap
                    .filter { it.value }
                    .map { it.key }
                    .sortedDescending()
                    .forEach { removeWishlist(it) }
            selectedMap.clear()
        }

        var titleString = getString(R.string.text_ebook_wish_list_count)
        titleString = String.format(titleString, 0)
    }

    private fun checkTextViewSelectStatus() {
        // Selected state means select mode is on and the label offers cancel; leaving select mode
        // drops all selections.
        if (binding.textViewSelect.isSelected) {
            binding.textViewSelect.text = "ยกเลิก"
        } else {
            selectedMap.clear()
            binding.textViewSelect.text = "เลือก"
        }
        ebookWishListAdapter.mSelectMode = binding.textViewSelect.isSelected
        // Full redraw so every row reflects the new mode.
        ebookWishListAdapter.notifyDataSetChanged()
    }

    fun getWishlist() {
        if (canLoadMore) {
            canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE
            // A missing user or id falls back to 0.
            EbookWriterAPI.getInstance().getUserWishlist(userInfoModel?.authorizeModel?.melnevexNumericId?.toInt()
                    ?: 0,
                    object : IRequestListener<BaseWishlistEBookList> {
                        override fun onComplete(result: BaseWishlistEBookList) {
                            binding.progressBar.visibility = View.GONE
                            val loadSize = TAKE_LENGTH
                            // Example: 10 items keeps canLoadMore true and adds 10 to mSkipCount;
                            // 7 items adds 7 and stops paging.
                            canLoadMore = result.data.items.size == loadSize
                            mSkipCount += result.data.items.size

                            ebookWishListAdapter.setInfo(result.data.items)
                            // Rebuilt from the adapter's whole listInfo; a null list gives an
                            // empty id list.
                            listEbookId = ebookWishListAdapter.listInfo?.map { it.id }?.toMutableList()
                                    ?: mutableListOf()
                            ebookWishListAdapter.setEmptyText(getString(R.string.no_ebook_msg))
                            ebookWishListAdapter.setButtonEmptyText(getString(R.string.select_buy_ebook_msg), object : EmptyItemListViewHolder.OnButtonClickListener {
                                override fun onClick() {
                                    // Tapping the empty-list button closes this screen with
                                    // RESULT_OK.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            })
                            ebookWishListAdapter.notifyDataSetChanged()
                            supportActionBar?.apply {
                                var titleString = getString(R.string.text_ebook_wish_list_count)
                                titleString = String.format(titleString, mSkipCount)
                                title = titleString
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // Progress is hidden and the message shown, but canLoadMore stays
                            // false.
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(this@EbookWishListActivity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                        }
                    })
        }
    }

    /**
     * The position argument is sent to the API and the adapter as an ebook id; the delete button
     * passes selectedMap keys here.
     */
    private fun removeWishlist(position: Int) {
        EbookWriterAPI.getInstance().removeWishlist(userInfoModel?.authorizeModel?.melnevexNumericId?.toInt()
                ?: 0, position, object : IRequestListener<CoreBooleanModel> {
            override fun onComplete(result: CoreBooleanModel) {
                if (result.data.isSuccess) {
                    // Looked up before removeFromWishList changes the list, so the index matches
                    // the row being removed.
                    val currentPosition = ebookWishListAdapter.getPositionOfEBookId(position)
                    ebookWishListAdapter.removeFromWishList(position)
                    ebookWishListAdapter.notifyItemRemoved(currentPosition)

                    supportActionBar?.apply {
                        var titleString = getString(R.string.text_ebook_wish_list_count)
                        // After a removal the title counts the adapter's remaining items, not
                        // mSkipCount.
                        titleString = String.format(titleString, ebookWishListAdapter.listInfo?.size
                                ?: 0)
                        title = titleString
                    }
                    // Each successful removal ends select mode and clears any remaining
                    // selections.
                    binding.textViewSelect.isSelected = false
                    checkTextViewSelectStatus()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@EbookWishListActivity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
            }
        })


    }

    /**
     * Delivered on the main thread, only while registered between onStart and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeWishList(info: ChangeWishListEvent) {
        val isNotInWishListYet = listEbookId.contains(info.ebookId.toLong()).not()
        val isAddToWishList = info.isRemoveFromWishList.not()
        // Not shown and being added leads to a reload; a removal drops the row locally; an add of
        // an id already shown changes nothing.
        val shouldLoadWishList = isNotInWishListYet && isAddToWishList // need to add new item
        if (shouldLoadWishList) {
            refreshWishList()
        } else if (isAddToWishList.not()) { // delete
            updateAfterRemoveWishListFromAnotherPage(info.ebookId)
        }
    }

    private fun refreshWishList() {
        // Resetting canLoadMore lets getWishlist send a request even if an earlier one failed; the
        // cleared list and skip count restart paging from empty.
        canLoadMore = true
        mSkipCount = 0
        ebookWishListAdapter.listInfo?.clear()
        selectedMap.clear()
        initValue()
        getWishlist()
    }

    private fun updateAfterRemoveWishListFromAnotherPage(eBookId: Int) {
        val currentPosition = ebookWishListAdapter.getPositionOfEBookId(eBookId)
        // -1 means the ebook is not in the list, so nothing changes.
        if (currentPosition == -1) {
            return
        }

        // Keeps listEbookId in step, so a later add event for this id triggers a reload.
        listEbookId.remove(eBookId.toLong())
        ebookWishListAdapter.removeFromWishList(eBookId)
        ebookWishListAdapter.notifyItemRemoved(currentPosition)

        supportActionBar?.apply {
            var titleString = getString(R.string.text_ebook_wish_list_count)
            titleString = String.format(titleString, ebookWishListAdapter.listInfo?.size ?: 0)
            title = titleString
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen returns to the foreground while registration lasts
        // until onDestroy; EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
