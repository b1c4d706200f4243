package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.databinding.LayoutDialogOfflineVipBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryDetailActivityV3 : BaseActivity() {

    companion object {
        const val SHOW_ALL_CHAPTER = "SHOW_ALL_CHAPTER"
    }

    lateinit var binding: ActivityStoryDetail5Binding
    var isDownloading: Boolean = false
    private var listAllChapter: List<ChapterModel> = emptyList()
    lateinit var menuOption: MutableList<MenuListItem>
    var mStoryDetailModel: StoryDetailModel? = null
    private var showAllContent: Boolean = false
    private var mapPermission: Map<String, ReadingAccessInfo>? = null
    @SuppressLint("InflateParams")
    private fun havePermissionVIPDownload(): Boolean {
        if (!isInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }

        if (!AppConfig.getInstance().isAuthorize) {
            openActivityLogin()
            return false
        }

        // Only users with isDisableAds set may download. Everyone else gets the VIP offer dialog
        // and a false result.
        if (AppConfig.getInstance().userInfoModel?.isDisableAds != true) {
            val bindingView = LayoutDialogOfflineVipBinding.inflate(layoutInflater)
            val dialogOffline = Dialog(this, R.style.TransparentDialogTheme)
            dialogOffline.setContentView(bindingView.root)
            bindingView.img.setOnClickListener {
                dialogOffline.dismiss()
                val topUpStoreBottomSheet = TopUpStoreBottomSheet.newInstance(2)
                topUpStoreBottomSheet.setListener(havePermissionVipListener(this))
                topUpStoreBottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
            }

            bindingView.imgClose.setOnClickListener {
                dialogOffline.dismiss()
            }

            dialogOffline.show()
        } else {
            // Any work tagged "offline" counts here, including finished work that has not been
            // pruned yet. This call blocks until WorkManager answers.
            val workInfo = WorkManager.getInstance(this@StoryDetailActivityV3).getWorkInfosByTag("offline").get()
            // A download is refused while offline work exists or this screen already started one;
            // the user is asked whether to cancel it instead.
            if (workInfo.isNotEmpty() || isDownloading) {
                showAlertDownloadDialog()
                return false
            }

            return true
        }
        // Reached only after the VIP dialog was shown. The download waits until the user comes
        // back.
        return false
    }

    fun downloadAll() {
        val currentModel = mStoryDetailModel ?: return
        val items = currentModel.listChaptersModel?.items ?: return


        if (!havePermissionVIPDownload()) return

        // Fetch the full chapter list when only the first 50 of more chapters are loaded
        if (items.size == 50 && items.size < currentModel.numChapter) {
            showTranslucentLoading(true)
            autoPriceStoryInteractor.getChapterAll(currentModel.id)
                .map {

                    // Local metadata keyed by chapter id, so fetched chapters keep their stored
                    // downloadAt.
                    val map = ContentOfflineManager.getInstant().db.metaChapterDao().getAllFromStoryId(storyId)?.associateBy {
                        it.id
                    }

                    // downloadAt is set on the fetched items themselves, so returning the original
                    // list carries the local download times.
                    val mappedList = it.items.map { server->
                        server.downloadAt = map?.get(server.id)?.downloadAt
                        server
                    }

                    return@map it
                }
                .doOnSubscribe {
                // Registered here because onSubscribe below ignores its Disposable.
                compositeDisposable.add(it)
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : SingleObserver<ListChaptersModel>{
                    override fun onSuccess(chaptersAll: ListChaptersModel) {
                        showTranslucentLoading(false)

                        // The partial list is replaced by the full one and saved, so the stored
                        // story holds every chapter.
                        mStoryDetailModel?.listChaptersModel = chaptersAll

                        saveStoryDetail(mStoryDetailModel)

                        listAllChapter = mStoryDetailModel?.listChaptersModel?.items ?: emptyList()

                        // currentModel was captured before the fetch and is the story being
                        // downloaded.
                        performDownloadAll(currentModel, chaptersAll.items)

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // On failure only the loading dialog is hidden; no download starts.
                    override fun onError(e: Throwable) {
                        showTranslucentLoading(false)
                    }
                })
            return
        }


        performDownloadAll(currentModel, items)
    }

    private fun performDownloadAll(model: StoryDetailModel, chapters: List<ChapterModel>) {
        val currentDisplay = DownloadService.ListChapterDisplay(setPurchasedStatus(mapPermission), chapters)
        val currentDownload = model
        // The story is stored before the service starts, and the confirm action in
        // showAlertDownloadDialog clears it.
        OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this@StoryDetailActivityV3, currentDownload)

        val intent = Intent(this, DownloadService::class.java).apply {
            putExtra("listChapter", currentDisplay)
        }
        this.startService(intent)
        // Blocks a second downloadAll from this screen via the check in havePermissionVIPDownload.
        isDownloading = true
        mStoryDetailAdapter.notifyDataSetChanged()
    }

    fun showTranslucentLoading(show: Boolean) {
        // Async callbacks can arrive after the activity closes. Touching a dialog of a dead window
        // would throw.
        if (!isFinishing && !isDestroyed) {
            when (show) {
                true -> translucentLoadingDialog.show()
                else -> translucentLoadingDialog.dismiss()
            }
        }
    }

    /**
     * Confirming cancels all of the app's WorkManager work, not only "offline", then prunes
     * finished records so the next check sees none. "Wait" does nothing.
     */
    private fun showAlertDownloadDialog() {
        AlertDialogExtension.setAlertDialog(this,
            title = null,
            message = "มีรายการที่กำลังดาวน์โหลดค้างอยู่ \nต้องการยกเลิกรายการดาวน์โหลดก่อนหน้าหรือไม่",
            showNegativeBtn = true,
            positiveButtonText = "ยกเลิกการดาวน์โหลด",
            negativeButtonText = "รอ",
            onPositiveButtonClick = { _, _ ->

                WorkManager.getInstance(this).cancelAllWork()
                WorkManager.getInstance(this).pruneWork()

                OfflineSharePref.INSTANCE.removeStoryDownload(this)
            },
            onNegativeButtonClick = { _ ->

            })
    }

    fun toggleShowChapter() {
        showAllContent = !showAllContent

        rearrangeChapterWithMode()

        refreshStateMenuShowAllContent()
    }

    /**
     * Only an existing entry is replaced, and it moves to the end of the list. If absent, nothing
     * is added.
     */
    private fun refreshStateMenuShowAllContent() {
        menuOption.firstOrNull { it.type == SHOW_ALL_CHAPTER }?.let {
            menuOption.remove(it)
            if (showAllContent) {
                menuOption.add(MenuListItem(SHOW_ALL_CHAPTER, "Show Only Download", R.drawable.ic_chapter_default))
            } else {
                menuOption.add(MenuListItem(SHOW_ALL_CHAPTER, "Show All Chapters", R.drawable.ic_chapter_default))
            }
        }
    }
    /**
     * Files are removed off the main thread, then chapters and purchases are fetched again from
     * the server.
     */
    fun deleteThisStory() {
        mainScope.launch {
            showTranslucentLoading(true)
            withContext(Dispatchers.IO) {
                deleteStoryOffline(this@StoryDetailActivityV3)
            }

            fetchAllChapterAPI(storyId)
            fetchChapterPurchaseAPI(storyId)
            showTranslucentLoading(false)
        }
    }
    private suspend fun getReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        withContext(Dispatchers.Default) {
            UserPref.getReadInformationListener(
                this@StoryDetailActivityV3,
                userInfoModel?.userProfileModel?.id ?: "",
                storyId ?: "",
                readListListener(this@StoryDetailActivityV3)
            )
        }
    }

    fun setReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        try {
            // Blank or null story ids skip the lookup.
            if (storyId.isNullOrBlank()) return
            mainScope.launch {
                getReadList(userInfoModel, storyId)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
