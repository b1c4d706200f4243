/*
 * Shows one story's chapter list together with each chapter's offline download state, and lets the
 * user download, delete and open chapters. With a connection, four catalog and member calls are
 * zipped into a StoryDetailModel and saved to a file, then the chapter list is fetched, then
 * purchase flags. Without one, the saved detail and the chapters in the offline database are
 * loaded instead. Room LiveData, WorkManager tag updates and a background Handler keep the
 * download status current and redraw the adapter. EventBus events drive edit mode and per-chapter
 * delete and download, and menu items are added or removed as read records and offline chapters
 * appear.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityOfflineStoryDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.offline.adapter.OfflineChapterAdapterV2
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Expects the intent extras "key_storyId" and "key_title"; the screen finishes at once when the
 * story id is blank.
 */
class OfflineStoryDetailV2Activity : BaseActivity() {

    /**
     * Set only by the offline branch of initValue. It is launched on its own MainScope() rather
     * than mainScope, so it must be cancelled separately in onDestroy.
     */
    internal var loadLocalJob: Job? = null

    /**
     * Set to true each time a DownloadService start is requested from this screen, right before
     * the adapter is redrawn.
     */
    internal var isDownloading = false

    /**
     * Only prints the stack trace. It is attached to the chapter-delete and database-update
     * launches so that a failure there is handled instead of propagating as an uncaught exception.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Toggled by CallEditMode events and cleared by the first back press.
     */
    private var isEditMode: Boolean = false

    var adapter: OfflineChapterAdapterV2 = OfflineChapterAdapterV2()
        private set

    /**
     * The rows currently shown: listAllChapter filtered by showAllContent and reversed for the
     * Latest mode. downloadAll sends exactly this list.
     */
    private var listChapterModel: List<ChapterModel> = emptyList()

    /**
     * Full chapter list in the order the server returned it. fetchChapterAPI and the purchase
     * result replace it, and the download-status observer mutates its items in place. Because
     * filter and reversed keep the same objects, those in-place changes show up in
     * listChapterModel as well.
     */
    var listAllChapter: List<ChapterModel> = emptyList()

    /**
     * Parent of scope. Because it is a SupervisorJob, one failed child does not cancel the others.
     * It is cancelled in onDestroy.
     */
    private val job = SupervisorJob()

    /**
     * Used only by setReadList. Work launched here starts on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var storyDetail: StoryDetailModel? = null
    private var userState: StoryUserStateInfo? = null


    /**
     * Ids generated at runtime for items that are added to the inflated menu in code, so they do
     * not reuse the XML ids.
     */
    private val MENU_START_OVER = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT = ViewCompat.generateViewId()

    /**
     * Latest shows listAllChapter in reverse. Any other mode keeps the server order.
     */
    private var mCurrentMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest()

    /**
     * True lists every chapter. False keeps only chapters whose statusDownloadContent is not
     * STATUS_IDLE.
     */
    private var showAllContent: Boolean = true

    private var mMenu: Menu? = null

    private var recyclerView: RecyclerView? = null

    private val mProgressDialog: TransparentProgressDialog by lazy { TransparentProgressDialog(this) }
    internal val mainScope = MainScope()

    /**
     * Drops any pending 324 message before posting a new one, so a burst of WorkInfo updates
     * collapses into few redraws. The WorkInfo list is attached as obj, but handleMessage does not
     * read it.
     */
    private var observerDownload: Observer<List<WorkInfo>> = Observer<List<WorkInfo>> {
        handlerOffline.removeMessages(324)
        val msg = Message()
        msg.what = 324
        msg.obj = it
        handlerOffline.sendMessage(msg)
    }


    var storyId = ""
        private set
    private var storyTitle = ""

    internal val binding: ActivityOfflineStoryDetailBinding by lazy {
        ActivityOfflineStoryDetailBinding.inflate(layoutInflater)
    }

    // Runs on the app's background handler thread; 324 = work info update, 325 = refresh list
    private var handlerOffline = object : Handler(TunwalaiApp.handlerThread.looper) {
        // Both codes only redraw. The looper is a background thread, so the redraw is posted back
        // to the UI thread.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                324, 325 -> runOnUiThread { adapter.notifyDataSetChanged() }
            }
        }
    }
    override fun getScreenName(): String = "Offline Story Detail"


    /**
     * EventBus is registered before the blank-id check. A blank id therefore finishes with the
     * registration still in place until onDestroy unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_story_detail)
        EventBus.getDefault().register(this)
        storyId = intent?.getStringExtra("key_storyId") ?: ""
        storyTitle = intent?.getStringExtra("key_title") ?: ""

        if (storyId.isBlank()) {
            Toast.makeText(this, "Story Id not found.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // Given to the adapter before initView attaches it to the RecyclerView.
        adapter.setStoryId(storyId)
        initView()
        initValue()
        // Lifecycle-bound LiveData. On each emission every database row is matched to a
        // ChapterModel in listAllChapter by id, rows without a match are ignored, and a null
        // status becomes 0. The filtered list is not rebuilt here, so with showAllContent false a
        // chapter whose status changes keeps its place in or out of the list until
        // rearrangeChapterWithMode runs again.
        ContentOfflineManager.instant.db.metaChapterDao().getChapterDownloadStatusLiveData(storyId).observe(
                this, Observer {
            it.forEach { dbInfo ->
                val chapterModel = listAllChapter.firstOrNull {
                    it.id == dbInfo?.id
                }
                if (chapterModel != null) {
                    chapterModel.isCompleteDownload = dbInfo?.isCompleteDownload
                    chapterModel.statusDownloadContent = dbInfo?.statusDownloadContent
                            ?: 0
                }

            }
            adapter.notifyDataSetChanged()
        })

        // Download work is tagged with the story id, so only this story's work triggers redraws
        // here.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId).observe(this, observerDownload)
    }

    override fun onResume() {
        super.onResume()
        checkMenuItem()
    }

    /**
     * While edit mode is on, back only leaves edit mode; a second back closes the screen.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            isEditMode = false
            adapter.enableEditMode(false)
        } else {
            super.onBackPressed()
        }

    }

    /**
     * A blank id is ignored. Otherwise the read-list lookup starts on scope, and the catch only
     * covers a NullPointerException thrown while launching.
     */
    private fun setReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        try {
            if (storyId.isNullOrBlank()) {
                return
            }
            scope.launch {
                getReadList(userInfoModel, storyId)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * The listener is registered on Dispatchers.Default. Its callback relaunches on Main inside
     * that withContext scope and refreshes the menu only when at least one read record exists.
     * Removing the start-over item is left to checkMenuItem.
     */
    private suspend fun getReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        withContext(Dispatchers.Default) {
            val coroutineScope = this
            UserPref.getReadInformationListener(this@OfflineStoryDetailV2Activity, userInfoModel?.userProfileModel?.id
                    ?: "", storyId
                    ?: "", object : UserPref.OnListReadListener {

                override fun onListReadInfo(readInformationModel: ListReadedInfo) {
                    coroutineScope.launch(Dispatchers.Main) {
                        if (readInformationModel.count() > 0) {
                            checkMenuItem()
                        }
                    }
                }
            })
        }
    }

    /**
     * With a connection, everything comes from fetchDetailAPI. Otherwise loadStoryDetailFromDb
     * runs on IO first, and only after it returns are the read list and the chapter rows rebuilt
     * on the main thread.
     */
    override fun initValue() {
        findViewById<View>(R.id.image_view_back)!!.setOnClickListener { finish() }
        if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            checkUpdateOnline()
        } else {
            // Without a connection, the detail saved earlier and the chapters stored in the
            // offline database are loaded on IO.
            loadLocalJob = MainScope().launch {
                withContext(Dispatchers.IO) {
                    loadStoryDetailFromDb()
                }
                setReadList(AppConfig.getInstance().userInfoModel, storyId)
                rearrangeChapterWithMode()
            }
        }
    }

    private fun checkUpdateOnline() {
        fetchDetailAPI(storyId)
    }

    /**
     * mMenu stays null until this runs, so earlier checkMenuItem or delete-item updates do
     * nothing. That is why the menu state is rebuilt here.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_offline_story_detail, menu)
        mMenu = menu

        refreshStateMenuShowAllContent()
        checkMenuItem()

        return true
    }

    /**
     * Hides the show-more and report items each time. The start-over item is added once, at order
     * 3, when any read record exists for this user and story. Without a logged-in user, an empty
     * user id is used for the lookup.
     */
    internal fun checkMenuItem() {
        val readInformationModel = UserPref.getReadInformation(this, AppConfig.getInstance().userInfoModel?.userProfileModel?.id
                ?: "", storyId)
        mMenu?.findItem(R.id.menu_show_more)?.isVisible = false
        mMenu?.findItem(R.id.menu_story_detail_report)?.isVisible = false

        if (readInformationModel.count()>0) {
            if (mMenu?.findItem(MENU_START_OVER) == null) {
                mMenu?.add(Menu.NONE, MENU_START_OVER, 3, "เริ่มต้นอ่านใหม่")
            }
        } else {
            // The removal is delayed by 150 ms on the IO scheduler and observed back on main.
            // After the item is removed, the read list is queried again, so if records reappear,
            // the callback adds the item back.
            mMenu?.close()
            Observable.timer(150, TimeUnit.MILLISECONDS)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe {
                        if (mMenu?.findItem(MENU_START_OVER) != null){
                            mMenu?.removeItem(MENU_START_OVER)
                            setReadList(AppConfig.getInstance().userInfoModel, storyId)
                        }
                    }

        }

    }

    /**
     * Start over clears the last-read position and stores an empty ListReadedInfo, so the
     * following checkMenuItem finds no records and removes the item. True is returned for every
     * item, including unhandled ones.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_START_OVER) {
            UserPref.saveLastRead(this, AppConfig.getInstance().userInfoModel?.userProfileModel?.id
                    ?: "", storyId, "")
            UserPref.saveReadInformation(this, AppConfig.getInstance().userInfoModel?.userProfileModel?.id, storyId, ListReadedInfo())
            checkMenuItem()

        } else if (item.itemId == R.id.menu_story_detail_show_all) {
            toggleShowChapter()
        } else if (item.itemId == R.id.menu_story_detail_download) {
            downloadAll()
        } else if (item.itemId == MENU_DELETE_OFFLINE_CONTENT){
            deleteThisStory()
        }

        return true
    }

    /**
     * The loading dialog is shown while deleteThisStoryData runs on IO, and the screen always
     * finishes afterwards.
     */
    private fun deleteThisStory() {
        mainScope.launch {
            showLoading(true)
            withContext(Dispatchers.IO){
                deleteThisStoryData()
            }
            showLoading(false)
            finish()
        }
    }

    /**
     * Flips the filter, rebuilds the rows, then retitles the menu item so that it names the view
     * the next tap will switch to.
     */
    private fun toggleShowChapter() {
        showAllContent = !showAllContent
        rearrangeChapterWithMode()
        refreshStateMenuShowAllContent()
    }

    private fun refreshStateMenuShowAllContent() {
        if (showAllContent) {
            mMenu?.findItem(R.id.menu_story_detail_show_all)?.title = "แสดงตอนที่ดาวน์โหลดแล้ว"
        } else {
            mMenu?.findItem(R.id.menu_story_detail_show_all)?.title = "แสดงตอนทั้งหมด"
        }
    }

    /**
     * Maps each chapter id to its 1-based position in the full list before any filtering or
     * reversal, and passes the map to the adapter with the rows. Example: chapters a, b and c with
     * only b downloaded, showAllContent false and Latest mode give rows [b] and the map {a=1, b=2,
     * c=3}. Chapters with a null id are left out of the map.
     */
    private fun rearrangeChapterWithMode() {

        val mapListAllChapter = mutableMapOf<String, Int>()

        listAllChapter.forEachIndexed { index, chapterModel ->
            chapterModel.id?.let {
                mapListAllChapter[it] = index + 1
            }
        }
        listChapterModel = if (showAllContent) {
            listAllChapter
        } else {
            listAllChapter.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE }
        }
        if (mCurrentMode is ListChaptersModel.SortMode.Latest) {
            listChapterModel = listChapterModel.reversed()
        }
        adapter.setListChapter(listChapterModel, mapListAllChapter)
    }

    /**
     * Does nothing until storyDetail is set and all download checks in havePermissionVIPDownload
     * pass. The current story is saved before the service starts, and the visible rows are passed
     * as both lists.
     */
    private fun downloadAll() {
        storyDetail?.let {
            if (havePermissionVIPDownload()) {
                OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, it)

                val downloadIntent = Intent(this, DownloadService::class.java)
                downloadIntent.putExtra("listChapter", DownloadService.ListChapterDisplay(listChapterModel, listChapterModel))
                startService(downloadIntent)
                isDownloading = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The delete-story observer is set up before the RecyclerView and its listener are wired.
     */
    override fun initView() {
        binding.textViewToolbarTitle.text = storyTitle
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        checkShouldShowDeleteStory()
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter

        adapter.setOnStoryDetailAdapterListener(object : OnOfflineChapterAdapterListener {
            override fun onModeChange(mode: ListChaptersModel.SortMode) {
                mCurrentMode = mode
                rearrangeChapterWithMode()
            }

            // Online, the story's chapter items are rebuilt with the same filter as the list, but
            // in server order, and the clicked model's index in that list is passed to the reader.
            // The fallback 0 applies only when storyDetail or its list is null. Offline, a chapter
            // opens in the offline reader only when it has updated content or a complete download;
            // otherwise an alert asks for a connection.
            override fun onChapterClick(chapterId: String, contentType: DisplayContent.ContentType, chapterModel: ChapterModel?) {
                val hasInternet = InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineStoryDetailV2Activity)

                if (hasInternet) {
                    if (storyDetail?.listChaptersModel == null) {
                        storyDetail?.listChaptersModel = ListChaptersModel()
                    }
                    storyDetail?.listChaptersModel?.items = listAllChapter.filter {
                        showAllContent || it.statusDownloadContent != ChapterModel.STATUS_IDLE
                    }.toMutableList()
                    ActivityNavigate.instance.onOpenReaderActivity(
                            this@OfflineStoryDetailV2Activity,
                            8,
                            storyDetail,
                            storyDetail?.listChaptersModel?.items?.indexOf(chapterModel)
                                    ?: 0,
                            false, showAllContent)
                } else {
                    if (chapterModel?.isHaveUpdateContent == true || chapterModel?.isCompleteDownload == true) {
                        ActivityNavigate.instance.onOpenOfflineReaderActivity(
                                this@OfflineStoryDetailV2Activity,
                                8,
                                storyId,
                                chapterId,
                                showAllContent)
                    } else {
                        AlertDialogExtension.setSimpleAlertDialog(this@OfflineStoryDetailV2Activity, getString(R.string.donot_unlock_chapter_or_download),
                                getString(R.string.please_connect_internet_for_unlock_or_download))
                    }

                }
            }
        })
    }


    /**
     * Edit mode can only be toggled while the delete-offline item is in the menu, that is, while
     * the story has offline chapters. Otherwise it is forced off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null){
            isEditMode = false
            adapter.enableEditMode(false)
        }else{
            isEditMode = !isEditMode
            adapter.enableEditMode(isEditMode)
        }
    }

    /**
     * Adds the delete item at order 5 when the story has at least one offline chapter and removes
     * it when the count is zero. While mMenu is still null, an emission changes nothing, so the
     * item first appears on a later emission.
     */
    private fun checkShouldShowDeleteStory(){
        ContentOfflineManager.instant.db.metaChapterDao().getTotalOfflineChapterFromStoryIdLiveData(storyId = storyId).observe(
                this, Observer {
            if (it>0){
                if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null){
                    mMenu?.add(Menu.NONE, MENU_DELETE_OFFLINE_CONTENT, 5, getString(R.string.text_story_detail_menu_delete_story_offline_content))
                }
            }else{
                mMenu?.removeItem(MENU_DELETE_OFFLINE_CONTENT)
            }
        })
    }

    /**
     * listener [ChapterAction]
     * ACTION_DELETE:  if we get this action we will delete offline content of this chapter.
     * ACTION_DOWNLOAD: if we get this action we will download offline content of this chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        when (info.action) {
            ChapterAction.ACTION_DELETE -> {
                // Each delete gets its own progress dialog, dismissed on the main thread after
                // deleteChapterContent returns from IO.
                val progressDialog = TransparentProgressDialog(this@OfflineStoryDetailV2Activity)
                progressDialog.show()
                mainScope.launch (coroutineExceptionHandler){
                    withContext(Dispatchers.IO) {
                        deleteChapterContent(info)
                    }
                    progressDialog.dismiss()

                }

            }
            ChapterAction.ACTION_DOWNLOAD -> {
                // The guards run in this order: the download checks (which may show their own
                // dialogs), already downloaded, then a coin chapter that has not been purchased.
                // Each guard stops the download silently or with an alert.
                if (!havePermissionVIPDownload()) return
                if (info.chapterInfo.statusDownloadContent == ChapterModel.STATUS_DOWNLOADED) return
                if (info.chapterInfo.isCoin == true && !info.chapterInfo.isPurchased) {
                    AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity,
                            null, getString(R.string.donot_unlock_chapter), false,
                            DialogInterface.OnClickListener { _, _ -> },
                            DialogInterface.OnDismissListener { })
                    return
                }

                // On a mobile network, the download only starts from the confirm button. Both
                // branches send just this chapter together with the full chapter list.
                if (InternetConnectionUtil.checkIsMobileNetwork(this)) {

                    AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity,
                            "", getString(R.string.you_have_download_on_mobile_network), true, getString(R.string.download),
                            getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
                        storyDetail?.let {
                            OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                            val downloadIntent = Intent(this@OfflineStoryDetailV2Activity, DownloadService::class.java)
                            downloadIntent.putExtra("listChapter", DownloadService.ListChapterDisplay(listOf(info.chapterInfo), listAllChapter))
                            startService(downloadIntent)
                            isDownloading = true
                            adapter.notifyDataSetChanged()
                        }
                    })

                } else {
                    storyDetail?.let {
                        OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this, it)

                        val downloadIntent = Intent(this@OfflineStoryDetailV2Activity, DownloadService::class.java)
                        downloadIntent.putExtra("listChapter", DownloadService.ListChapterDisplay(listOf(info.chapterInfo), listAllChapter))
                        startService(downloadIntent)
                        isDownloading = true
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }


    }

    /**
     * Checks run in order and stop at the first failure: no internet shows an alert, no login
     * opens LoginActivity with request code 323, a user without isDisableAds sees the VIP dialog,
     * and pending downloads prompt a cancel-or-wait alert. Only when all pass does it return true.
     */
    @SuppressLint("InflateParams")
    private fun havePermissionVIPDownload(): Boolean {
        if (!isInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }

        if (!AppConfig.getInstance().isAuthorize()) {
            startActivityForResult(Intent(this, LoginActivity::class.java), 323)
            return false
        }

        if (!AppConfig.getInstance().userInfoModel?.isDisableAds!!) {
            val customView = LayoutInflater.from(this@OfflineStoryDetailV2Activity).inflate(R.layout.layout_dialog_offline_vip, null)
            val dialog = Dialog(this@OfflineStoryDetailV2Activity, R.style.TransparentDialogTheme)
            dialog.setContentView(customView)
            val img = customView.findViewById<View>(R.id.img)
            val imgClose = customView.findViewById<View>(R.id.img_close)
            img!!.setOnClickListener {
                ActivityNavigate.instance.onOpenCloseAdsActivity(supportFragmentManager)
                dialog.dismiss()
            }
            imgClose!!.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return false
        }

        // Blocks on the WorkManager future for work tagged "offline". Any unfinished item with a
        // tag starting with the marker and followed by a non-empty id blocks a new download,
        // whichever story that id belongs to.
        val list = WorkManager.getInstance(this).getWorkInfosByTag("offline").get()
        if (list.isNotEmpty()) {
            list.forEach {
                if (!it.state.isFinished) {
                    val isDownloadingStory = it.tags.firstOrNull {
                        it.startsWith("###story_id###")
                    }?.replace("###story_id###", "")
                    if (!isDownloadingStory.isNullOrEmpty()) {
                        showAlertDownloadDialog()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Cancels every coroutine owner this screen starts work on before unregistering from EventBus.
     */
    override fun onDestroy() {
        loadLocalJob?.cancel()
        job.cancel()
        mainScope.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Choosing cancel stops all WorkManager work for the app, not only offline downloads, then
     * prunes finished work and clears the saved current story. Choosing wait leaves everything as
     * it is.
     */
    private fun showAlertDownloadDialog() {
        AlertDialogExtension.setAlertDialog(this, null, "มีรายการที่กำลังดาวน์โหลดค้างอยู่ " +
                "\nต้องการยกเลิกรายการดาวน์โหลดก่อนหน้าหรือไม่", true, "ยกเลิกการดาวน์โหลด", "รอ",
                DialogInterface.OnClickListener { _, _ ->
                    WorkManager.getInstance(this@OfflineStoryDetailV2Activity).cancelAllWork()
                    WorkManager.getInstance(this@OfflineStoryDetailV2Activity).pruneWork()
                    OfflineSharePref.INSTANCE.removeStoryDownload(this@OfflineStoryDetailV2Activity)
                },
                DialogInterface.OnDismissListener { })

    }


    /**
     * Requires a logged-in user, a non-empty id and a loaded storyDetail. The purchase-loaded flag
     * is cleared first and set again only on success; on error the failure is only printed and the
     * flag stays false.
     */
    private fun fetchChapterPurchaseAPI(storyID: String?) {
        val currentUser = AppConfig.getInstance().userInfoModel ?: return
        if (storyID == null || storyID.isEmpty() || storyDetail == null)
            return
        adapter.setIsChapterPurchaseLoaded(false)
        compositeDisposable.add(
                MemberAPI.apiService.getReadPermission(currentUser.authorizeModel.melnevexNumericId, storyID)
                        .flatMapObservable { readPermissionResult -> Observable.just(setPurchasedStatus(readPermissionResult.data.items.toMutableList())) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { chapterModelList ->
                            adapter.setIsChapterPurchaseLoaded(true)
                            // The purchase result replaces the full list and rebuilds the rows.
                            // Pending 324 and 325 messages are dropped, and a single 325 is put at
                            // the front of the handler queue so the redraw runs next.
                            listAllChapter = chapterModelList
                            rearrangeChapterWithMode()
                            handlerOffline.removeMessages(325)
                            handlerOffline.removeMessages(324)
                            val msg = Message()
                            msg.what = 325
                            handlerOffline.sendMessageAtFrontOfQueue(msg)

                        }, Consumer {
                    it.printStackTrace()
                }))
    }

    /**
     * Passes a copy of the full list, so later reassignments of listAllChapter do not affect the
     * update in progress.
     */
    internal fun saveCurrentChapterDisplayToDatabase() {
        updateListChapterToDatabase(listAllChapter.toMutableList())
    }

    /**
     * On the first start, storyDetail is still null, so nothing runs. When the screen returns from
     * another activity, the read list is re-read and, if online, purchase flags are fetched again.
     */
    override fun onStart() {
        super.onStart()
        if (storyDetail == null)
            return
        setReadList(AppConfig.getInstance().userInfoModel, storyId)
        if (InternetConnectionUtil.isCurrentInternetAvailable(this))
            fetchChapterPurchaseAPI(storyId)
    }


    private fun updateListChapterToDatabase(listChapterModel: MutableList<ChapterModel>) {
        mainScope.launch (coroutineExceptionHandler){
            withContext(Dispatchers.IO){
                ChapterListDbUpdater(this@OfflineStoryDetailV2Activity, listChapterModel).update()
            }
        }
    }


    /**
     * An empty id finishes the screen. Otherwise all four requests are zipped, so any single
     * failure goes to onError. Without a logged-in user, the nullable numeric id turns into the
     * string "null".
     */
    private fun fetchDetailAPI(storyID: String?) {
        if (storyID.isNullOrEmpty()) {
            finish()
            return
        }
        showLoading(true)
        val single: Single<StoryDetailModel>

        val informationStoryDetail = CatalogV2API.apiService.getInfomationStoryDetail(storyID)
        val storyAboutInfo = CatalogV2API.getStoryDescription(storyID)
        val storyStatInfo = CatalogV2API.apiService.getStoryStatInfo(storyID)
        val storyUserStateInfo = MemberAPI.apiService.getStoryUserStateInfo(
                "TUNWALAI_222",
                AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                storyID
        )
        // Builds the model from the four results and also stores the user state as a side effect.
        // The flatMap then writes the model to a file on the IO scheduler before it is emitted.
        single = Single.zip(informationStoryDetail, storyAboutInfo,
                storyStatInfo, storyUserStateInfo) { storyInfomation, aboutInfo, statInfo, userStateAPI ->
            val detail = StoryDetailModel()
            (aboutInfo as StoryDescriptionNetwork).segments?.let {
                detail.segments = it
            }
            (aboutInfo as StoryDescriptionNetwork).htmlContent?.let {
                detail.detail = it
            }
            detail.setStoryInformation(storyInfomation.data as StoryInfo)
            detail.setStatisics((statInfo.data as StoryStatInfo).parseToStatistic())
            detail.isFavorite = (userStateAPI.data as StoryUserStateInfo).isFavorite
            userState = userStateAPI.data as StoryUserStateInfo
            detail
        }.flatMap { storyDetailModel ->
            Single.fromCallable {
                saveStoryDetail(storyDetailModel)
                return@fromCallable storyDetailModel
            }
        }.doOnSubscribe { disposable: Disposable -> compositeDisposable.add(disposable) }

        single.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {

                    // Status 1 loads the chapters. Any other status copies that status into the
                    // stored offline copy of the story and shows an alert that finishes the screen
                    // when dismissed.
                    override fun onComplete(result: StoryDetailModel) {
                        storyDetail = result
                        if (storyDetail?.status == 1) {
                            fetchChapterAPI(storyID)

                            if (storyDetail == null) {
                                finish()
                                return
                            }
                            initStoryDetail()
                        } else {
                            // Story was removed or hidden
                            val story = PrefsOfflineContent().loadStoryDetail(this@OfflineStoryDetailV2Activity, storyId)
                            story?.status = storyDetail?.status ?: 0
                            if (story != null) {
                                PrefsOfflineContent().saveStoryDetail(this@OfflineStoryDetailV2Activity, story)
                            }

                            AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity, null, "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว", false,
                                    DialogInterface.OnClickListener { _, _ -> },
                                    DialogInterface.OnDismissListener { this@OfflineStoryDetailV2Activity.finish() })

                        }
                    }

                    // A 404 stores status 0 and a 403 stores status 2 on the offline copy before
                    // the same finishing alert. Other errors show the message and finish at once.
                    override fun onError(errorStoryDetailInfo: ErrorInfo) {
                        if (errorStoryDetailInfo.code == 404 || errorStoryDetailInfo.code == 403) {
                            // Story was removed or hidden
                            val story = PrefsOfflineContent().loadStoryDetail(this@OfflineStoryDetailV2Activity, storyId)
                            story?.status = if (errorStoryDetailInfo.code == 404) 0 else 2
                            if (story != null) {
                                PrefsOfflineContent().saveStoryDetail(this@OfflineStoryDetailV2Activity, story)
                            }

                            AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity, null, "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว", false,
                                    DialogInterface.OnClickListener { _, _ -> },
                                    DialogInterface.OnDismissListener { this@OfflineStoryDetailV2Activity.finish() })
                        } else {
                            showErrorMessage(errorStoryDetailInfo)
                            finish()
                        }
                    }
                })
    }

    /**
     * Returns early when the activity is finishing or destroyed, so the dialog and read list are
     * not touched on a dead screen.
     */
    private fun initStoryDetail() {
        if (isDestroyed || isFinishing) {
            return
        }

        showLoading(false)
        setReadList(AppConfig.getInstance().userInfoModel, storyId)

    }

    /**
     * Ignored while the activity is finishing or destroyed, so the lazy dialog is never shown on a
     * dead window.
     */
    private fun showLoading(isShow: Boolean) {
        if (!isFinishing && !isDestroyed) {
            if (isShow) {
                mProgressDialog.show()
            } else {
                mProgressDialog.dismiss()
            }
        }
    }

    /**
     * Writes UTF-8 JSON to filesDir as "<id>.ob", so a null id produces "null.ob". Failures are
     * only recorded, so the detail still reaches the screen.
     */
    private fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        if (storyDetailModel != null) {
            val json = StoryGsonBuilder().create().toJson(storyDetailModel)
            try {
                FileUtils.write(File(this.filesDir, storyDetailModel.id.toString() + ".ob"), json, Charset.forName("utf-8"))
            } catch (io: Exception) {
                FirebaseCrashlytics.getInstance().recordException(io)
            }

        }
    }

    private fun showErrorMessage(error: ErrorInfo?) {
        Util.showErrorMessage(error)
    }

    /**
     * The result is dropped if storyDetail is null. Purchase status is fetched only after
     * listAllChapter is filled, because setPurchasedStatus walks that list.
     */
    private fun fetchChapterAPI(storyID: String?) {
        if (storyID.isNullOrEmpty()) {
            finish()
            return
        }
        showLoading(true)

        CatalogV2API.apiService.getStoryChaptersV2All(storyID)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<ListStoreChapterV2>>() {
                    override fun onComplete(result: ApiResult<ListStoreChapterV2>) {
                        if (storyDetail != null) {
                            val chaptersModels = ArrayList<ChapterModel>()
                            for (item in result.data.items) {
                                chaptersModels.add(item.parseToChapterModel())
                            }
                            showLoading(false)
                            listAllChapter = chaptersModels
                            storyDetail?.numChapter = listAllChapter.size
                            rearrangeChapterWithMode()

                            fetchChapterPurchaseAPI(storyID)
                        }
                    }

                    override fun onError(errorChapterListInfo: ErrorInfo) {
                        showLoading(false)
                        showErrorMessage(errorChapterListInfo)
                    }
                })
    }

    /**
     * Runs on the IO thread and mutates the shared ChapterModel objects. Example: chapter ids "12"
     * and "15" with permission items [12] mark 12 purchased and 15 not. A null list marks every
     * chapter unpurchased, a null id is checked as 0, and a non-numeric id throws, which sends the
     * stream to its error consumer.
     */
    private fun setPurchasedStatus(listInt: List<Int>?): List<ChapterModel> {
        val newList = mutableListOf<ChapterModel>()
        listAllChapter.forEach {
            it.isPurchased = listInt?.contains(it.id?.toInt() ?: 0) ?: false
            newList.add(it)
        }
        return newList
    }

    companion object {

    }
}
