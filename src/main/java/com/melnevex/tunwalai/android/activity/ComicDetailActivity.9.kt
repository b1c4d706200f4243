package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.databinding.LayoutDialogOfflineVipBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadComicService
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Members used here that are declared in other parts of this class:
//   val mComicDetailAdapter: ComicDetailAdapter
//   val storyId: String
//   val mainScope: CoroutineScope
//   private val autoPriceStoryInteractor: AutoPriceStoryInteractor
//   private fun setPurchasedStatus(map: Map<String, ReadingAccessInfo>?): List<ChapterModel>
//   private fun saveStoryDetail(model: StoryDetailModel?)
//   fun showTranslucentLoading(show: Boolean)
//   private fun showAlertDownloadDialog()
//   private fun checkShouldShowDeleteStory()
//   fun openActivityLogin()
class ComicDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityComicDetailBinding
    private var isScrollToTop = false
    private var mMenu: Menu? = null
    private var isDownloading = false
    private var mStoryDetailModel: StoryDetailModel? = null
    private var menuOption: MutableList<MenuListItem> = ArrayList()

    private var listAllChapter: List<ChapterModel> = emptyList()
    private var mapPermission: Map<String, ReadingAccessInfo>? = null

    private fun getDownloadStatusLiveData() {
        ContentComicOfflineManager.instant.db.metaChapterDao()
                .getChapterDownloadStatusLiveData(storyId)
                .observe(this) { listDbChapter ->
                    for (info in listDbChapter) {
                        // Rows with no matching chapter are skipped. A null row leaves
                        // completeDownload null and the status at 0.
                        listAllChapter.firstOrNull { info?.id == it.id }?.let {
                            it.completeDownload = info?.isCompleteDownload
                            it.statusDownloadContent = info?.statusDownloadContent ?: 0
                        }
                    }
                    mComicDetailAdapter.notifyDataSetChanged()
                }
    }

    override fun onCreateOptionsMenu(mMenu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_story_detail, mMenu)
        mMenu?.findItem(R.id.menu_show_more)?.icon?.let {
            // Drawables loaded from one resource share state, so mutate() keeps the white tint off
            // other users of the same icon.
            it.mutate()
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        }
        // Kept so checkMenuItem can close the menu later.
        this.mMenu = mMenu
        checkMenuItem()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_show_more) {
            val bottomSheetFragment: MenuListBottomSheetDialogFragment = MenuListBottomSheetDialogFragment.Builder(menuOption).build()
            bottomSheetFragment.setOnOptionItemClickListener(optionItemClickListener(bottomSheetFragment, this))
            bottomSheetFragment.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
        }
        return true
    }

    private fun shareStory(message: String) {
        ShareUtils.shareText(this@ComicDetailActivity, mStoryDetailModel?.shareUrl ?: "")
    }

    private fun checkMenuItem() {
        mainScope.launch {

            menuOption.firstOrNull { menuListItem -> menuListItem.type == "SHOW_ALL_CHAPTER" }?.let {
                menuOption.remove(MenuListItem("SHOW_ALL_CHAPTER", getString(R.string.show_all_chapter), R.drawable.ic_chapter_default))
            }
            // Read history is loaded on IO, and the button text and menu list are then updated
            // back in mainScope.
            val hasRead = withContext(Dispatchers.IO) {
                loadHasReadInformation(this@ComicDetailActivity)
            }

            if (hasRead) {
                binding.buttonStartRead.text = getString(R.string.read_cont_story)

                // START_READING is inserted at the top only when it is absent, so repeated calls
                // never duplicate it.
                menuOption.firstOrNull { menuListItem -> menuListItem.type == "START_READING" }?.let {

                } ?: {
                    menuOption.add(0, MenuListItem("START_READING", getString(R.string.text_start_read_over), R.drawable.ic_start_reading))
                }()
            } else {
                binding.buttonStartRead.text = getString(R.string.start_read)
                mMenu?.close()

                Observable.timer(150, TimeUnit.MILLISECONDS)
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe(::onTimerFired)
            }
            checkShouldShowDeleteStory()
        }
    }


    private fun scrollToTop() {
        isScrollToTop = true
        binding.recyclerView.scrollToPosition(0)
        binding.appBar.setExpanded(true, true)
    }

    private fun downloadAll() {
        val storyDetail = mStoryDetailModel ?: return
        storyDetail.listChaptersModel?.items?.let { listChapters ->
            if (!havePermissionVIPDownload()) return
            // A full first page may mean more chapters remain on the server; fetch them all first
            if (listChapters.size == 50 && storyDetail.numChapter > listChapters.size) {
                showTranslucentLoading(true)
                autoPriceStoryInteractor.getChapterAll(storyDetail.id)
                        .map {
                            // Carries each chapter's local downloadAt over to the fresh server
                            // list, keyed by chapter id, so replacing the list keeps earlier
                            // download times. Chapters with no local row get null.
                            val map = ContentComicOfflineManager.instant.db.metaChapterDao().getAllFromStoryId(storyId)?.associateBy({ chapter -> chapter.id }, { chapter -> chapter })
                            it.items.forEach { chapter ->
                                chapter.downloadAt = map?.get(chapter.id)?.downloadAt
                            }
                            it
                        }
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe(object : SingleObserver<ListChaptersModel> {
                            override fun onSuccess(result: ListChaptersModel) {
                                showTranslucentLoading(false)
                                mStoryDetailModel?.listChaptersModel = result
                                saveStoryDetail(mStoryDetailModel)
                                // The observer in getDownloadStatusLiveData matches rows against
                                // listAllChapter, so it must point at the new chapter objects or
                                // status updates go to the old ones.
                                listAllChapter = mStoryDetailModel?.listChaptersModel?.items ?: emptyList()
                                performDownloadAll(storyDetail, result.items)
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onError(e: Throwable) {
                                showTranslucentLoading(false)
                            }
                        })
                // Downloading waits for onSuccess, so it never starts from the partial first page.
                // If the fetch fails, only the loading overlay is cleared and nothing is
                // downloaded.
                return
            }
            performDownloadAll(storyDetail, listChapters)
        }
    }

    private fun performDownloadAll(storyDetail: StoryDetailModel, listChapters: List<ChapterModel>) {
        // The service receives both the purchased-filtered chapters and the full list.
        val filterChapter = setPurchasedStatus(mapPermission)

        // The story is saved before the service starts.
        OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, storyDetail)
        val intent = Intent(this, DownloadComicService::class.java)
        intent.putExtra("listChapter", DownloadComicService.ListChapterDisplay(filterChapter, listChapters))
        startService(intent)
        // Set after the service starts, so a second tap is stopped by havePermissionVIPDownload.
        isDownloading = true
        mComicDetailAdapter.notifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    private fun havePermissionVIPDownload(): Boolean {
        // The checks run in order: connection, then login, then VIP status. Each failing branch
        // shows its own prompt and returns false.
        if (!isInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }
        if (!AppConfig.getInstance().isAuthorize) {
            openActivityLogin()
            return false
        }

        if (AppConfig.getInstance().userInfoModel?.isDisableAds == true) {
            val workManager = WorkManager.getInstance(this)
            // get() blocks the calling thread until WorkManager answers. Any work info under the
            // tag, whatever its state, makes the check refuse.
            val status = workManager.getWorkInfosByTag("offline_comic").get()
            // Refuses while work tagged offline_comic exists or this screen already started a
            // download, so two download-all runs never overlap.
            return if (status.isNotEmpty() || isDownloading) {
                showAlertDownloadDialog()
                false
            } else {
                true
            }
        } else {
            // Users without isDisableAds get the offline-VIP dialog instead. Tapping the image
            // dismisses it and opens the top-up store, and this path always returns false.
            val layoutRoot = LayoutDialogOfflineVipBinding.inflate(layoutInflater)
            val dialog = Dialog(this, R.style.TransparentDialogTheme)
            dialog.setContentView(layoutRoot.root)

            layoutRoot.img.setOnClickListener {
                dialog.dismiss()
                TopUpStoreBottomSheet.newInstance(2).apply {
                    setListener(topUpStoreListener(this@ComicDetailActivity))
                }.show(this@ComicDetailActivity.supportFragmentManager, "TopUpStoreBottomSheet")
            }
            layoutRoot.imgClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            return false
        }
    }

    companion object
}
