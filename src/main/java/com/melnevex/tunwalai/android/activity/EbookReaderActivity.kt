/*
 * Runs the online/offline e-book reader screen: each chapter is read from a per-chapter file
 * inside the ebook folder, decrypted with a key derived from the device's machine ID, turned into
 * HTML by a segment parser and shown in the base class's web view. Chapter changes,
 * table-of-contents picks and bookmark picks all go through loadFromDatabase, and onReadyHtml then
 * places the scroll position according to the isFromChangeChapter and isToPrevious flags set
 * before the load. When a chapter cannot be read, the user is offered a re-download that chains a
 * download worker and an unzip worker through WorkManager and reloads once every tagged work item
 * is finished. Reading position, duration and bookmarks are stored per user through EbookUserPref,
 * and analytics events are sent once the page is ready.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseNovelActivity
import activity.EbookTocActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.InsecureSHA1PRNGKeyDerivator
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ebook.PreviewChapterEbookActivity
import com.melnevex.tunwalai.android.manager.ObAdsManager
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import misatra.slideDown
import misatra.slideLeft
import misatra.slideRight
import misatra.slideUp
import io.reactivex.Single
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.nio.charset.Charset
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.NovelMode
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import parser.HtmlParser
import utils.EbookUserPref

/**
 * Reader activity that builds on the preview activity, using the shared web view, settings dialog
 * and tap handling, and overriding how chapters are loaded, navigated and remembered.
 */
open class EbookReaderActivity : PreviewChapterEbookActivity() {
    /**
     * Created once, on the first loadFromDatabase call, from zipFilePath; null until then, so the
     * toc and section lookups before that point fall back to their defaults.
     */
    open var ebook: EBookReader? = null
    var ebookOnlineImageUrl = ""
    var onlineTitleName = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Zero-based section index into ebook; loadFromDatabase clamps negatives to 0, and
     * saveLastPosition stores it as chapterId while storing chapterIndex as this plus one.
     */
    open var currentChapter = 0
    /**
     * Set by previousChapter so that onReadyHtml opens the new chapter at its last page instead of
     * its first; reset after every ready callback.
     */
    open var isToPrevious: Boolean = false
    private var isFromChangeChapter = false // check if load html from Chapter navigate
    /**
     * A bookmark in another chapter, held until that chapter has loaded; onReadyHtml scrolls to it
     * and clears it.
     */
    var bookmarkSelection: EbookBookMarkInfo? = null
    /**
     * Guards the one-time creation of ebook and unzipFolder in loadFromDatabase.
     */
    open var isIntilize: Boolean = false
    /**
     * When true, saveLastPosition returns at once, so no last-read record is written.
     */
    var isTryRead: Boolean = false
    /**
     * Set when leaving for another reader mode or a recreated instance, so onDestroy keeps the
     * last-read entry even if the book looks finished.
     */
    private var isChangeNovelMode: Boolean = false
    private var txtTitleNameNovel: TextView? = null
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.READER_EBOOK.screenName
    override fun getToolbar(): Toolbar = findViewById<Toolbar>(R.id.tool_bar)!!
    override fun getMelnevexId(): String = UserStorage.getMelnevexId() ?: ""
    val writerId: String?
            by lazy {
                intent.getStringExtra(EBOOK_WRITER_ID)
            }
    /**
     * -1 means the intent carried no category; recreate and the tap-reader navigation pass the
     * category on only when it differs from -1.
     */
    val mCategoryId: Int  by lazy {
        intent?.getIntExtra(EBOOK_CATEGORY, -1) ?: -1
    }
    val mEbookId: String by lazy {
        intent?.getStringExtra(EBOOK_ID) ?: ""
    }
    /**
     * Falls back to NoneExclusive when the extra is missing or of another type.
     */
    val mExclusiveType: ExclusiveType by lazy {
        (intent?.getSerializableExtra(EBOOK_EXCLUSIVE_TYPE) as? ExclusiveType) ?: ExclusiveType.NoneExclusive
    }
    /**
     * Used as the EBookReader content, as unzipFolder and as the directory under which each
     * chapter's contentJsonUrl is resolved; empty when the extra is missing.
     */
    val zipFilePath: String by lazy {
        intent?.getStringExtra(EBOOK_FILE_PATH) ?: ""
    }
    /**
     * Private and only read here: checkShowAds does nothing unless it is true.
     */
    private var isFree = false
    /**
     * Session start in epoch seconds, set in onStart and used by saveLastPosition to add the
     * reading time.
     */
    var startRead = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves the starting chapter before super.onCreate runs, so currentChapter already
        // holds the saved chapter by then; a missing or blank chapterId leaves it at 0.
        val lastRead = EbookUserPref.getLastPosition(this, UserStorage.getMelnevexId() ?: "", mEbookId)
        lastRead?.chapterId?.let {
            if (it.isNotBlank()) {
                currentChapter = it.toInt()
            }
        }
        FirebaseCrashlytics.getInstance().setCustomKey("Track:Open reader ebook", "ebookId = $mEbookId")
        // Arms the VIP promotion so that the first ad check of this reader session shows it
        // instead of counting toward an interstitial.
        AppConfig.getInstance().setShouldForceShowVIPDialogReader(true)
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it is
        // set before super.onCreate.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
        txtTitleNameNovel = findViewById(R.id.txt_title_name_novel)
        ebookOnlineImageUrl = intent?.getStringExtra(EBOOK_ONLINE_IMAGE_URL) ?: ""
        onlineTitleName = intent?.getStringExtra(EBOOK_ONLINE_TITLE_NAME) ?: ""
    }

    /**
     * Besides the toolbar setup, observes every work item tagged tag_download_ebook, which covers
     * both the download and the unzip request queued by downloadEbook.
     */
    override fun initlize() {
        super.initlize()
        imgToc?.visibility = View.VISIBLE
        imgBookmark?.visibility = View.GONE
        imgBookmark?.setOnClickListener {
            saveBookmark()
        }

        WorkManager.getInstance(this)
                .getWorkInfosByTagLiveData("tag_download_ebook")
                .observe(this) { allWork ->
                    allWork.forEach { workInfo ->
                        when (workInfo.state) {
                            // While the download runs, its progress percent is shown in the
                            // dialog.
                            WorkInfo.State.RUNNING -> {
                                val downloadData = workInfo.progress
                                val downloadEbookId = downloadData.getString("ebook_id") ?: "0"
                                // This returns from the whole observer callback, so the remaining
                                // work items of this emission are not looked at.
                                if (downloadEbookId == "0") return@observe
                                val progress = downloadData.getInt("progress", 0)
                                lifecycleScope.launch {
                                    customProgressDialog.setMessage("$progress%")
                                }
                            }
                            // Only the unzip request also carries tag_unzip_ebook, so a succeeded
                            // download alone does not reach the reload.
                            WorkInfo.State.SUCCEEDED -> {
                                val unzipData = workInfo.outputData
                                unzipData.getString("ebook_id")
                                val progress = unzipData.getInt("progress", 0)
                                if (workInfo.tags.contains("tag_unzip_ebook")) {
                                    lifecycleScope.launch {
                                        customProgressDialog.setMessage("$progress%")
                                    }
                                    val size = allWork.size
                                    val finished = allWork.filter {
                                        it.state.isFinished
                                    }
                                    // Reloads only when every observed item is finished, for
                                    // example 2 of 2; with 1 of 2 finished the dialog stays open.
                                    if (size == finished.size) {
                                        //delete work-manager database after completed
                                        WorkManager.getInstance(this).pruneWork()
                                        customProgressDialog.dismiss()
                                        loadFromDatabase(true)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
    }

    /**
     * Created on first use and shared by download progress, unzip completion and the API error
     * path.
     */
    private val customProgressDialog by lazy {
        CustomProgressDialog(this)
    }

    // download the zip, then unzip it, as one chained work request
    private fun downloadEbook(downloadPath: String, url: String?, ebookId: Long) {
        // The unzip request is given no input of its own; WorkManager passes the download worker's
        // output to the next request in a chain, and the unzip only runs after the download
        // succeeds.
        lifecycleScope.launch {
            customProgressDialog.show()
        }
        val downloadRequest = OneTimeWorkRequestBuilder<DownloadEbookWorker>()
                .setInputData(workDataOf("input_url" to url, "input_download_path" to downloadPath))
                .addTag(ebookId.toString())
                .addTag("tag_download_ebook")
                .build()
        // Tagged with the ebook id and tag_download_ebook as well, so the observer in initlize
        // sees both steps in one list.
        val unzipRequest = OneTimeWorkRequestBuilder<UnzipEbookWorker>()
                .addTag(ebookId.toString())
                .addTag("tag_download_ebook")
                .addTag("tag_unzip_ebook")
                .build()
        WorkManager.getInstance(this).beginWith(downloadRequest).then(unzipRequest).enqueue()
    }

    /**
     * Asks the API for the zip location of the book and starts the chained download with it; a
     * null ebookId does nothing and shows no dialog.
     */
    private fun getPathLoadEBookUrl(downloadPath: String, ebookId: Long?) {
        ebookId?.let { id ->
            customProgressDialog.show()
            customProgressDialog.setMessage("กำลังดาวน์โหลด")
            EbookWriterAPI.getInstance().getEBookZipFile(
                UserStorage.getMelnevexId()?.toInt() ?: 0,
                id,
                object : IRequestListener<BaseEBookZipFile> {
                    // result.data is passed as the download URL for the download worker.
                    override fun onComplete(result: BaseEBookZipFile) {
                        downloadEbook(downloadPath, result.data, id)
                    }

                    // On failure the dialog is closed and the server message is shown; a null
                    // message gives an empty toast.
                    override fun onError(errorInfo: ErrorInfo) {
                        customProgressDialog.dismiss()
                        Toast.makeText(this@EbookReaderActivity, errorInfo.errorMessage ?: "", Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
    }

    override fun openDialogSetting() {
        super.openDialogSetting()
        settingDialog?.setEnableNovelMode(true)
    }

    override fun openToc() {
        super.openToc()
        val intent = Intent(this, EbookTocActivity::class.java)
        intent.putExtra("toc", ebook?.toc)
        intent.putExtra("mode", "mode_toc")
        intent.putExtra("current_position", currentChapter)
        startActivityForResult(intent, REQ_TOC)
    }

    override fun getEbookCover(): String = ebook?.coverImageFilePath ?: ""

    override fun onSelectTapReader(isSelected: Boolean) {}

    override fun bindAds() {
    }

    /**
     * Instead of the platform recreate, starts a new instance with the same extras and finishes
     * this one; isChangeNovelMode keeps onDestroy from clearing the last-read entry, and
     * FIRST_OPEN is not copied, so the new instance does not send read_ebook again.
     */
    override fun recreate() {
        isChangeNovelMode = true
        val reader = Intent(this, EbookReaderActivity::class.java)
        reader.putExtra(EBOOK_FILE_PATH, intent.getStringExtra(EBOOK_FILE_PATH))
        reader.putExtra(EBOOK_ID, mEbookId)
        reader.putExtra(EBOOK_ONLINE_TITLE_NAME, intent.getStringExtra(EBOOK_ONLINE_TITLE_NAME))
        reader.putExtra(EBOOK_ONLINE_IMAGE_URL, intent.getStringExtra(EBOOK_ONLINE_IMAGE_URL))
        reader.putExtra(EBOOK_WRITER_ID, writerId)
        reader.putExtra(EBOOK_EXCLUSIVE_TYPE, mExclusiveType)
        // The extra is added only when present, since the new instance reads a missing category as
        // -1 anyway.
        if (mCategoryId != -1) {
            reader.putExtra(EBOOK_CATEGORY, mCategoryId)
        }
        reader.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(reader)
        finish()
        // Zero animations make the swap to the new instance appear in place.
        overridePendingTransition(0, 0)
    }

    /**
     * Wraps the callback API in a suspend call; success writes the group id and story id into the
     * loaded toc and persists it before resuming, and failure resumes with a
     * TunwalaiErrorException.
     */
    private suspend fun getEbookDetail(): EBookDetailInfo {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<EBookDetailInfo> ->
            EbookWriterAPI.getInstance().getEBook(mEbookId.toLong(), object : IRequestListener<CoreEBookDetail> {
                override fun onComplete(result: CoreEBookDetail) {
                    // Both writes are skipped silently when ebook or its toc is null.
                    ebook?.toc?.categoryId = result.data.groupId
                    ebook?.toc?.novelId = result.data.storyId.toInt()
                    trySaveToc()
                    continuation.resumeWith(Result.success(result.data))
                }

                override fun onError(errorInfo: ErrorInfo) {
                    continuation.resumeWith(Result.failure(TunwalaiErrorException(errorInfo.errorMessage ?: "")))
                }
            })
        }
    }

    /**
     * Loads currentChapter into the web view: the section's file is read, decrypted, parsed as
     * JSON, its segments array is turned into segment objects, and a parser builds the HTML. A
     * missing section or any exception on the way is recorded and leads to the re-download dialog.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun loadFromDatabase(isForward: Boolean) {
        // Touch is locked here; the web view is released elsewhere once the page is ready.
        webView.lockTouch = true
        if (currentChapter < 0) {
            currentChapter = 0
        }
        // zipFilePath is read only on this first call; later calls reuse the same reader and
        // folder.
        if (!isIntilize) {
            ebook = EBookReader(this)
            if (zipFilePath.isNotEmpty()) {
                ebook?.setContent(zipFilePath)
            }
            unzipFolder = File(zipFilePath)
            isIntilize = true
        }
        // Returns null for an index outside the book or when no content was set, which is treated
        // the same as an unreadable file.
        val category = ebook?.getSectionInfo(currentChapter)
        isLoaded = true
        if (category == null) {
            FirebaseCrashlytics.getInstance()
                    .recordException(TunwalaiErrorException("Data == null"))
            showReDownloadEbookDialog()
            return
        }
        try {
            // The chapter file path is contentJsonUrl relative to the ebook folder.
            val byteArray = FileUtils.readFileToByteArray(File(zipFilePath, category?.contentJsonUrl
                    ?: ""))

            // A 16-byte key, so AES-128, derived only from this device's machine ID; trySaveToc
            // uses the same derivation, so files written by it decrypt here on the same device.
            val key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(
                    EBookReader.getMachineID(this)
                            .toByteArray(charset("UTF-8")), 16)
            val secretKey = SecretKeySpec(key, "AES")
            val cipherDecrypt = Cipher.getInstance("AES")
            cipherDecrypt.init(Cipher.DECRYPT_MODE, secretKey)
            val deCryptedText = cipherDecrypt.doFinal(byteArray)
            val str = String(deCryptedText, Charset.forName("UTF-8"))
            val jsonObjectEndPage = JSONObject(str)
            val typeFactory = SegmentTypeAdapterFactory()
            val gson = GsonBuilder().registerTypeAdapterFactory(typeFactory).create()
            // Only the segments array is used; the registered factory lets Gson build the segment
            // objects from their JSON.
            val list = gson.fromJson<ListSegmentInfo>(jsonObjectEndPage.getJSONArray("segments").toString(), ListSegmentInfo::class.java)

            // Horizontal display uses the paging parser; otherwise the plain parser lays out one
            // scrolling column.
            val parser: HtmlParser =
                    if (isHorizontalDisplay) {
                        HorizontalHtmlParser(list, mapSocial, null)
                    } else {
                        HtmlParser(list, mapSocial, null)
                    }
            parser.setWriterName(applicationContext, category?.title ?: "")
            webView.setBackgroundColor(0) // transparent
            // A hardware layer is set on the web view only when the window itself is not hardware
            // accelerated; otherwise the view gets no layer.
            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else {
                webView.setLayerType(View.LAYER_TYPE_NONE, null)
            }
            WebView.setWebContentsDebuggingEnabled(false)
            webView.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)
            if (isHorizontalDisplay) {
                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            } else {
                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }
            webView.setOnLongClickListener { true }
            parser.folder = unzipFolder
            // The HTML is first passed through UrlUtils, and the page is loaded from its callback
            // with a localhost base URL.
            UrlUtils.getDisplayableHtml(this, parser.buildToHtml(this)) {
                webView.loadDataWithBaseURL("http://localhost/", it, "text/html", "utf-8", null)
            }
            title = category?.title
            setTitleName()
            initlizeCurrentTheme()
            checkShowAds()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                    .recordException(TunwalaiErrorException(cause = e))
            showReDownloadEbookDialog()
        }
    }

    /**
     * Shown on the main thread; confirming downloads to filesDir/<ebookId>/ebook.zip, declining
     * closes the reader.
     */
    private fun showReDownloadEbookDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            val bottomSheet = ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.text_error_failed),
                    getString(R.string.text_ebook_reader_cannot_read_file),
                    getString(R.string.text_download_again),
                    getString(R.string.text_later),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            val downloadPath = File(File(filesDir, mEbookId), "ebook.zip").absolutePath
                            // A non-numeric ebook id gives null here, and nothing is downloaded.
                            getPathLoadEBookUrl(downloadPath, mEbookId.toLongOrNull())
                        }
                    },
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            finish()
                        }
                    }
            )
            bottomSheet.show(supportFragmentManager, "ConfirmOptionBottomSheet")
        }
    }

    /**
     * Runs after each successful chapter load and only when the user has no model or ads are
     * disabled and the book is free.
     */
    private fun checkShowAds() {
        val mUserInfoModel = AppConfig.getInstance().getUserInfoModel()
        if ((mUserInfoModel == null || mUserInfoModel.isDisableAds()) && isFree) {
            val sharedPrefs = Util.getSharedPreferences(this, "EBOOK_ADS_SHOW_COUNT")
            // The first qualifying load of a session shows the VIP promotion and disarms it; later
            // loads go to the interstitial counter.
            if (AppConfig.getInstance().isShouldForceShowVIPDialogReader()) {
                TunwalaiApp.getMainController().showVipPromotion(this)
                AppConfig.getInstance().setShouldForceShowVIPDialogReader(false)
            } else {
                // The count is stored as a string that gains one "a" per load; with an interval
                // count of 3 it grows from "" to "aaaa", and at length 4 an interstitial is tried
                // and the string is reset to "" only if one was shown.
                if (sharedPrefs.length > ObAdsManager.getInstance().getInterstitialIntervalCount()) {
                    if (ObAdsManager.getInstance().showInterstitial(this)) {
                        Util.saveSharedPreferences(this, "", "EBOOK_ADS_SHOW_COUNT")
                    }
                } else {
                    Util.saveSharedPreferences(this, "${sharedPrefs}a", "EBOOK_ADS_SHOW_COUNT")
                }
            }
        }
    }

    override fun setTitleName() {
        txtNameNovel.text = title
    }

    override fun nextChapter(chapterIndex: Int) {
        super.nextChapter(chapterIndex)
        // Does nothing on the last section; for 10 sections the index stops at 9.
        if (currentChapter + 1 < (ebook?.sectionCount ?: 0)) {
            currentChapter++
            if (isHorizontalDisplay) {
                webView.slideLeft()
            } else {
                webView.slideUp()
            }
            // A forward move opens the next chapter at page 0 through onReadyHtml.
            isToPrevious = false
            isFromChangeChapter = true
            loadFromDatabase(true)
        }
    }

    override fun previousChapter(chapterIndex: Int) {
        super.previousChapter(chapterIndex)
        if (currentChapter > 0) {
            currentChapter--
            if (isHorizontalDisplay) {
                webView.slideRight()
            } else {
                webView.slideDown()
            }
            // Marks the move as backward so onReadyHtml places the view at the end of the previous
            // chapter.
            isToPrevious = true
            isFromChangeChapter = true
            loadFromDatabase(false)
        }
    }

    /**
     * The result code, not the request code, selects the action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2001: chapter chosen, 2002: bookmark chosen
        if (resultCode == 2001) {
            val postion = data?.getIntExtra("current_position", 0)
            // A missing position counts as a change and loads chapter 0; picking the current
            // chapter does nothing.
            if (postion == null || postion != currentChapter) {
                isFromChangeChapter = true
                currentChapter = postion ?: 0
                loadFromDatabase(true)
            }
        } else if (resultCode == 2002) {
            val model = data?.getSerializableExtra("bookmark") as EbookBookMarkInfo
            // A bookmark in the open chapter is applied by scrolling alone; any other chapter is
            // loaded first and the bookmark is applied in onReadyHtml.
            if (model.chapterId == currentChapter.toString()) {
                isFromChangeChapter = false
                webView.scrollToPercent(model.percentScroll.toFloat(), true)
            } else {
                currentChapter = model.chapterId?.toInt() ?: 0
                isFromChangeChapter = true
                bookmarkSelection = model
                loadFromDatabase(true)
            }
        }
    }

    /**
     * Builds a fresh last-read record for the current chapter and stores it for the signed-in
     * user, then notifies listeners with the story id.
     */
    override fun saveLastPosition() {
        if (isTryRead) return
        val userInfoModel = AppConfig.getInstance().getUserInfoModel() ?: return
        // No stored record means this is the first open, which also sets startDate.
        val isFirstOpen = EbookUserPref.getLastPosition(this, userInfoModel.authorizeModel.melnevexNumericId, mEbookId) == null
        val info = EbookBookMarkInfo()
        info.storyId = mEbookId
        info.chapterId = currentChapter.toString()
        info.storyTitle = ebook?.toc?.title ?: ""
        info.coverUrl = ebookOnlineImageUrl
        info.percentScroll = webView.getPercentScroll()
        info.authorName = ebook?.toc?.authorName
        info.chapterTitle = ebook?.toc?.chapters?.get(currentChapter)?.title ?: ""
        info.lastAccessTime = DateTimeUtils.getServerDateTime(OffsetDateTime.now())
        // Stored one-based, while chapterId keeps the zero-based index.
        info.chapterIndex = currentChapter + 1
        info.authorId = writerId
        info.categoryId = mCategoryId

        info.exclusiveType = mExclusiveType.value
        val mDateTimeFormatter = "dd MMM yyyy HH:mm"

        val formatDate = DateUtils.formatDate(OffsetDateTime.now(), mDateTimeFormatter)
        if (isFirstOpen) {
            info.startDate = formatDate
            info.updateDate = info.startDate
        } else {
            info.updateDate = formatDate
        }
        // Session seconds are clamped to 0..3600; a start at 1000 and a stop at 5000 adds 3600.
        val endSession = Calendar.getInstance().timeInMillis / 1000
        var diff = endSession - startRead
        if (diff > 3600) {
            diff = 3600
        } else if (diff < 0) {
            diff = 0
        }
        info.timeDurationSec = info.timeDurationSec + diff
        EbookUserPref.saveLastPosition(this, userInfoModel.authorizeModel.melnevexNumericId, mEbookId, info)
        // The story id is published on the io scheduler rather than the calling thread.
        Single.just(Unit).subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe {
            EbookUserPref.subject.onNext(info.storyId ?: "")
        }
    }

    override fun openReportActivity() {
        val dialogReport = ReportBottomSheet.newInstance(mEbookId, currentChapter.toString(), true)
        dialogReport.show(this.supportFragmentManager, "ReportBottomEbookSheet")
    }

    /**
     * Scrolls to the saved percent only when the saved chapter is the one now shown; with no
     * record the chapter is taken as "0", so chapter 0 is scrolled to 0.
     */
    override fun restoreLastPosition() {
        val lastRead = EbookUserPref.getLastPosition(this, AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
                ?: "", mEbookId)
        if ("$currentChapter" == (lastRead?.chapterId ?: "0")) {
            scrollWebViewToPercent(lastRead?.percentScroll?.toFloat() ?: 0f)
        }
    }

    /**
     * Vertical views scroll slightly above the saved point by subtracting one screen as a fraction
     * of the scroll range; others use the saved value as is.
     */
    fun scrollWebViewToPercent(lastScroll: Float) {
        // For example 0.5 saved, a height of 800 and a range of 4000 give 0.5 - 0.2 = 0.3;
        // negatives become 0.
        var percent = lastScroll - webView.measuredHeight / webView.getScrollRange().toDouble()
        if (percent < 0) percent = 0.0
        // The 250 ms delay waits for the web view layout before scrolling.
        webView.postDelayed({
            if (webView is VerticalWebView)
                webView.scrollToPercent(percent.toFloat(), false)
            else
                webView.scrollToPercent(lastScroll, false)
        }, 250)
    }

    /**
     * Removes the book from last-read when it was left at the end: no mode change, scroll at or
     * above 0.99 and the last section, for example index 9 of 10.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangeNovelMode && webView.getPercentScroll() >= 99 / 100.00 && currentChapter == (ebook?.sectionCount
                        ?: 0) - 1) {
            EbookUserPref.removeFromLastRead(this, UserStorage.getMelnevexId() ?: "", mEbookId)
        }
    }

    /**
     * Runs 450 ms after the HTML reports ready, then positions the page according to how this load
     * was started.
     */
    override fun onReadyHtml() {
        handler.postDelayed({
            webView.invalidate()
            refreshProgress()
            webView.onReadyHtml()
            // For chapter moves, the page is placed at the start or at the end; other loads
            // restore the saved position.
            if (isFromChangeChapter) {
                // Backward moves go to the last page; horizontal views scroll fully right and
                // vertical views scroll so that the last screen is shown.
                if (isToPrevious) {
                    webView.currentPage = webView.pageCount - 1
                    if (isHorizontalDisplay) {
                        webView.scrollTo(webView.getScrollRange(), 0)
                    } else {
                        webView.scrollTo(0, webView.getScrollRange() - webView.height)
                    }
                } else {
                    webView.currentPage = 0
                }
                // A pending bookmark overrides the start or end placement, then is cleared so
                // later loads ignore it.
                bookmarkSelection?.let {
                    scrollWebViewToPercent(it.percentScroll.toFloat())
                }
                bookmarkSelection = null
            } else {
                restoreLastPosition()
            }
            isToPrevious = false
            isFromChangeChapter = false
            trackAppsflyerContentView()
            trackAmplitudeReadEbook()
        }, 450)
    }

    /**
     * Sends read_ebook once: the FIRST_OPEN extra is removed, so later chapter loads in the same
     * activity skip it.
     */
    private fun trackAmplitudeReadEbook() {
        val spentFirstOpenReadEbook = intent.getBooleanExtra(FIRST_OPEN, false)
        if (spentFirstOpenReadEbook) {
            intent.removeExtra(FIRST_OPEN)
            getEbookPropertiesForAmplitude { category, storyId ->
                val ebookInfo = AmplitudeTrackingController.AmplitudeReadEbook(
                        ebookId = mEbookId,
                        writerUserId = writerId,
                        contentType = "novel",
                        category = if (category != -1) category else null,
                        fileType = "model segment",
                        storyId = if (storyId == "0") "" else storyId
                )
                AmplitudeTrackingController.trackEvent("read_ebook", ebookInfo.toJSONObject())
            }
        }
    }

    /**
     * Resolves category and story id for analytics from the intent, the toc, mStoryId or the
     * cached library list, fetching the ebook detail only when one of them is still missing.
     */
    private fun getEbookPropertiesForAmplitude(callback: (category: Int, storyId: String) -> Unit) {
        lifecycleScope.launch {
            val libraryItemInfo = getEbookLibraryMetaData()

            // The intent value wins; otherwise the toc category is used, and -1 when neither
            // exists.
            val categoryFromIntent = if (mCategoryId != -1) mCategoryId else ebook?.toc?.categoryId ?: -1
            val storyIdFromToc = ebook?.toc?.novelId?.toString()
            // The first available source wins: toc novel id, then mStoryId, then the cached
            // library entry, else an empty string.
            val storyId =
                    when {
                        storyIdFromToc != null -> {
                            storyIdFromToc
                        }
                        mStoryId.isNotEmpty() -> {
                            mStoryId
                        }
                        libraryItemInfo != null -> {
                            libraryItemInfo.novelId?.toString() ?: ""
                        }
                        else -> {
                            ""
                        }
                    }

            // Detail errors are swallowed, so the callback still runs with what is known.
            if (categoryFromIntent == -1 || storyId.isNullOrEmpty()) {
                try {
                    getEbookDetail()
                } catch (e: TunwalaiErrorException) {
                }
            }
            // Both values are read again from the toc, which getEbookDetail may have just filled.
            callback(
                    if (categoryFromIntent == -1) ebook?.toc?.categoryId ?: -1 else categoryFromIntent,
                    storyId.ifEmpty { ebook?.toc?.novelId?.toString() ?: "" })
        }
    }

    /**
     * Looks up this ebook in the user's cached library file on the IO dispatcher; no user, no
     * file, no match or a parse failure all give null.
     */
    private suspend fun getEbookLibraryMetaData(): EbookLibraryInfo? {
        return withContext(Dispatchers.IO) {
            val userId = UserStorage.getMelnevexIdOrNull() ?: return@withContext null
            // One cache file per user id.
            val file = File(filesDir, "cacheEBook$userId.json")
            if (file.exists()) {
                try {
                    val jsonString = readCacheFile(file)
                    val gson = Gson()
                    val eBookLibrary = gson.fromJson<BaseEBookLibrary>(jsonString, BaseEBookLibrary::class.java)
                    val items = eBookLibrary?.data?.items ?: return@withContext null
                    // Ids are compared as strings against mEbookId.
                    return@withContext items.firstOrNull {
                        it.id.toString() == mEbookId
                    }
                } catch (exception: Exception) {
                }
            }
            return@withContext null
        }
    }

    /**
     * Returns the file content with lines joined and their line breaks dropped, which is enough
     * for the JSON parsing done by its caller.
     */
    @Throws(IOException::class)
    private fun readCacheFile(file: File): String {
        val reader = BufferedReader(FileReader(file))
        val stringBuilder = StringBuilder()
        var line: String? = null
        reader.use {
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Writes the current toc as JSON to toc.json in unzipFolder, encrypted with the same device
     * key as the chapter files; any failure is ignored.
     */
    private fun trySaveToc() {
        try {
            val folder = unzipFolder
            val tocFile = File(folder, "toc.json")
            val key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(
                    EBookReader.getMachineID(this)
                            .toByteArray(charset("UTF-8")), 16)
            val secretKey = SecretKeySpec(key, "AES")
            val cipherEncrypt = Cipher.getInstance("AES")
            cipherEncrypt.init(Cipher.ENCRYPT_MODE, secretKey)
            val json = Gson().toJson(ebook?.toc)
            val encrypt = cipherEncrypt.doFinal(json.toByteArray(charset("UTF-8")))
            FileUtils.writeByteArrayToFile(tocFile, encrypt)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends a content-view event for this ebook after every ready page, including chapter changes.
     */
    private fun trackAppsflyerContentView() {
        val afEvents = HashMap<String, Any>()
        afEvents[AFInAppEventParameterName.CONTENT_ID] = mEbookId
        afEvents[AFInAppEventParameterName.CONTENT_TYPE] = AppsflyerTrackingController.ContentType.EBOOK.type
        AppsflyerTrackingController.trackEvent(applicationContext, AFInAppEventType.CONTENT_VIEW, afEvents)
    }

    // function for bookmark
    open fun saveBookmark() {
        // The page script is called first and the bookmark fields are read 2 seconds later, giving
        // that call time to run.
        webView.loadUrl("javascript:getCurrentBookmarkText()")
        handler.postDelayed({
            val model = EbookBookMarkInfo()
            model.storyId = mEbookId
            model.percentScroll = webView.getPercentScroll()
            model.chapterId = currentChapter.toString()
            model.chapterTitle = txtTitleNameNovel?.text?.toString() ?: ""
            model.elementText = textBookmark
            // Without a signed-in user model nothing is saved.
            val userId = AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
                    ?: return@postDelayed
            EbookUserPref.saveBookmark(this, userId, mEbookId, model)
        }, 2000)
    }

    /**
     * Reading time restarts every time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        startRead = Calendar.getInstance().timeInMillis / 1000
    }

    /**
     * Position and reading time are saved on every stop, before the base class stops.
     */
    override fun onStop() {
        saveLastPosition()
        super.onStop()

    }

    /**
     * Only the tap mode is handled: the position is saved before this reader is left, and the flag
     * keeps onDestroy from clearing the last-read entry.
     */
    override fun onNovelModeChange(novelMode: NovelMode) {
        if (novelMode == NovelMode.NOVEL_TAP) {
            saveLastPosition()
            openEbookNovelTapReaderActivity()
            isChangeNovelMode = true
        }
    }

    /**
     * Switches off horizontal reading in preferences, opens the tap reader with this book's file,
     * ids and titles, and closes this activity.
     */
    open fun openEbookNovelTapReaderActivity() {
        SharePrefNovelUtils.setReaderHorizontalMode(this, false)
        val title: String = intent?.getStringExtra(EBOOK_ONLINE_TITLE_NAME) ?: ""
        val imageCover: String = intent?.getStringExtra(EBOOK_ONLINE_IMAGE_URL) ?: ""

        ActivityNavigate.getInstance().navigateToEbookNovelTapReader(this,
                filePath = zipFilePath,
                ebookIds = mEbookId,
                ebookTitleName = title,
                ebookImgUrl = imageCover,
                ebookWriter = writerId,
                ebookCategory = if (mCategoryId != -1) mCategoryId else null,
                storyId = mStoryId)
        finish()
    }

    companion object {

        /**
         * Request code for the table-of-contents screen opened from openToc.
         */
        const val REQ_TOC = 2324
        const val EBOOK_FILE_PATH = "ebook_file_path"
        const val EBOOK_ID = "ebook_id"
        const val EBOOK_WRITER_ID = "ebook_writer_id"
        const val EBOOK_CATEGORY = "ebook_category"
        const val EBOOK_ONLINE_TITLE_NAME = "ebook_online_title_name"
        const val EBOOK_ONLINE_IMAGE_URL = "ebook_online_image_url"
        const val EBOOK_EXCLUSIVE_TYPE = "ebook_exclusive_Type"
        const val FIRST_OPEN = "first_open"
    }
}
