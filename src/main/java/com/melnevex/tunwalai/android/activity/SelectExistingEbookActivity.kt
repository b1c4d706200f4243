/*
 * Shows the signed-in writer's stories in a scrolling list so one can be picked for ebook import.
 * onCreate sets up the toolbar, then initValue wires the adapter and an endless-scroll listener;
 * both the first load and each scroll-to-end call fetchMyStoryAPI, and canLoadMore decides whether
 * a request is sent. Tapping an item opens ImportEbookActivity with request code 1124. A RESULT_OK
 * from that screen is passed back to this activity's caller and this screen closes.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.adapter.ExistingEbookListAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivitySelectExistingEbookBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig

class SelectExistingEbookActivity : BaseActivity() {

    /**
     * Read once from AppConfig on first access; it can be null, and then fetchMyStoryAPI sends no
     * request.
     */
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }

    private lateinit var binding: ActivitySelectExistingEbookBinding

    private var mAdapter: ExistingEbookListAdapter? = null

    /**
     * Request gate: cleared before each request and set again only by a successful response. After
     * a failure it stays false, so later scrolls send nothing.
     */
    private var canLoadMore: Boolean = true

    companion object {
        /**
         * Extra key under which the tapped WriterStoryInfo is handed to ImportEbookActivity.
         */
        const val NOVEL_STORY_INFO = "novelStoryInfo"
        const val SELECT_NOVEL = 313
        /**
         * Expected page size: a response with exactly this many items counts as full.
         */
        private const val TAKE_LENGTH = 10
    }

    override fun getScreenName(): String = "SelectExistingEbookActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectExistingEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initValue() {
        mAdapter = ExistingEbookListAdapter()

        with(binding) {
            val layoutManager = LinearLayoutManager(recyclerViewEbook.context, LinearLayoutManager.VERTICAL, false)
            recyclerViewEbook.layoutManager = layoutManager
            recyclerViewEbook.adapter = mAdapter
            (recyclerViewEbook.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Fires when the list nears its end; repeat calls while a request is running are
            // dropped by canLoadMore.
            recyclerViewEbook.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(page: Int) {
                    fetchMyStoryAPI()
                }
            })
        }
        // First load; the scroll listener only triggers further loads.
        fetchMyStoryAPI()
    }

    private fun fetchMyStoryAPI() {
        if (canLoadMore) {
            // Cleared before the call starts, so a second scroll event during the request does not
            // start another.
            canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE

            // The request carries only the numeric id, and a non-empty result replaces the
            // adapter's list through submitList. For example, 10 items sets canLoadMore to true
            // and 7 sets it to false.
            userInfoModel?.authorizeModel?.melnevexNumericId?.let { melnevexNumericId ->
                UserAPI.getApiService().getStoryWriterList(melnevexNumericId)
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .doOnSubscribe { d -> compositeDisposable.add(d) }
                        .subscribe(ResultSingleObserver { result ->
                            result.onSuccess {
                                binding.progressBar.visibility = View.GONE
                                // A full page means more items may follow
                                canLoadMore = it.data.items.size == TAKE_LENGTH
                                if (it.data.items.isNotEmpty()) {
                                    binding.layoutEmpty.root.gone()
                                    mAdapter?.submitList(it.data.items)
                                    // Set again after every non-empty response, replacing the
                                    // previous listener.
                                    mAdapter?.setOnItemClickListener(object : ExistingEbookListAdapter.Listener {
                                        override fun toCreateEbook(data: WriterStoryInfo) {
                                            val intent = Intent(this@SelectExistingEbookActivity, ImportEbookActivity::class.java)
                                            intent.putExtra(NOVEL_STORY_INFO, data)
                                            startActivityForResult(intent, 1124)
                                        }
                                    })
                                } else {
                                    // The empty layout is shown, but the adapter's earlier items
                                    // are not cleared.
                                    binding.layoutEmpty.root.visible()
                                }
                            }
                            result.onFailure {
                                binding.progressBar.visibility = View.GONE
                                binding.layoutEmpty.root.visible()
                                // Uses the server's error text for TunwalaiErrorException and the
                                // exception message otherwise, falling back to localizedMessage
                                // when that is null.
                                val message = (if (it is TunwalaiErrorException) it.errorInfo.errorMessage else it.message)
                                        ?: it.localizedMessage
                                toast(message)
                            }
                        })
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful import from request 1124 closes this screen; any other result keeps
        // the list open.
        if (requestCode == 1124 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
