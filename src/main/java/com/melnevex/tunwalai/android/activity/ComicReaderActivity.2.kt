package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ComicReaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.interface_class.SchedulePostInterface
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class ComicReaderActivity : BaseActivity(),
    ReaderComicToolbarToggleInterface,
    SchedulePostInterface,
    UnlockChapterDialogFragment.OnBottomBarListener {
    var mSelectedPosition: Int = 0
    private var mode: ActionMode? = null
    private lateinit var mToolbarMode: NovelReaderViewModel.ToolbarMode
    private var isForceShowToolbar: Boolean? = null
    private var isAutoPurchaseOn: Boolean? = null

    /**
     * The caller always receives RESULT_OK, including when the reader closes on an error.
     */
    override fun finish() {
        this.setResult(Activity.RESULT_OK)
        super.finish()
    }

    open fun initBasicInformation() {
        val orientation = SharePrefUtil.getReaderOrientation(this)
        if (orientation == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            val horizontalOrientation = SharePrefUtil.getReaderHorizontalOrientation(this)
            mViewModel.horizontalMode.onNext(horizontalOrientation)
            // Active and inactive track colors swap between the two horizontal directions.
            if (horizontalOrientation == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                binding!!.seekbarProgress.trackInactiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
                binding!!.seekbarProgress.trackActiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
            } else {
                binding!!.seekbarProgress.trackInactiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
                binding!!.seekbarProgress.trackActiveTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
            }
        }
        binding!!.slidingPageLayout.setOrientation(orientation)
        mViewModel.orientationMode.onNext(orientation)

        val showError = {
            Toast.makeText(this, getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            finish()
        }

        loadStoryDetail()

        setupShowAllChapter()

        loadChapterList()

        // A missing extra or a null intent falls back to position 0.
        mSelectedPosition = intent
            ?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0

        // With a null intent this stores null rather than false.
        mViewModel.isPreview().value = intent?.getBooleanExtra("ComicReaderActivity.IS_PREVIEW", false)

        val storyNumChapter = mViewModel.getStoryDetailModel().value?.numChapter ?: 0
        val itemCount = mChapterModelArrayList.size
        // When showing all chapters and fewer are loaded than the story reports, the full list is
        // fetched first. The position is checked against the story's chapter count, not the loaded
        // list. Returning here means the pager is set up in the fetch callback instead.
        if (showAllChapter && itemCount < storyNumChapter) {
            if (mSelectedPosition in 0 until storyNumChapter) {
                fetchAllChapterV2()
            } else showError()
            return
        }

        if (mSelectedPosition in 0 until itemCount) {
            initSlidePagerAdapter()
        } else showError()
    }

    private fun fetchAllChapterV2() {
        // Without a story id nothing is fetched, so the pager is never initialized.
        val storyId = mViewModel.getStoryDetailModel().value?.id ?: return
        CatalogV2API.getApiService().getStoryChaptersV2All(storyId)
            .map { it.data?.items.orEmpty() }
            .zipWith(
                CatalogV2API.getApiService().getChapterAllStatistic(storyId)
                    .map { it.data.orEmpty() }
            ) { list, statistic ->
                ListChaptersModel().apply {
                    // Statistics are keyed by chapter id. A chapter with no entry gets null passed
                    // to setStatisticFromV2.
                    items = list.map {
                        it.parseToChapterModel().apply {
                            setStatisticFromV2(statistic[it.id])
                        }
                    }.toMutableList()
                }
            }
            .doOnSubscribe {
                // Registering the subscription lets it be disposed together with the activity's
                // other subscriptions.
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                override fun onComplete(result: ListChaptersModel) {
                    // The fetched list replaces the story's chapter list and is persisted before
                    // the pager reads it.
                    mViewModel.getStoryDetailModel().value?.listChaptersModel = result
                    intent?.getStringExtra("ComicReaderActivity.EXTRA_CHAPTER_ID")?.let {
                        // A chapter id from the intent overrides the position passed in.
                        // getPosition returns -1 when that id is not in the fetched list, and the
                        // activity then closes.
                        mSelectedPosition = result.getPosition(it)
                        if (mSelectedPosition == -1) {
                            finish()
                        }
                    }
                    saveStoryDetail()
                    initSlidePagerAdapter()
                }

                // Any failure from either request fails the zipped Single and closes the reader.
                override fun onError(errorInfo: ErrorInfo) {
                    finish()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComicReaderBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // FLAG_SECURE blocks screenshots and screen recording of the reader and blanks its
        // thumbnail in the recent-apps list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        initBasicInformation()

        initView()

        initValue()

        mViewModel.resetProgressBar.observe(
            this,
            EventObserver {
                binding!!.progressBarContent.progress = 0
            }
        )
        mViewModel.getErrorEvent().observe(
            this,
            EventObserver {
                // The positive button has no listener, but any dismissal, including that button,
                // still closes the reader.
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.error_please_try_again_later))
                    .setOnDismissListener {
                        finish()
                    }
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        )

        mViewModel.showFetchChapterLoading.observe(
            this,
            EventObserver {
                if (it) {
                    ProgressLoadingDialog.show(supportFragmentManager)
                } else {
                    ProgressLoadingDialog.dismiss(supportFragmentManager)
                }
            }
        )

        compositeDisposable.add(
            mViewModel.getToolbarToggleSubject()
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        // Only SHOW sets the force-show flag. HIDE and every other mode clear it.
                        isForceShowToolbar = it == NovelReaderViewModel.ToolbarMode.SHOW
                        mToolbarMode = it
                        when (it) {
                            NovelReaderViewModel.ToolbarMode.SHOW -> {
                                // SHOW and HIDE act only when the current visibility differs, so a
                                // repeated event does nothing.
                                if (binding!!.toolbar.visibility == View.GONE) {
                                    showToolbar()
                                }
                            }
                            NovelReaderViewModel.ToolbarMode.HIDE -> {
                                if (binding!!.toolbar.visibility == View.VISIBLE) {
                                    hideToolbar()
                                }
                            }
                            else -> {
                                // Any other mode shows the toolbar without checking its current
                                // visibility.
                                showToolbar()
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )

        compositeDisposable.add(
            mViewModel.getOrientationMode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The next and previous arrows point right and left in horizontal mode,
                        // and down and up otherwise.
                        if (it == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                            Glide.with(this).load(R.drawable.ic_arrow_right)
                                .into(binding!!.layoutChapterBottomBar.imageViewNext)
                            Glide.with(this).load(R.drawable.ic_arrow_left)
                                .into(binding!!.layoutChapterBottomBar.imageViewPrevious)
                        } else {
                            Glide.with(this).load(R.drawable.ic_arrow_down_black)
                                .into(binding!!.layoutChapterBottomBar.imageViewNext)
                            Glide.with(this).load(R.drawable.ic_arrow_up)
                                .into(binding!!.layoutChapterBottomBar.imageViewPrevious)
                        }
                    },
                    { it.printStackTrace() }
                )
        )

        mViewModel.shouldLockScrollUp.observe(
            this,
            Observer {
                binding!!.slidingPageLayout.setLockScrollNext(it.first, it.second)
            }
        )

        mViewModel.shouldLockScrollDown.observe(
            this,
            Observer {
                binding!!.slidingPageLayout.setLockScrollPrevious(it.first, it.second)
            }
        )

        mViewModel.getAutoPurchase().observe(this) {
            // The auto-purchase flag is cached here, and the checked icon mirrors it.
            isAutoPurchaseOn = it
            binding!!.iconChecked.isVisible = it
        }
    }

}
