/*
 * Shows one stored chapter as a page of the reader pager, reading its text from
 * PrefsOfflineContent instead of the network. newInstance packs the chapter, story id and pager
 * position into the arguments, and onCreate reads the chapter and the stored story detail back
 * from them. fetchChapterDetail loads the chapter body off the main thread and passes it to
 * setReaderContent. initInstance wires Rx streams that compare the view model's current position
 * with this page's mSelectedPosition, so paging, settings and scroll events act only on the
 * matching page. Every subscription is added to compositeDisposable.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineNovelFragment : NovelReaderFragment() {
    /**
     * Reports true whatever was set, so any VIP check through this property always passes for
     * offline chapters.
     */
    override var isVip: Boolean = true
        get() {
            return true
        }

    override fun initInstance() {
        // A missing argument falls back to 0, so the page then treats itself as the first pager
        // position.
        mSelectedPosition = arguments?.getInt("key_position") ?: 0
        // combineLatest emits only after both currentPosition and setContentSubject have emitted
        // once; with mSelectedPosition 3, position 3 plus content true gives true and calls
        // onCurrentPage, then a move to 4 gives false and clears mIsCurrentPage.
        compositeDisposable.add(
            Observable.combineLatest(mViewModel.currentPosition, setContentSubject,
                BiFunction { currentPosition: Int, setContent: Boolean ->
                    currentPosition == mSelectedPosition && setContent
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        onCurrentPage()
                    }
                    mIsCurrentPage = it
                },
                    {
                    })
        )

        // The inner stream saves the read position as a side effect whenever this page collapses
        // to the next or previous page, and the filter passes only true (this page expanded), so
        // the outer result also depends on the content flag.
        compositeDisposable.add(
            Observable.combineLatest(
                Observable.combineLatest(mViewModel.currentPosition, mViewModel.slidingPageLayoutState,
                    BiFunction { currentPosition: Int, state: SlidingPageLayout.STATE ->
                        if (currentPosition == mSelectedPosition && (state == SlidingPageLayout.STATE.COLLAPSED_NEXT || state == SlidingPageLayout.STATE.COLLAPSED_PREVIOUS)) {
                            saveReadPosition()
                        }
                        currentPosition == mSelectedPosition && state == SlidingPageLayout.STATE.EXPANDED
                    })
                    .filter { it },
                setContentSubject, BiFunction { isShow: Boolean, hasContent: Boolean ->
                    isShow && hasContent
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Rechecks the live position when the event reaches the main thread, so an
                    // emission that arrives after the pager has moved on does nothing.
                    if (mViewModel.currentPosition.value != null && mViewModel.currentPosition.value == mSelectedPosition) {
                        mViewModel.shouldShowSettingSubject.onNext(it)
                        // Because the filter lets only true through, false here means
                        // setContentSubject last reported no content; progress is then cleared,
                        // the theme refreshed and the toolbar shown.
                        if (!it) {
                            mViewModel.clearReadProgress()
                            readerThemeController?.forceRefresh()
                            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
                        } else {
                            readerThemeController?.refreshModeController()
                        }
                    }
                },
                    {
                    })
        )

        textViewVip?.text = getString(R.string.text_coin_purchase_vip)
        // Changes visibility only when user info and its isVipMode are present; the chapter check
        // further down runs later and overrides this when a chapter model exists.
        AppConfig.getInstance().userInfoModel?.isVipMode?.let {
            textViewVip?.visibility = if (it) View.GONE else View.VISIBLE
        }

        isVip = true
        activity?.let { readerThemeController = ReaderThemeUIThemeController(it) }
        refreshReader()
        textViewVip?.setOnClickListener {
            // Without a connection a dialog is shown and the purchase screen is not opened.
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.let { it1 -> AlertDialogExtension.cannotConnectServer(it1) }
                return@setOnClickListener
            }
            ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)


        }
        compositeDisposable.add(
            mViewModel.scrollToTopSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A page that is not resumed ignores the scroll request.
                    if (isResumed) {
                        nestedScrollView?.smoothScrollTo(0, 0)
                    }
                },
                    {
                    })
        )

        compositeDisposable.add(
            mViewModel.scrollToFirstPageSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isResumed) {
                        horizontalScrollView?.smoothScrollTo(0, 0)
                    }
                },
                    {
                    })
        )
        mCurrentChapterModel?.let {
            // An unpurchased chapter shows the purchase label and a purchased one hides it.
            textViewVip?.visibility = if (!(it.isPurchased!!)) View.VISIBLE else View.GONE
        }

        showLoading(false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the chapter stored by newInstance; the story detail is loaded from offline
        // storage under the same story id key.
        mCurrentChapterModel = arguments?.getSerializable("key_current_chapter_info") as ChapterModel
        mStoryDetailModel = context?.let { PrefsOfflineContent().loadStoryDetail(it, arguments?.getString("key_story_id")!!) }
    }

    override fun fetchChapterDetail(chapterInfo: ChapterModel?) {
        lifecycleScope.launch {
            var data: ChapterDetailModel? = null
            // Runs on the IO dispatcher and yields null when the fragment has no context; in that
            // case nothing is shown and isCanReadChapter keeps its previous value.
            data = withContext(Dispatchers.IO) {
                context?.let {
                    return@withContext PrefsOfflineContent().loadNovelContent(it, arguments?.getString("key_story_id")!!, chapterInfo?.id!!)
                }
                return@withContext null
            }
            if (data != null) {
                isCanReadChapter = true
                setReaderContent(data)
            }
        }
    }

    companion object {

        /**
         * isPrevious and countAds are stored under "key_is_previous" and "count_ads", which
         * nothing shown here reads back.
         */
        fun newInstance(currentChapterModel: ChapterModel, storyId: String, position: Int, isPrevious: Boolean, countAds: Boolean): Fragment {
            val fragment: Fragment = OfflineNovelFragment()
            val bundle = Bundle().apply {
                putSerializable("key_current_chapter_info", currentChapterModel)
                putString("key_story_id", storyId)
                putInt("key_position", position)
                putBoolean("key_is_previous", isPrevious)
                putBoolean("count_ads", countAds)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
