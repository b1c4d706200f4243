package com.melnevex.tunwalai.android.activity

import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicDetailActivity : BaseActivity() {
    companion object

    fun showTranslucentLoading(show: Boolean) {
        // Showing or dismissing a dialog once the activity is finishing or destroyed has no valid
        // window to attach to, so both calls are skipped then.
        if (!isFinishing && !isDestroyed) {
            if (show) {
                translucentLoadingDialog.show()
            } else {
                translucentLoadingDialog.dismiss()
            }
        }
    }

    private fun showAlertDownloadDialog() {
        AlertDialogExtension.setAlertDialog(
            this,
            null,
            "\u0e21\u0e35\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e01\u0e33\u0e25\u0e31\u0e07\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e04\u0e49\u0e32\u0e07\u0e2d\u0e22\u0e39\u0e48 \n\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e01\u0e48\u0e2d\u0e19\u0e2b\u0e19\u0e49\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48",
            true,
            "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14",
            "\u0e23\u0e2d",
            { _, _ ->
                WorkManager.getInstance(this@ComicDetailActivity).cancelAllWork()
                // Runs after cancelAllWork so the just-cancelled entries are finished and get
                // pruned from WorkManager's stored records too.
                WorkManager.getInstance(this@ComicDetailActivity).pruneWork()
                OfflineComicSharePref.INSTANCE.removeStoryDownload(this@ComicDetailActivity)
            }
        ) { _ -> }
    }

    /**
     * Must be assigned before toggleShowChapter or the offline-chapter observer runs, or reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var menuOption: MutableList<MenuListItem>

    private var showAllContent = false
    fun toggleShowChapter() {
        showAllContent = !showAllContent
        rearrangeChapterWithMode()
        refreshStateMenuShowAllContent()
    }

    private fun refreshStateMenuShowAllContent() {
        // Only acts when the entry already exists; remove-then-add moves it to the end of the
        // list. The label offers the mode opposite to the current one.
        menuOption.firstOrNull { it.type == "SHOW_ALL_CHAPTER" }?.let {
            menuOption.remove(it)
            if (showAllContent) {
                menuOption.add(
                    MenuListItem(
                        "SHOW_ALL_CHAPTER",
                        "Show Only Download",
                        com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_chapter_default
                    )
                )
            } else {
                menuOption.add(
                    MenuListItem(
                        "SHOW_ALL_CHAPTER",
                        "Show All Chapters",
                        com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_chapter_default
                    )
                )
            }
        }
    }

    fun deleteThisStory() {
        mainScope.launch {
            showTranslucentLoading(true)
            // Offline data is deleted on the IO dispatcher before the chapter lists are fetched
            // again.
            withContext(Dispatchers.IO) { deleteStoryOffline(this@ComicDetailActivity) }
            fetchAllChapterAPI(this@ComicDetailActivity.storyId)
            fetchChapterPurchaseAPI(this@ComicDetailActivity.storyId)
            showTranslucentLoading(false)
        }
    }

    fun setReadList(userInfo: UserInfoModel?, storyId: String?) {
        try {
            if (storyId.isNullOrBlank()) return
            mainScope.launch {
                getReadList(userInfo, storyId)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private suspend fun getReadList(userInfo: UserInfoModel?, storyId: String?): Unit =
        withContext(Dispatchers.Default) {
            // A null user profile or story id is passed on as an empty string.
            UserPref.getReadInformationListener(
                this@ComicDetailActivity,
                userInfo?.userProfileModel?.id ?: "",
                storyId ?: "",
                this@ComicDetailActivity.readInformationListener()
            )
        }

    private fun checkShouldShowDeleteStory() {
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId)
            .observe(this) { totalOfflineChapter ->
                if (totalOfflineChapter > 0) {
                    val deleteOfflineStoryMenu =
                        menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }
                    val downloadMenu = menuOption.firstOrNull { it.type == "DOWNLOAD" }
                    // The delete entry goes right after DOWNLOAD, e.g. DOWNLOAD at index 2 puts it
                    // at 3. Without DOWNLOAD it goes to index 1, so the list needs at least one
                    // item.
                    var indexOfDownloadMenu = if (downloadMenu != null) {
                        menuOption.indexOf(downloadMenu)
                    } else 0
                    // The LiveData fires on every count change, so the entry is added only once.
                    if (deleteOfflineStoryMenu == null) {
                        menuOption.add(
                            indexOfDownloadMenu + 1,
                            MenuListItem(
                                "DELETE_DOWNLOAD",
                                getString(
                                    com.melnevex.tunwalai.android.dev.ezy.R.string.text_story_detail_menu_delete_story_offline_content
                                ),
                                com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_trash,
                                com.melnevex.tunwalai.android.dev.ezy.R.color.colorRed
                            )
                        )
                    }
                } else {
                    // With no offline chapters left, the delete entry is dropped again.
                    menuOption.firstOrNull { it.type == "DELETE_DOWNLOAD" }?.let { menuOption.remove(it) }
                }
            }
    }
}
