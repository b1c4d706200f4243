package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.databinding.ActivityStoryDetail5Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.model.TabNVPModel
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.justAlert
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryDetailActivityV3 : BaseActivity() {

    companion object {

    }

    private lateinit var binding: ActivityStoryDetail5Binding
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mTabData : TabNVPLayoutAdapter? = null
    private var mapPermission : Map<String?, ReadingAccessInfo?>? = null


    private var isDownloading = false

    /**
     * Absorbs exceptions from coroutines launched with it, so they never reach the thread's
     * default handler.
     */
    private val coroutineExceptionHandler : CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private var listAllChapter: List<ChapterModel> = ArrayList()

    /**
     * Delivered on the main thread, so dialogs and adapter calls can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        if (info.action == ChapterAction.ACTION_DELETE) {
            showTranslucentLoading(true)
            // delete chapter offline
            mainScope.launch(coroutineExceptionHandler) {

                // The offline deletion runs on the IO dispatcher, while hiding the overlay and
                // refreshing the row happen back on the main scope after it returns.
                withContext(Dispatchers.IO) {
                    onActionChapterInfoWork(this@StoryDetailActivityV3, info)
                }

                showTranslucentLoading(false)
                mStoryDetailAdapter.notifyItemChanged(info.position)
            }

        } else if (info.action == ChapterAction.ACTION_DOWNLOAD) {
            if (havePermissionVIPDownload()) {
                // download chapter
                if (info.chapterInfo.statusDownloadContent == ChapterModel.STATUS_DOWNLOADED)
                    // Chapters already marked downloaded are ignored.
                    return

                // Check coin
                val permission = mStoryDetailAdapter.getReadingPermission(info.chapterInfo.id)
                // A coin chapter with no reading permission gets an alert and no download, while a
                // non-coin chapter passes on with a null permission.
                if (info.chapterInfo.isCoin && permission == null) {
                    AlertDialogExtension.setAlertDialog(this,
                            null,
                            getString(R.string.donot_unlock_chapter),
                            false,
                            { _, _ ->
                            },
                            { }
                    )
                    return
                }

                // A Temporary permission stops the download here even for chapters that are not
                // coin-gated.
                if (permission is ReadingAccessInfo.Temporary) {
                    justAlert("ไม่สามารถดาวน์โหลดตอนที่ปลดล็อกชั่วคราวได้")
                    return
                }
                // On a mobile network the service starts only from the dialog's positive action,
                // so cancelling leaves isDownloading unchanged.
                if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
                    AlertDialogExtension.setAlertDialog(this,
                            title = "",
                            message = getString(R.string.you_have_download_on_mobile_network),
                            isCancelable = true,
                            positiveActionText = getString(R.string.download),
                            negativeActionText = getString(R.string.cancel),
                            positiveAction = { d, item ->
                                mStoryDetailModel?.let { story ->
                                    OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, story)
                                    // store the story and start the download
                                    val downloadService = Intent(this@StoryDetailActivityV3,
                                            DownloadService::class.java)

                                    val chapterInfo = info.chapterInfo

                                    // isPurchased is true only when the permission map holds a
                                    // Permanent entry for this chapter id; a null map, a missing
                                    // id or a Temporary entry all give false.
                                    chapterInfo.isPurchased = mapPermission?.get(chapterInfo.id) is ReadingAccessInfo.Permanent

                                    val listChapter = listOf(chapterInfo)
                                    // Only the one requested chapter is queued, and listAllChapter
                                    // travels with it in the same extra.
                                    downloadService.putExtra("listChapter", DownloadService.ListChapterDisplay(listChapter, listAllChapter) )
                                    startService(downloadService)
                                    isDownloading = true
                                }
                                mStoryDetailAdapter.notifyDataSetChanged()
                            })

                } else {
                    // If mStoryDetailModel is still null, nothing is saved or started, but the
                    // adapter is still refreshed below.
                    mStoryDetailModel?.let { story ->
                        // store the story and start the download
                        OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, story)
                        val downloadService = Intent(this@StoryDetailActivityV3, DownloadService::class.java)
                        val chapterInfo = info.chapterInfo

                        chapterInfo.isPurchased = mapPermission?.get(chapterInfo.id) is ReadingAccessInfo.Permanent

                        val listChapter = listOf(chapterInfo)
                        downloadService.putExtra("listChapter", DownloadService.ListChapterDisplay(listChapter, listAllChapter) )
                        startService(downloadService)
                        isDownloading = true
                    }
                    mStoryDetailAdapter.notifyDataSetChanged()
                }
            } else {
                // Without VIP download permission, the chapter's completeDownload flag is cleared
                // and no service starts.
                info.chapterInfo.completeDownload = false
            }
        }
    }

    /**
     * Runs function at once off mobile networks, and on a mobile network only after the user
     * confirms the dialog.
     */
    private fun check4G(function: () -> Unit ) {
        if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
            AlertDialogExtension.setAlertDialog(this,
                    title = "",
                    message = getString(R.string.you_have_download_on_mobile_network),
                    isCancelable = true,
                    positiveActionText = getString(R.string.download),
                    negativeActionText = getString(R.string.cancel),
                    positiveAction = DialogInterface.OnClickListener { _, _ ->
                        function()
                    }
            )

        } else {
            function()
        }
    }

    private fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter()
        // Starts with 4 spans for the four tabs set below, and shiftSpanCountLayoutManager later
        // resizes it to the actual tab count.
        binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = mTabData

        // DESC starts selected through the second argument.
        mTabData?.setDataItem(listOf(TabNVPModel(TabStoryType.DESC.title, true),
                TabNVPModel(TabStoryType.REVIEW.title),
                TabNVPModel(TabStoryType.EBOOK.title),
                TabNVPModel(TabStoryType.CHAPTER.title)))

        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {

            override fun onSelect(data: TabNVPModel) {
                binding.appBar.setExpanded(false)
                mTabData?.tabSelect(data.title)

                when (data.title) {
                    // The description tab jumps to view type 0, the others use ViewTypeValue
                    // codes, and any unmatched title falls back to CHAPTER_HEADER.
                    TabStoryType.DESC.title -> findIndexViewType(0)
                    TabStoryType.REVIEW.title -> findIndexViewType(ViewTypeValue.RATING_REVIEW.value)
                    TabStoryType.EBOOK.title -> findIndexViewType(ViewTypeValue.PROMOTION_EBOOK.value)
                    else -> findIndexViewType(ViewTypeValue.CHAPTER_HEADER.value)
                }
            }
        })
    }

    fun shiftSpanCountLayoutManager() {
        // One span per tab; zero tabs gives 1 because GridLayoutManager rejects span counts below
        // 1.
        val numberOfTab = mTabData?.itemCount ?: 0

        val layoutManager = when (val layout = binding.recyclerViewTab.layoutManager) {
            is GridLayoutManager -> layout
            else -> null
        }
        // Does nothing when the layout manager is not a GridLayoutManager.
        layoutManager?.let { gridLayoutManager ->
            gridLayoutManager.spanCount = if (numberOfTab == 0) 1 else numberOfTab
        }
    }

    private fun showErrorDialog(error_title: String? = null, error_message: String, listener: DialogInterface.OnDismissListener? = null) {
        ErrorBottomSheetDialogFragment.newInstance(error_title, error_message).apply {
            setOnDismissListener(listener)
        }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    override fun getScreenName(): String {
        return "StoryDetailActivityV3"
    }

    data class ToolbarProperties(var textColor: Int
                                 , var colorFilter: ColorFilter
                                 , var gradientDrawable: GradientDrawable?
                                 , var bgDrawable: ColorDrawable?)

}
