/*
 * Shows a paged, vertically scrolling list of golden-medal writers fetched by cursor from the
 * catalog API. onStart triggers the first fetch while the list is empty, and the endless scroll
 * listener asks for further pages. Each response stores the next cursor and appends its items to
 * listInfo, which the inline adapter reads directly. Tapping a row opens its link scheme, and in
 * day mode rows alternate colors.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.shared.models.GoldenMedalInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityGoldenWriterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.holder.GoldenWriterViewHolder
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NightModeUtils

class GoldenWriterActivity : BaseActivity() {

    /**
     * Replaced with a new list on every page rather than mutated in place, so the adapter always
     * reads the latest reference.
     */
    private var listInfo = listOf<GoldenMedalInfo>()
    private var mAdapter: RecyclerView.Adapter<GoldenWriterViewHolder>? = null
    /**
     * Cursor for the next page; null before the first load and again once the last page has
     * arrived.
     */
    private var nxtLoadMore: String? = null
    private val binding: ActivityGoldenWriterBinding by lazy {
        ActivityGoldenWriterBinding.inflate(
            layoutInflater
        )
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.GOLDEN_WRITER.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_profile_back)
        initView()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        mAdapter = object : RecyclerView.Adapter<GoldenWriterViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): GoldenWriterViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.vh_author_new_rank, parent, false)
                return GoldenWriterViewHolder(view)
            }

            override fun onBindViewHolder(holder: GoldenWriterViewHolder, position: Int) {
                val info = listInfo[position]
                holder.setInfo(info)
                holder.setOnClickListener { ActivityNavigate.getInstance().onOpenActivityByScheme(this@GoldenWriterActivity,info.linkUrl,info.writerNickname) }
                // In night mode no background is set here; in day mode even positions (0, 2, 4)
                // take the recommend row color and odd ones are transparent.
                if (!NightModeUtils.isNightMode) {
                    if (position % 2 == 0) {
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@GoldenWriterActivity,
                                R.color.colorRecommendRow
                            )
                        )
                    } else {
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@GoldenWriterActivity,
                                com.melnevex.shared.models.R.color.colorTransparent
                            )
                        )
                    }
                }
            }

            override fun getItemCount(): Int {
                return listInfo.size
            }
        }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recyclerView = binding.recycleView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            // currentPage is ignored; the stored cursor decides which page comes next.
            override fun onLoadMore(currentPage: Int) {
                load()
            }
        })
    }

    override fun initValue() {}

    override fun onStart() {
        super.onStart()
        // Skipping when items already exist keeps a return to the screen from fetching the first
        // page again.
        if (listInfo.isEmpty()) load()
    }

    private fun load() {
        // An empty list with a null cursor fetches the first page; a filled list with a null
        // cursor means there are no more pages, so the call stops.
        if (listInfo.isNotEmpty() && nxtLoadMore == null) return
        // The request runs on the io scheduler and the result is handled on the main scheduler,
        // where the adapter may be touched.
        CatalogV2API.apiService.getGoldenWriterList(cursor = nxtLoadMore)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { it ->
                it.onSuccess { result ->
                    val data = result.data
                    nxtLoadMore = data.links.next

                    val recommendStories = data.items

                    // With 20 items shown and 20 arriving, a copy of the old list gets the new
                    // ones added, giving a fresh 40-item list.
                    listInfo = if (listInfo.isNotEmpty()) {
                        listInfo.toMutableList().apply { addAll(recommendStories) }
                    } else {
                        recommendStories
                    }
                    // Rebinds every row, since the whole list reference has changed.
                    mAdapter?.notifyDataSetChanged()
                }.onFailure {

                }
            })
    }
}
