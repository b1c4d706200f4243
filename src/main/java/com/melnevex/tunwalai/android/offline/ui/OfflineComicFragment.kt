/*
 * Shows one downloaded comic chapter as a page of the paged reader, reusing ComicReaderFragment
 * and loading chapter content through mComicViewModel.loadFromDatabase. onCreate reads the chapter
 * model and the stored story detail from the fragment arguments. initInstance combines the view
 * model's current position and pager state with setContentSubject. It uses them to mark this page
 * as current, to save the read position when the page collapses, and to toggle the settings panel.
 * A LiveData state observer moves the page between loading, content and error. The keys written by
 * newInstance are read back by onCreate, initInstance and fetchChapterDetail, so they must match.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OfflineComicFragment : ComicReaderFragment() {
    override fun initInstance() {
        // Defaults to 0 when arguments are missing; every stream below compares currentPosition
        // against this value so each page fragment reacts only to its own page.
        mSelectedPosition = arguments?.getInt("key_position") ?: 0

        // combineLatest emits only after both sources have emitted once; for example
        // currentPosition 3 with mSelectedPosition 3 and hasContent true yields true, which calls
        // onCurrentPage.
        Observable.combineLatest(
            mViewModel.currentPosition,
            setContentSubject,
            { position, hasContent ->
                position == mSelectedPosition && hasContent
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it) {
                    onCurrentPage()
                }
                mIsCurrentPage = it
            }, {
            }).run(compositeDisposable::add)

        Observable.combineLatest(
            Observable.combineLatest<Int, SlidingPageLayout.STATE, Boolean>(
                mViewModel.currentPosition,
                mViewModel.slidingPageLayoutState,
                { currentPosition, state ->
                    if (currentPosition == mSelectedPosition && (state == SlidingPageLayout.STATE.COLLAPSED_NEXT || state == SlidingPageLayout.STATE.COLLAPSED_PREVIOUS))
                        // Side effect inside the combiner: the read position is saved whenever
                        // this page collapses toward the next or previous page, even though that
                        // emission is then filtered out.
                        saveReadPosition()
                    return@combineLatest currentPosition == mSelectedPosition && state == SlidingPageLayout.STATE.EXPANDED
                }
            ).filter { it },
            setContentSubject,
            { isShow, hasContent -> isShow && hasContent })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Re-reads the position on the main thread so an emission queued for a page that
                // is no longer selected is dropped.
                if (mViewModel.currentPosition.value != mSelectedPosition) return@subscribe
                mViewModel.shouldShowSettingSubject.onNext(it)
                // After the filter the inner value is always true, so this branch is reached only
                // when setContentSubject reports no content.
                if (!it) {
                    mViewModel.clearReadProgress()
                    readerThemeController?.forceRefresh()
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
                } else readerThemeController?.refreshModeController()
            }, {
            }).run(compositeDisposable::add)

        textViewVip?.text = getString(R.string.text_coin_purchase_vip)
        // Hides the VIP prompt for users in VIP mode; the purchase check further down runs later
        // and overrides this when a chapter model exists.
        AppConfig.getInstance().userInfoModel?.apply {
            textViewVip?.visibility =
                if (this.isVipMode) View.GONE
                else View.VISIBLE
        }
        isVip = true
        activity?.let {
            readerThemeController = ReaderThemeUIThemeController(it)
        }
        refreshReader()
        textViewVip?.setOnClickListener {
            // Without a connection the server alert is shown and the ads screen is not opened.
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.let { AlertDialogExtension.cannotConnectServer(it) }
                return@setOnClickListener
            }

            ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
        }

        mViewModel.scrollToTopSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (this@OfflineComicFragment.isResumed) {
                    nestedScrollView?.smoothScrollTo(0, 0)
                }
            }, {

            }).run(compositeDisposable::add)

        mViewModel.scrollToFirstPageSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (this@OfflineComicFragment.isResumed) {
                }
            }, {

            }).run(compositeDisposable::add)

        mCurrentChapterModel?.run {
            textViewVip?.visibility =
                if (!this.isPurchased) View.VISIBLE
                else View.GONE
        }


        mComicViewModel.state.observe(viewLifecycleOwner, object : Observer<State<ChapterDetailModel>> {
            override fun onChanged(t: State<ChapterDetailModel>) {
                when (t) {
                    is State.Loading -> {
                        showLoading(true)
                        // Locks scrolling in both directions, keyed by this page's position so
                        // other pages are unaffected.
                        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
                        setEnableScrolling(false)
                    }
                    is State.Success -> {
                        // Marks the chapter purchased before rendering, which keeps the VIP prompt
                        // logic consistent with loaded content.
                        mCurrentChapterModel?.isPurchased = true
                        setReaderContent(t.data)
                    }
                    is State.Error -> {
                        // Pushing false into setContentSubject makes both combined streams treat
                        // the page as empty; the toast falls back to a generic message when the
                        // exception has none.
                        isCanReadChapter = false
                        nestedScrollView?.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                com.melnevex.shared.models.R.color.colorWindowBackground
                            )
                        )
                        setContentSubject.onNext(false)
                        Toast.makeText(activity, t.exception.message ?: "Failed to load chapter", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        })


        // Hides the loading indicator at the end of setup; a later Loading state shows it again.
        showLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing chapter argument makes this cast throw, and the story id below is forced with
        // !!, so the fragment must be built through newInstance.
        mCurrentChapterModel =
            arguments?.getSerializable("key_current_chapter_info") as ChapterModel
        // Stays null when no context is attached.
        mStoryDetailModel = context?.run {
            PrefsComicOfflineContent().loadStoryDetail(this,
                arguments?.getString("key_story_id")!!)
        }

    }

    override fun fetchChapterDetail(model: ChapterModel?) {
        val chapterId = model?.id
        // Null or blank ids stop here with a toast, so loadFromDatabase never receives an empty
        // chapter id.
        if (chapterId.isNullOrBlank()) {
            Toast.makeText(activity, "chapterId not found", Toast.LENGTH_SHORT).show()
            return
        }
        // The story id falls back to an empty string if the argument is absent.
        mComicViewModel.loadFromDatabase(arguments?.getString("key_story_id") ?: "", model?.id ?:"")
    }

    companion object {
        /**
         * Packs every argument under the string keys that the rest of this class reads back.
         */
        fun newInstance(
            currentChapterModel: ChapterModel,
            storyId: String,
            position: Int,
            isPrevious: Boolean,
            countAds: Boolean
        ): Fragment {
            val fragment = OfflineComicFragment()
            val args = Bundle()
            args.putSerializable("key_current_chapter_info", currentChapterModel)
            args.putString("key_story_id", storyId)
            args.putInt("key_position", position)
            args.putBoolean("key_is_previous", isPrevious)
            args.putBoolean("count_ads", countAds)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * This always returns true, whatever was set.
     */
    override var isVip: Boolean = true
        get() {
            return true
        }
}
