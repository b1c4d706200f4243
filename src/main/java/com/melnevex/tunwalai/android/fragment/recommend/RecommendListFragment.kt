/*
 * Shows recommended stories as a paged list and lets the user add one to their library. initValue
 * builds the adapter and an endless-scroll listener, then calls fetchData for the first page. Each
 * response stores the next-page token in nxtLoadMore, and that token decides whether scrolling
 * loads another page. Both requests run on the IO scheduler, deliver results on the main scheduler
 * and add their disposables to compositeDisposable. The adapter's add-to-library callback leads to
 * addToLib, which logs an analytics event and reports the outcome in a custom snackbar.
 */
package com.melnevex.tunwalai.android.fragment.recommend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.recommend.RecommendListAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentRecommendListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.AnalyticFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject

class RecommendListFragment : AnalyticFragment() {
    private var mAdapter: RecommendListAdapter? = null
    /**
     * Inflated once, on first access, and reused for the fragment's lifetime, so every
     * onCreateView returns the same root view.
     */
    private val binding by lazy { FragmentRecommendListBinding.inflate(layoutInflater) }
    /**
     * Starts as null, so the first request is sent without a token. A null or empty value after a
     * response stops scroll-triggered loading.
     */
    private var nxtLoadMore: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when rows are already shown. A missing adapter gives null, which the
        // elvis turns into 0, so nothing happens.
        if (mAdapter?.itemCount ?: 0 > 0) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    internal fun initValue() {
        mAdapter = RecommendListAdapter()
        binding.recyclerViewRecommend.apply {
            layoutManager = LinearLayoutManager(requireContext())
            val linearLayoutManager = layoutManager as LinearLayoutManager
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    // currentPage is ignored. Paging depends only on whether the previous response
                    // supplied a next-page token.
                    if (!nxtLoadMore.isNullOrEmpty()) {
                        fetchData()
                    }
                }
            })
        }
        fetchData()
    }

    private fun fetchData() {
        binding.progressBar.visibility = View.VISIBLE
        // The !! throws if no user id is stored. On the first call nxtLoadMore is still null.
        val source = MemberAPI.apiService.getHomeRecommendSeeMore(UserStorage.melnevexId!!, nxtLoadMore)
        source.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(ResultSingleObserver(completion = { result ->
                    if (result.isSuccess) {
                        val res = result.getOrThrow()
                        binding.progressBar.visibility = View.GONE
                        // The token is overwritten on every successful page, so a response with no
                        // next page ends further loads.
                        nxtLoadMore = res.data.links.nxtPage
                        val newList = mutableListOf<RecommendationModel>()
                        res.data.items.forEach { recommendSource ->
                            recommendSource.apply {
                                // Each response item is copied into a RecommendationModel. A
                                // missing exclusiveType becomes ExclusiveType.NoneExclusive.
                                newList.add(RecommendationModel(id, imageUrl, name, groupId, categoryName, isNew, update = update, statistics = statistics, writer = writer, isGoldMedalStory = isGoldMedalStory, isEnd = isEnd, isCoin = isCoin, isKey = isKey, isKeyCountDown = isKeyCountDown, isNovel = isNovel, isChat = isChat, isFavorite = isFavorite, isComic = isComic, exclusiveType = exclusiveType ?: ExclusiveType.NoneExclusive))
                            }
                        }
                        // newList holds only this response's items. How earlier pages are kept is
                        // left to the adapter's submitList.
                        mAdapter?.submitList(newList)
                        // The callback is set again after every page, and each time it routes taps
                        // to addToLib.
                        mAdapter?.actionAddToLib {
                            addToLib(it)
                        }
                    }
                    result.exceptionOrNull()?.let {
                        // On failure only the spinner is hidden. nxtLoadMore stays unchanged, so
                        // the next load-more requests the same page again.
                        binding.progressBar.visibility = View.GONE
                    }
                }))
    }

    @SuppressLint("CheckResult")
    fun addToLib(info: RecommendationModel) {
        // The numeric story id is sent as a string. The first argument to favStory is a fixed
        // literal passed unchanged.
        val bookId = info.id.toString()
        MemberAPI.apiService.favStory("TUNWALAI_222", UserStorage.melnevexId!!, bookId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(ResultSingleObserver(completion = { result ->
                    if (result.isSuccess) {
                        val message = getString(R.string.text_snack_fav)
                        // Absent values fall back to defaults: the writer id becomes an empty
                        // string and the chapter count becomes 0 when totalStoryNumChapter is
                        // null.
                        AmplitudeTrackingController.trackEvent(
                            "add_book_to_library",
                            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                                storyId = info.id.toString(),
                                writerUserId = info.writer?.melnevexNumericId?.toString() ?: "",
                                contentType = AmplitudeTrackingController.ContentType.getContentType(
                                    isNovel = info.isNovel,
                                    isChat = info.isChat,
                                    isComic = info.isComic
                                ),
                                category = info.groupId,
                                numOfChapters = info.totalStoryNumChapter?.toInt() ?: 0,
                                hasPaidChapters = info.isCoin,
                                isBookCompleted = info.isEnd,
                                source = AmplitudeTrackingController.EventSource.HOME.source,
                                recommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                            ).toJSONObject()
                        )
                        // The result can arrive after the view is destroyed. initSnackBar needs
                        // binding and requireContext, so it runs only while a view exists.
                        if (view != null) initSnackBar(message)
                    }
                    result.exceptionOrNull()?.let {
                        // A null localizedMessage falls back to the exception's toString.
                        if (view != null) initSnackBar(it.localizedMessage ?: it.toString())
                    }
                }))
    }

    @SuppressLint("InflateParams")
    fun initSnackBar(message: String = getString(R.string.delete_snack_history)) {
        // The text is empty because the inflated custom view shows the message. The duration is
        // 2000 milliseconds.
        val snackBar = Snackbar.make(binding.root, "", 2000)
        snackBar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        // Inflated without a parent, which is why the InflateParams warning is suppressed. The
        // snackbar layout becomes the parent below.
        val customSnackView: View = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        customSnackView.findViewById<TextView>(R.id.text_view_message_snack)!!.text = message
        customSnackView.findViewById<ImageView>(R.id.imv_close_snack)!!.apply {
            visibility = View.GONE
            setOnClickListener {
                snackBar.dismiss()
            }
        }
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        // Inserting at index 0 places the custom view before the snackbar's default children.
        snackBarLayout.addView(customSnackView, 0)
        snackBar.show()
    }

    companion object {
        /**
         * Takes no arguments. All state is built in initValue once the view exists.
         */
        fun newInstance() = RecommendListFragment()
    }
}
