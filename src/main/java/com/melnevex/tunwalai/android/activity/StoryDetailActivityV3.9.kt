package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class StoryDetailActivityV3 : BaseActivity() {

    companion object {
        private const val EMPTY_STRING = ""
    }

    private lateinit var binding: ActivityStoryDetail5Binding
    private var mMenu: Menu? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var listAllChapter: List<ChapterModel> = ArrayList()
    private var menuOption: MutableList<MenuListItem> = mutableListOf()
    private var isScrollToTop: Boolean = false

    private fun fetchChapterAPI(single: Single<ListChaptersModel>) {
        showLoading(true)
        // Runs on the IO scheduler because of subscribeOn below, so the offline database read
        // stays off the main thread.
        single.map { listChapterModel ->
            val downloadedChapter =
                ContentOfflineManager.instant.db.metaChapterDao()
                    .getAllFromStoryId(storyId)
            // If the DAO returns null, the map is null and every chapter's downloadAt becomes
            // null, as it does for a chapter with no offline record.
            val downloadChapterMap = downloadedChapter?.associateBy { it.id }
            // The mapped list is discarded; apply mutates each chapter in place, so the returned
            // model already carries the download times.
            listChapterModel.items.map {
                it.apply {
                    downloadAt = downloadChapterMap?.get(it.id)?.downloadAt
                }
            }
            return@map listChapterModel
        }
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ListChaptersModel>() {
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showErrorMessage(errorInfo)
                    showLoading(false)
                }

                override fun onComplete(result: ListChaptersModel) {
                    // A result that arrives while mStoryDetailModel is null is dropped and nothing
                    // is saved or shown.
                    if (mStoryDetailModel != null) {
                        showLoading(false)

                        mStoryDetailModel?.listChaptersModel = result
                        mViewModel.setStoryDetail(mStoryDetailModel)

                        saveStoryDetail(mStoryDetailModel)
                        // listAllChapter holds the same ChapterModel instances as the model, so
                        // download status written into them later shows up in the adapter.
                        listAllChapter = mStoryDetailModel?.listChaptersModel?.items ?: emptyList()
                        rearrangeChapterWithMode()

                        getDownloadStatusLiveData()

                    }
                }
            })
    }

    private fun fetchTopChapterAPI(storyId: String) {

        val getTopChapterByDescending =
            CatalogV2API.apiService.getTopStoryChaptersByDescending(storyId).map {
                return@map it.toList()
            }
        val getChapterStatistic = CatalogV2API.apiService.getTopChapterStatisticByDescending(
            storyId
        ).map {
            // Keyed by chapter id; with duplicate ids, toMap keeps the last entry.
            return@map it.map { chapterStatisticV2 ->
                chapterStatisticV2.id to chapterStatisticV2.parseToChapterStatisticModel()
            }.toMap()
        }

        // zip emits only after both requests succeed; if either fails, onError runs and nothing is
        // merged.
        val mergeSingle =
            Single.zip(
                getTopChapterByDescending,
                getChapterStatistic,
                BiFunction { listChapter, chapterStatisticMap ->
                    return@BiFunction ListChaptersModel().apply {
                        items = listChapter.map {
                            val chapterModel = it.parseToChapterModel()
                            // Null when the statistics response has no entry for this chapter id.
                            chapterModel.statisticFromV2 = chapterStatisticMap[it.id]
                            // Reverses the order from the first request, e.g. chapters received as
                            // 5, 4, 3 are stored as 3, 4, 5.
                            return@map chapterModel
                        }.reversed().toMutableList()
                    }
                }
            )

        fetchChapterAPI(mergeSingle)
    }

    private fun showErrorMessage(errorInfo: ErrorInfo) {
        Util.showErrorMessage(errorInfo)
    }

    @SuppressLint("CheckResult")
    private fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        storyDetailModel ?: return
        Maybe.fromCallable {
            val gson = StoryGsonBuilder().create()
            val storyDetailJSON = gson.toJson(storyDetailModel)

            // Writes the whole model, chapters included, as UTF-8 JSON to "<id>.ob" in filesDir,
            // replacing any earlier file for the same story.
            FileUtils.write(
                File(filesDir, "${storyDetailModel.id}.ob"),
                storyDetailJSON,
                Charset.forName("utf-8")
            )
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({
            }, {
                // A failed write is only printed; the screen is unaffected.
                it.printStackTrace()
            })
    }

    private fun getDownloadStatusLiveData() {
        ContentOfflineManager.instant.db.metaChapterDao()
            .getChapterDownloadStatusLiveData(storyId).observe(this) {

                it.forEach { chapterReaderInfo ->
                    val chapterModel =
                        listAllChapter.firstOrNull { chapterModel -> chapterReaderInfo?.id == chapterModel.id }
                    chapterModel?.completeDownload = chapterReaderInfo?.isCompleteDownload
                    // A missing status is stored as 0.
                    chapterModel?.statusDownloadContent = chapterReaderInfo?.statusDownloadContent
                        ?: 0
                }

                mStoryDetailAdapter.notifyDataSetChanged()
            }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_story_detail, menu)
        val icon = menu?.findItem(R.id.menu_show_more)?.icon
        // mutate() gives this menu its own drawable state, so the white tint does not reach other
        // users of the same icon.
        icon?.mutate()
        icon?.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        mMenu = menu
        // Runs after mMenu is set, because the unread branch closes that menu.
        checkMenuItem()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_show_more) {
            val optionListBottomSheetDialog =
                MenuListBottomSheetDialogFragment.Builder(menuOption).build()
            optionListBottomSheetDialog.onOptionItemClickListener = {
                optionListBottomSheetDialog.dismiss()
            }
            optionListBottomSheetDialog.show(
                supportFragmentManager,
                "OptionListBottomSheetDialogFragment"
            )
        }
        // Every item counts as handled, not only the show-more item.
        return true
    }

    private fun shareStory(shareUrl: String) {
        ShareUtils.shareText(this, mStoryDetailModel?.shareUrl ?: EMPTY_STRING)
    }

    internal fun checkMenuItem() {
        mainScope.launch {
            val menuShowAllChapter = menuOption.firstOrNull { it.type == "SHOW_ALL_CHAPTER" }
            if (menuShowAllChapter != null) {
                menuOption.remove(
                    MenuListItem(
                        "SHOW_ALL_CHAPTER",
                        getString(R.string.show_all_chapter),
                        R.drawable.ic_chapter_default
                    )
                )
            }

            // The read check runs on the IO dispatcher; the code after it resumes on mainScope,
            // where views can be changed.
            val isUserRead = withContext(Dispatchers.IO) {
                this@StoryDetailActivityV3.hasReadInformation(this@StoryDetailActivityV3)
            }

            if (isUserRead) {
                binding.buttonStartRead.text =
                    getString(R.string.read_cont_story)

                val menuStartReading = menuOption.firstOrNull { it.type == "START_READING" }
                // This guard keeps repeated calls from adding the item twice; index 0 puts it
                // first in the list.
                if (menuStartReading == null) {
                    menuOption.add(
                        0,
                        MenuListItem(
                            "START_READING",
                            getString(R.string.text_start_read_over),
                            R.drawable.ic_start_reading
                        )
                    )
                }
            } else {
                binding.buttonStartRead.text =
                    getString(R.string.start_read)

                mMenu?.close()
                // Wait briefly for the menu to close before changing its items
                Observable.timer(
                    150,
                    TimeUnit.MILLISECONDS
                ).subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe {
                        // Runs on the main scheduler, where menuOption is also changed elsewhere.
                        menuOption.removeAll { menuListItem -> menuListItem.type == "START_READING" }
                    }
            }

            checkShouldShowDeleteStory()
        }
    }

    internal fun scrollToTop() {
        isScrollToTop = true
        binding.recyclerView.scrollToPosition(0)
        // Expands the app bar with animation so the header is visible again at the top.
        binding.appBar.setExpanded(true, true)
    }
}
