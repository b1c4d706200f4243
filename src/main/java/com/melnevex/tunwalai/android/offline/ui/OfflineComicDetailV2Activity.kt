/*
 * Shows one comic story's chapters for offline reading and starts or removes their downloads. With
 * a connection it zips four requests into a StoryDetailModel, saves it as JSON in filesDir, then
 * loads the chapters and their purchase flags; without one it fills the screen through
 * InitValueLoader on the IO dispatcher. listAllChapter is the master list, and
 * rearrangeChapterWithMode derives the filtered, sorted listChapterModel that the adapter shows.
 * Room LiveData updates download status in place, WorkManager updates go to OfflineHandler as
 * messages, and EventBus events start per-chapter delete, download and edit mode. onCreate needs a
 * non-blank "key_storyId" extra, and onDestroy cancels every scope and unregisters from EventBus.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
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
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.shared.utils.extension.AlertDialogExtension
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
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadComicService
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.offline.adapter.OfflineComicChapterAdapterV2
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import com.melnevex.tunwalai.android.kotlin.asErrorInfo
import kotlinx.coroutines.CompletableJob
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

class OfflineComicDetailV2Activity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    /**
     * This handler drops every throwable, so an exception in a coroutine launched with it neither
     * crashes the app nor is reported anywhere.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable -> }
    val adapter = OfflineComicChapterAdapterV2()
    /**
     * Stays null until fetchDetailAPI succeeds. While it is null, downloadAll and the
     * single-chapter download do nothing, and fetchChapterPurchaseAPI returns early.
     */
    var storyDetail: StoryDetailModel? = null
    /**
     * The list the adapter shows: listAllChapter filtered by showAllContent and, in Latest mode,
     * reversed. Only rearrangeChapterWithMode writes it.
     */
    private var listChapterModel: List<ChapterModel> = emptyList()
    /**
     * Every chapter in server order. fetchChapterAPI and the purchase request replace it, and the
     * download-status observer changes its items in place without rebuilding the list.
     */
    var listAllChapter: List<ChapterModel> = emptyList()
    /**
     * A SupervisorJob lets one failing child coroutine leave its siblings running. onDestroy
     * cancels it, and with it every coroutine in scope.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * These ids are made at runtime for the items added in code, so they cannot clash with ids
     * from the menu XML.
     */
    private val MENU_START_OVER = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT = ViewCompat.generateViewId()

    /**
     * The default is Latest, so the newest chapter is listed first until the adapter reports
     * another mode.
     */
    private var mCurrentMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest()
    private var mMenu: Menu? = null

    private var userState: StoryUserStateInfo? = null

    /**
     * When true, every chapter is shown. When false, only chapters whose statusDownloadContent is
     * not STATUS_IDLE are shown.
     */
    private var showAllContent = true

    val mProgressDialog: TransparentProgressDialog by lazy { TransparentProgressDialog(this) }
    /**
     * A second scope, used for deletes and database writes. onDestroy cancels it separately from
     * scope.
     */
    internal val mainScope = MainScope()
    internal var loadLocalJob: Job? = null
    /**
     * Set to true whenever a download service is started. Nothing in this class sets it back to
     * false.
     */
    internal var isDownloading = false

    private var isEditMode = false

    /**
     * Removing pending 324 messages before sending a new one keeps only the newest WorkInfo list
     * waiting in the handler queue, so a burst of updates is handled once.
     */
    private var observerDownload = Observer<List<WorkInfo>> { allWork ->
        handlerOffline.removeMessages(324)
        val message = Message()
        message.what = 324
        message.obj = allWork
        handlerOffline.sendMessage(message)
    }

    override fun getScreenName(): String {
        return "Offline Story Detail"
    }

    private lateinit var handlerOffline: OfflineHandler

    /**
     * Runs during construction, before onCreate. Messages sent to handlerOffline are therefore
     * handled on the looper of TunwalaiApp.handlerThread, not on the thread that sent them.
     */
    init {
        handlerOffline = OfflineHandler(this, TunwalaiApp.handlerThread.looper)
    }

    var storyId: String = ""
        private set
    private var storyTitle: String = ""

    /**
     * Inflated on first access, which is setContentView in onCreate. Every later view lookup
     * depends on that call.
     */
    val binding: ActivityOfflineStoryDetailBinding by lazy {
        ActivityOfflineStoryDetailBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registration comes before the blank-id check. An early finish still reaches onDestroy,
        // which unregisters.
        EventBus.getDefault().register(this)
        storyId = intent?.getStringExtra("key_storyId") ?: ""
        storyTitle = intent?.getStringExtra("key_title") ?: ""
        // A blank id ends the screen before any view, adapter or observer is set up.
        if (storyId.isBlank()) {
            Toast.makeText(this, "Story Id not found.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The adapter gets the story id before initView attaches it. initValue runs last because
        // its callbacks feed the adapter and the menu.
        adapter.setStoryId(storyId)
        initView()
        initValue()

        // Each emitted row is matched to a chapter in listAllChapter by id and updates that
        // chapter's completion and status; rows with no matching chapter are skipped. Only the
        // adapter is redrawn here, so the filtered list is not rebuilt.
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .getChapterDownloadStatusLiveData(storyId)
            .observe(this, Observer {
                it.forEach { component ->
                    listAllChapter.firstOrNull { model -> model.id == component?.id }?.apply {
                        this.isCompleteDownload = component?.isCompleteDownload
                        this.statusDownloadContent =
                            component?.statusDownloadContent ?: 0
                    }
                }
                adapter.notifyDataSetChanged()
            })

        // Only work tagged with this storyId is observed. Each change goes through
        // observerDownload to the handler.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId).observe(
            this, observerDownload
        )
    }


    override fun onResume() {
        super.onResume()
        checkMenuItem()
    }

    override fun onBackPressed() {
        // While in edit mode, back leaves edit mode instead of closing the screen.
        if (isEditMode) {
            isEditMode = false
            adapter.enableEditMode(false)
        } else
            super.onBackPressed()
    }

    /**
     * A blank id is ignored. The read list loads on Dispatchers.Default, and the result arrives
     * through ReadListListener.
     */
    fun setReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        // Only a NullPointerException thrown while launching is caught. A null or blank id returns
        // before anything is launched.
        try {
            if (storyId.isNullOrBlank()) return
            scope.launch {
                getReadList(userInfoModel, storyId)
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Runs on Dispatchers.Default. A missing user or story id becomes an empty string, and the
     * result comes back through the ReadListListener built from this coroutine's scope and the
     * activity.
     */
    suspend fun getReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        withContext(Dispatchers.Default) {
            UserPref.getReadInformationListener(
                this@OfflineComicDetailV2Activity,
                userInfoModel?.userProfileModel?.id ?: "",
                storyId ?: "",
                ReadListListener(this, this@OfflineComicDetailV2Activity)
            )
        }
    }

    override fun initValue() {
        findViewById<View>(R.id.image_view_back)!!.setOnClickListener { finish() }
        // The connection check picks the source: the network path runs fetchDetailAPI, and the
        // offline path loads local data.
        if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            checkUpdateOnline()
        } else {
            // This uses a new MainScope rather than mainScope. The job is kept so onDestroy can
            // cancel it. After the IO load it resumes on the main thread to load the read list and
            // then arrange the chapters.
            loadLocalJob = MainScope().launch {
                withContext(Dispatchers.IO) {
                    InitValueLoader(this@OfflineComicDetailV2Activity).execute()
                }
                setReadList(AppConfig.getInstance().userInfoModel, storyId)
                rearrangeChapterWithMode()
            }
        }
    }

    fun checkUpdateOnline() {
        fetchDetailAPI(storyId)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_offline_story_detail, menu)
        // The menu is kept so later code can add or remove the start-over and delete items. Before
        // this runs, those calls see null and do nothing.
        mMenu = menu
        refreshStateMenuShowAllContent()
        checkMenuItem()
        return true
    }

    /**
     * Reads the saved read information synchronously. If there is at least one entry, it adds the
     * start-over item at order 3 unless it is already there. If there are none, it closes the menu
     * and, 150 ms later on the main scheduler, removes that item and reloads the read list. The
     * two items hidden first stay hidden either way.
     */
    fun checkMenuItem() {
        val readInfoList = UserPref.getReadInformation(
            this,
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: "",
            storyId
        )
        mMenu?.findItem(R.id.menu_show_more)?.isVisible = false
        mMenu?.findItem(R.id.menu_story_detail_report)?.isVisible = false
        if (readInfoList.count() > 0) {
            if (mMenu?.findItem(MENU_START_OVER) == null) {
                mMenu?.add(0, MENU_START_OVER, 3, "เริ่มต้นอ่านใหม่")
            }

        } else {
            mMenu?.close()
            Observable.timer(150, TimeUnit.MILLISECONDS).subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler()).subscribe {
                    if (mMenu?.findItem(MENU_START_OVER) != null) {
                        mMenu?.removeItem(MENU_START_OVER)
                        setReadList(AppConfig.getInstance().userInfoModel, storyId)
                    }
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_START_OVER -> {
                // Start over saves an empty last-read value and an empty ListReadedInfo.
                // checkMenuItem then finds zero entries and removes the item.
                UserPref.saveLastRead(
                    this,
                    AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: "", storyId, ""
                )
                UserPref.saveReadInformation(
                    this,
                    AppConfig.getInstance().userInfoModel?.userProfileModel?.id,
                    storyId,
                    ListReadedInfo()
                )
                checkMenuItem()
            }
            R.id.menu_story_detail_show_all -> {
                toggleShowChapter()
            }
            R.id.menu_story_detail_download -> {
                downloadAll()
            }
            MENU_DELETE_OFFLINE_CONTENT -> {
                deleteThisStory()
            }
        }
        // Every item, known or not, is reported as handled, so no selection ever reaches the
        // superclass.
        return true
    }

    /**
     * The loading dialog stays up while DeleteThisStoryCoroutine runs on IO. The screen closes
     * only after it returns.
     */
    fun deleteThisStory() {
        mainScope.launch {
            showLoading(true)
            withContext(Dispatchers.IO) {
                DeleteThisStoryCoroutine(this@OfflineComicDetailV2Activity).execute()
            }
            showLoading(false)
            finish()
        }
    }

    /**
     * The filter changes first and the list is rebuilt, then the menu title is updated to offer
     * the opposite choice.
     */
    fun toggleShowChapter() {
        showAllContent = !showAllContent
        rearrangeChapterWithMode()
        refreshStateMenuShowAllContent()
    }

    fun refreshStateMenuShowAllContent() {
        if (showAllContent)
            mMenu?.findItem(R.id.menu_story_detail_show_all)?.title = "แสดงตอนที่ดาวน์โหลดแล้ว"
        else
            mMenu?.findItem(R.id.menu_story_detail_show_all)?.title = "แสดงตอนทั้งหมด"

    }

    /**
     * Positions map each chapter id to its 1-based index in listAllChapter, so a chapter keeps its
     * number whatever the filter or sort. Example: chapters a, b, c with only b and c downloaded,
     * the filter on, and Latest mode give the list [c, b] and the positions a=1, b=2, c=3. A
     * chapter with a null id gets no position.
     */
    fun rearrangeChapterWithMode() {
        val listPosition = LinkedHashMap<String, Int>()
        listAllChapter.forEachIndexed { index, chapterModel ->
            chapterModel.id?.let {
                listPosition[it] = index + 1
            }
        }
        val list = if (showAllContent) listAllChapter else listAllChapter.filter {
            it.statusDownloadContent != ChapterModel.STATUS_IDLE
        }

        listChapterModel = if (mCurrentMode is ListChaptersModel.SortMode.Latest) {
            list.reversed()
        } else {
            list
        }

        adapter.setListChapter(listChapterModel, listPosition)
    }

    fun downloadAll() {
        storyDetail?.let {
            // The permission check shows its own dialog or login screen when it fails. Returning
            // from let means nothing is saved and no service starts.
            if (!havePermissionVIPDownload()) return@let
            OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this@OfflineComicDetailV2Activity, it)
            val intentService = Intent(this, DownloadComicService::class.java)
                .apply {
                    // Both arguments are the list currently shown, so the filter and sort order
                    // carry into what the service receives. The single-chapter path passes
                    // listAllChapter as the second argument instead.
                    putExtra(
                        "listChapter", DownloadComicService.ListChapterDisplay(
                            listChapterModel, listChapterModel
                        )
                    )
                }
            startService(intentService)
            isDownloading = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        //setup ui
        binding.textViewToolbarTitle.text = storyTitle
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        // Starts the LiveData that adds or removes the delete-offline item. Until
        // onCreateOptionsMenu stores the menu, its emissions change nothing.
        checkShouldShowDeleteStory()

        //setup recyclerview
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter

        // A sort change stores the mode and rebuilds the list, so positions and filter stay as
        // they are.
        adapter.setOnStoryDetailAdapterListener(object : OnOfflineChapterAdapterListener {
            override fun onModeChange(mode: ListChaptersModel.SortMode) {
                mCurrentMode = mode
                rearrangeChapterWithMode()
            }

            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                chapter: ChapterModel?
            ) {
                // Online, the story's chapter items are rebuilt in server order: all chapters when
                // showAllContent is set, otherwise only non-idle ones. indexOf then finds the
                // clicked chapter's position in that list for the reader.
                if (InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineComicDetailV2Activity)) {
                    if (storyDetail?.listChaptersModel == null) {
                        storyDetail?.listChaptersModel = ListChaptersModel()
                    }
                    storyDetail?.listChaptersModel?.items =
                        listAllChapter.filter { it.statusDownloadContent != ChapterModel.STATUS_IDLE || showAllContent }.toMutableList()
                    ActivityNavigate.getInstance()
                        .onOpenComicReaderActivity(
                            this@OfflineComicDetailV2Activity,
                            8,
                            storyDetail,
                            storyDetail?.listChaptersModel?.items?.indexOf(chapter) ?: 0,
                            false,
                            showAllContent
                        )
                } else {
                    // Offline, a chapter opens only if it has updated content or a complete
                    // download. Any other chapter shows an alert asking for a connection.
                    if (chapter?.isHaveUpdateContent == true || chapter?.isCompleteDownload == true) {
                        ActivityNavigate.getInstance().onOpenOfflineComicReaderActivity(
                            this@OfflineComicDetailV2Activity,
                            8,
                            storyId,
                            chapterId,
                            showAllContent
                        )
                    } else {
                        AlertDialogExtension.setSimpleAlertDialog(
                            this@OfflineComicDetailV2Activity,
                            getString(R.string.donot_unlock_chapter_or_download),
                            getString(R.string.please_connect_internet_for_unlock_or_download)
                        )
                    }
                }
            }
        })
    }

    /**
     * Edit mode toggles only while the delete-offline item is in the menu, which means the story
     * has offline chapters. Otherwise it is forced off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null) {
            isEditMode = false
            adapter.enableEditMode(false)
        } else {
            isEditMode = !isEditMode
            adapter.enableEditMode(isEditMode)
        }
    }

    /**
     * Adds the delete item at order 5 while at least one offline chapter exists for this story,
     * and removes it when the count drops to zero.
     */
    fun checkShouldShowDeleteStory() {
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId)
            .observe(this, Observer {
                if (it > 0) {
                    if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null) {
                        mMenu?.add(
                            0,
                            MENU_DELETE_OFFLINE_CONTENT,
                            5,
                            getString(R.string.text_story_detail_menu_delete_story_offline_content)
                        )
                    }
                } else {
                    mMenu?.removeItem(MENU_DELETE_OFFLINE_CONTENT)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        when (info.action) {
            ChapterAction.ACTION_DELETE -> {
                // This dialog is separate from mProgressDialog and is passed to
                // deleteChapterContent, which runs in mainScope under the exception handler.
                val dialog = TransparentProgressDialog(this)
                dialog.show()
                mainScope.launch(coroutineExceptionHandler) {
                    deleteChapterContent(dialog, this@OfflineComicDetailV2Activity, info)
                }
            }
            // The checks run in order: permission, which covers network, login, VIP and other
            // running downloads; then a chapter already downloaded; then a coin chapter not yet
            // purchased; then whether the network is mobile.
            ChapterAction.ACTION_DOWNLOAD -> {
                if (!havePermissionVIPDownload()) return
                if (info.chapterInfo.statusDownloadContent == ChapterModel.STATUS_DOWNLOADED) {
                    return
                }
                if (info.chapterInfo.isCoin && !info.chapterInfo.isPurchased) {
                    AlertDialogExtension.setAlertDialog(
                        this,
                        null,
                        getString(R.string.donot_unlock_chapter),
                        false,
                        DialogInterface.OnClickListener { dialogInterface, i ->

                        },
                        DialogInterface.OnDismissListener {

                        }
                    )
                    return@onActionChapterInfo
                }
                // On a mobile network the service starts only from the dialog's download button.
                // Otherwise it starts right away. Both paths send the one chapter together with
                // the full chapter list.
                if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
                    AlertDialogExtension.setAlertDialog(
                        this,
                        "",
                        getString(R.string.you_have_download_on_mobile_network),
                        true,
                        getString(R.string.download),
                        getString(R.string.cancel),
                        DialogInterface.OnClickListener { dialogInterface, i ->
                            storyDetail?.let {
                                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                                val intentService = Intent(this, DownloadComicService::class.java)
                                    .apply {
                                        putExtra(
                                            "listChapter",
                                            DownloadComicService.ListChapterDisplay(
                                                listOf(info.chapterInfo),
                                                listAllChapter
                                            )
                                        )
                                    }
                                startService(intentService)
                                isDownloading = true
                                adapter.notifyDataSetChanged()
                            }
                        }
                    )
                } else {
                    storyDetail?.let {
                        OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, it)
                        val intentService = Intent(this, DownloadComicService::class.java).apply {
                            putExtra(
                                "listChapter",
                                DownloadComicService.ListChapterDisplay(
                                    listOf(info.chapterInfo),
                                    listAllChapter
                                )
                            )
                        }
                        startService(intentService)
                        isDownloading = true
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when online, logged in, with isDisableAds set, and with no unfinished
     * "offline_comic" work tagged with a story id. Each false result shows a dialog or opens login
     * first.
     */
    @SuppressLint("InflateParams")
    fun havePermissionVIPDownload(): Boolean {
        if (!isInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }
        if (!AppConfig.getInstance().isAuthorize) {
            startActivityForResult(Intent(this, LoginActivity::class.java), 323)
            return false
        }
        val userInfo = AppConfig.getInstance().userInfoModel
        // A user without isDisableAds gets the VIP popup. Its image opens the close-ads screen and
        // its close button only dismisses it.
        if (!(userInfo?.isDisableAds!!)) {
            val popupVIP = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_offline_vip, null)
            val dialog = Dialog(this, R.style.TransparentDialogTheme)
            dialog.setContentView(popupVIP)
            val imgVip = popupVIP.findViewById<View>(R.id.img)
            val imgClose = popupVIP.findViewById<View>(R.id.img_close)

            imgVip!!.setOnClickListener {
                ActivityNavigate.getInstance().onOpenCloseAdsActivity(supportFragmentManager)
                dialog.dismiss()
            }

            imgClose!!.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            return false
        } else {
            // get() waits for the WorkManager query on the calling thread. A tag such as
            // "###story_id###abc" yields "abc", and any unfinished work with a non-empty id, for
            // any story, blocks the download and offers to cancel it.
            val workInfos = WorkManager.getInstance(this).getWorkInfosByTag("offline_comic").get()
            if (workInfos.isNotEmpty()) {
                for (workInfo in workInfos) {
                    if (!workInfo.state.isFinished) {
                        val id =
                            workInfo.tags.firstOrNull { it.startsWith("###story_id###") }
                                ?.replace(
                                    "###story_id###", ""
                                ) ?: ""
                        if (id.isNotEmpty()) {
                            showAlertDownloadDialog()
                            return false
                        }
                    }
                }
                return true
            }
            return true
        }
    }

    override fun onDestroy() {
        // Cancels the offline load, both coroutine scopes and the EventBus subscription before the
        // superclass tears down the activity.
        loadLocalJob?.cancel()
        job.cancel()
        mainScope.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The cancel button stops all of the app's WorkManager work, not only this story's. It then
     * prunes finished work records and clears the saved current download.
     */
    fun showAlertDownloadDialog() {
        AlertDialogExtension.setAlertDialog(
            this,
            null,
            getString(R.string.txt_downloaded_item_confirm_to_cancel_previous_item),
            true,
            getString(R.string.txt_cancel_download),
            getString(R.string.txt_wait),
            DialogInterface.OnClickListener { dialog, which ->
                WorkManager.getInstance(this).cancelAllWork()
                WorkManager.getInstance(this).pruneWork()
                OfflineComicSharePref.INSTANCE.removeStoryDownload(this)
            },
            DialogInterface.OnDismissListener {

            }
        )
    }

    /**
     * Needs a logged-in user, a non-empty id and a loaded storyDetail. The adapter's
     * purchase-loaded flag is false while the request runs and becomes true only on success.
     */
    fun fetchChapterPurchaseAPI(id: String?) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        if (id.isNullOrEmpty() || storyDetail == null) return
        adapter.setIsChapterPurchaseLoaded(false)
        val observable = MemberAPI.getApiService().getReadPermission(
            userInfoModel.authorizeModel.melnevexNumericId,
            id
        ).flatMapObservable { apiModel ->
            Observable.just(setPurchasedStatus(apiModel.data.items.toMutableList()))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: MutableList<ChapterModel> ->
                adapter.setIsChapterPurchaseLoaded(true)
                // The marked list replaces listAllChapter and is arranged again. Any pending 324
                // or 325 message is dropped, and a new 325 goes to the front of the handler queue
                // so it is handled before any queued work.
                listAllChapter = result
                rearrangeChapterWithMode()
                handlerOffline.removeMessages(325)
                handlerOffline.removeMessages(324)
                val message = Message()
                message.what = 325
                handlerOffline.sendMessageAtFrontOfQueue(message)
            }, {
                Util.showErrorMessage(it.asErrorInfo)
            })
        compositeDisposable.add(observable)
    }

    fun saveCurrentChapterDisplayToDatabase() {
        // A copy of the list is handed over, so later replacement of listAllChapter does not
        // change what is written.
        updateListChapterToDatabase(listAllChapter.toMutableList())
    }

    override fun onStart() {
        super.onStart()
        // On the first start storyDetail is still null, so this runs only on a return to the
        // screen, refreshing the read list and, when online, the purchase flags.
        if (storyDetail != null) {
            setReadList(AppConfig.getInstance().userInfoModel, storyId)
            if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
                fetchChapterPurchaseAPI(storyId)
            }
        }
    }

    fun updateListChapterToDatabase(listChapterModel: MutableList<ChapterModel>) {
        // The write runs on IO inside mainScope. A failure is absorbed by
        // coroutineExceptionHandler.
        mainScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) {
                updateListChapterToDatabaseWork(this@OfflineComicDetailV2Activity, listChapterModel)
            }
        }
    }

    fun fetchDetailAPI(id: String?) {
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        // All four requests must succeed for the zip to emit. One failure goes to onError.
        showLoading(true)
        val observableInfoRequest =
            CatalogV2API.getApiService().getInfomationStoryDetail(id)
        val observableAboutRequest = CatalogV2API.getStoryDescription(id)
        val observableStatRequest =
            CatalogV2API.getApiService().getStoryStatInfo(id)
        val observableUserStateRequest = MemberAPI.getApiService().getStoryUserStateInfo(
            "TUNWALAI_222",
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(), id
        )


        Single.zip(
            observableInfoRequest,
            observableAboutRequest, observableStatRequest, observableUserStateRequest,
            { infoModel: ApiResult<StoryInfo>,
              aboutModel: StoryDescriptionNetwork,
              statsModels: ApiResult<StoryStatInfo>,
              favoriteModel: ApiResult<StoryUserStateInfo> ->
                val storyDetailModel = StoryDetailModel()
                aboutModel.segments?.let {
                    storyDetailModel.segments = it
                }
                aboutModel.htmlContent?.let {
                    storyDetailModel.detail = it
                }
                // The combiner runs on the IO scheduler, and userState is also assigned there as a
                // side effect.
                storyDetailModel.setStoryInformation(infoModel.data)
                storyDetailModel.setStatisics(statsModels.data.parseToStatistic())
                storyDetailModel.isFavorite = favoriteModel.data.isFavorite
                userState = favoriteModel.data
                storyDetailModel
            }).flatMap { cc ->
            Single.fromCallable {
                // The model is written to disk on the IO scheduler before it reaches the main
                // thread.
                saveStoryDetail(cc)
                cc
            }
        }.doOnSubscribe {
            compositeDisposable.add(it)
        }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                override fun onComplete(result: StoryDetailModel) {
                    storyDetail = result
                    // Only status 1 goes on to load chapters. Any other status is copied into the
                    // cached offline story detail, and the screen closes when the alert is
                    // dismissed.
                    if (storyDetail?.status == 1) {
                        fetchChapterAPI(id)
                        if (storyDetail == null) {
                            finish()
                        } else {
                            initStoryDetail()
                        }
                    } else {
                        val offlineContentPref = PrefsComicOfflineContent()
                        offlineContentPref.loadStoryDetail(
                            this@OfflineComicDetailV2Activity,
                            storyId
                        )?.also {
                            it.status = storyDetail?.status ?: 0
                        }?.let {
                            offlineContentPref.saveStoryDetail(this@OfflineComicDetailV2Activity, it)
                        }

                        AlertDialogExtension.setAlertDialog(
                            this@OfflineComicDetailV2Activity,
                            null,
                            "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                            false,
                            { _, _ ->

                            }, {
                                finish()
                            }
                        )
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // A 404 stores status 0 and a 403 stores status 2 in the cached detail, then
                    // the same alert is shown. Any other error shows the message and closes at
                    // once.
                    if (errorInfo.code == 404 || errorInfo.code == 403) {
                        val offlineContentPref = PrefsComicOfflineContent()
                        offlineContentPref.loadStoryDetail(
                            this@OfflineComicDetailV2Activity,
                            storyId
                        )?.also {
                            it.status = if (errorInfo.code == 404) 0 else 2
                        }?.let {
                            offlineContentPref.saveStoryDetail(this@OfflineComicDetailV2Activity, it)
                        }

                        AlertDialogExtension.setAlertDialog(
                            this@OfflineComicDetailV2Activity,
                            null,
                            "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                            false,
                            { _, _ ->

                            }, {
                                finish()
                            }
                        )
                    } else {
                        showErrorMessage(errorInfo)
                        finish()
                    }

                }
            })
    }

    fun initStoryDetail() {
        // Stops before touching dialogs or the read list once the activity is finishing or
        // destroyed.
        if (isDestroyed) return
        if (isFinishing) return
        showLoading(false)
        setReadList(AppConfig.getInstance().userInfoModel, storyId)
    }

    fun showLoading(isLoading: Boolean) {
        // Showing or dismissing a dialog on a finishing or destroyed activity can throw, so both
        // calls are skipped then.
        if (!isFinishing && !isDestroyed) {
            if (isLoading)
                mProgressDialog.show()
            else
                mProgressDialog.dismiss()
        }
    }

    /**
     * Writes the model as UTF-8 JSON with StoryGsonBuilder to filesDir as "<id>.ob", replacing any
     * earlier file. A null model writes nothing, and write errors are only recorded.
     */
    fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        if (storyDetailModel != null) {
            val gson = StoryGsonBuilder().create()
            val storyDetailString = gson.toJson(storyDetailModel)
            try {
                FileUtils.write(
                    File(filesDir, "${storyDetailModel.id}.ob"),
                    storyDetailString,
                    Charset.forName("utf-8")
                )
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    fun showErrorMessage(e: ErrorInfo?) {
        Util.showErrorMessage(e)
    }

    fun fetchChapterAPI(id: String?) {
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        showLoading(true)
        val observable =
            CatalogV2API.getApiService().getStoryChaptersV2All(id).doOnSubscribe {
                compositeDisposable.add(it)
            }
        observable.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<ListStoreChapterV2>>() {
                // The result is used only while storyDetail is set. Chapters are converted one by
                // one, numChapter is set to their count, and the purchase request comes last
                // because setPurchasedStatus marks whatever listAllChapter holds when it runs.
                override fun onComplete(result: ApiResult<ListStoreChapterV2>) {
                    if (storyDetail != null) {
                        val listChapterModel = ArrayList<ChapterModel>().apply {
                            result.data.items.forEach {
                                add(it.parseToChapterModel())
                            }
                        }
                        showLoading(false)
                        listAllChapter = listChapterModel
                        storyDetail?.numChapter = listChapterModel.size
                        rearrangeChapterWithMode()
                        fetchChapterPurchaseAPI(id)
                    }

                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showErrorMessage(errorInfo)
                }
            })
    }

    /**
     * Marks the existing chapter objects in place and returns a new list of the same objects. Ids
     * are read as integers, and a null id becomes 0. Example: a result of [12, 15] and chapter ids
     * "12" and "13" give true and false. A null result marks every chapter unpurchased.
     */
    fun setPurchasedStatus(result: List<Int>?): MutableList<ChapterModel> {
        return listAllChapter.map {
            it.isPurchased = result?.contains(it.id?.toInt() ?: 0) == true
            return@map it
        }.toMutableList()
    }
}
