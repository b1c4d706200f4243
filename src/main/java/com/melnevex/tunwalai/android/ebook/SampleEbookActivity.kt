/*
 * Shows a readable sample of an ebook. It fetches sample info from EbookWriterAPI, downloads the
 * table of contents and then each chapter's JSON through DownloadEbookWorker jobs into one private
 * folder, and renders the current chapter as HTML in the inherited WebView. Control runs onStart →
 * loadInfo → loadToc; the WorkManager observer set up in onCreate then calls
 * onDownloadTocCompleted → loadFromDatabase, which either renders a chapter file already on disk
 * or calls downloadChapter, whose completion calls loadFromDatabase again. ebookSampleInfo must be
 * set before loadFromDatabase does anything, and sampleToc must be set before its first run
 * because the reader content is built only once.
 */
package com.melnevex.tunwalai.android.ebook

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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appsflyer.AFInAppEventParameterName
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.ebook.Content
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.EbookSampleInfo
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import parser.HtmlParser

/**
 * Sample reader on top of EbookReaderActivity; chapter files, the cached info, the TOC and the
 * last scroll position are all kept as files under getFileSampleDir.
 */
class SampleEbookActivity : EbookReaderActivity() {

    /**
     * Null until it is read from sample_info.json or from the API; while null, loadFromDatabase
     * returns without rendering.
     */
    var ebookSampleInfo: EbookSampleInfo? = null
    /**
     * Parsed from sample_toc.json, passed to the reader Content on first initialization and to the
     * TOC screen.
     */
    var sampleToc: Toc? = null
    /**
     * Set only by recreate and read in onDestroy, so a recreated instance keeps the pending
     * downloads.
     */
    private var isRecreating = false
    /**
     * IDs of finished jobs whose completion has already been dispatched by the observer in
     * onCreate.
     */
    private val handledWorkIds = mutableSetOf<UUID>()

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.READER_SAMPLE_EBOOK.screenName
    }

    /**
     * Root folder shared by every sample file; loadFromDatabase also uses it as the Content base
     * path and as unzipFolder.
     */
    fun getFileSampleDir(): File {
        return File(filesDir, "ebook/sample")
    }

    fun getFileSampleInfo(): File {
        return File(getFileSampleDir(), "sample_info.json")
    }

    fun getFileSampleToc(): File {
        return File(getFileSampleDir(), "sample_toc.json")
    }

    fun getFileSampleHistory(): File {
        return File(getFileSampleDir(), "sample_read_history.json")
    }

    /**
     * The chapter index and cached info are restored here; the network chain itself starts in
     * onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true while the base class initializes.
        isTryRead = true
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().setCustomKey("Track:Open sample ebook", "ebookId = ${mEbookId}")
        // The folder must exist before loadInfo, loadToc or saveLastPosition write files into it.
        if (!getFileSampleDir().exists()) getFileSampleDir().mkdirs()
        // recreate puts current_chapter into the intent, so a recreated screen reopens the same
        // chapter; without it the sample starts at chapter 0.
        currentChapter = intent?.getIntExtra("current_chapter", 0) ?: 0
        // Cached info from an earlier launch lets onStart skip the API call.
        if (getFileSampleInfo().exists()) {
            val txt = getFileSampleInfo().readText()
            this.ebookSampleInfo = Gson().fromJson(txt, EbookSampleInfo::class.java)
        }
        // Bound to this activity's lifecycle; LiveData delivers the whole list for the tag each
        // time any of its jobs changes state, so earlier successes show up again.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData("DownloadSampleEbook")
            .observe(this, Observer { list ->
                list?.forEach {
                    when (it.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            // Finished work stays in this list until pruned, so each one's
                            // completion is handled only once.
                            if (handledWorkIds.add(it.id)) when {
                                it.tags.contains("tag_download_toc") -> onDownloadTocCompleted()
                                it.tags.contains("tag_download_chapter") -> onDownloadChapterCompleted()
                            }
                            // Once every entry under the tag has finished, pruneWork clears it.
                            // That call removes all finished work, not only work with this tag.
                            if (list.size == list.filter { item -> item.state.isFinished }.size) WorkManager.getInstance(this).pruneWork()
                        }
                        else -> {
                        }
                    }
                }
                // The Observer lambda returns Unit explicitly.
                Unit
            })
        isLoaded = true
    }

    /**
     * Runs when a job tagged tag_download_toc succeeds; loadToc deleted the old file first, so a
     * file found here comes from this download.
     */
    fun onDownloadTocCompleted() {
        if (getFileSampleToc().exists()) {
            val json = org.apache.commons.io.FileUtils.readFileToString(getFileSampleToc(), "utf-8")
            sampleToc = Gson().fromJson(json, Toc::class.java)
            // A missing file body, a null chapter list or an empty one all end the screen, because
            // loadFromDatabase cannot pick a chapter without them.
            if (sampleToc == null || sampleToc?.chapters == null || sampleToc?.chapters?.isEmpty() == true) {
                Toast.makeText(this, "download sample error", Toast.LENGTH_SHORT).show()
                finish()
            } else loadFromDatabase(true)
        } else {
            Toast.makeText(this, "Toc file not found", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without cached info, the whole chain runs: info, then TOC, then chapter. With cached
        // info but no TOC file, the TOC is downloaded again.
        if (ebookSampleInfo == null) loadInfo()
        else if (getFileSampleToc().exists()) {
            val json = org.apache.commons.io.FileUtils.readFileToString(getFileSampleToc(), "utf-8")
            sampleToc = Gson().fromJson(json, Toc::class.java)
            if (sampleToc == null || sampleToc?.chapters == null || sampleToc?.chapters?.isEmpty() == true) {
                Toast.makeText(this, "download sample error", Toast.LENGTH_SHORT).show()
                finish()
            } else loadFromDatabase(true)
        } else loadToc()
    }

    /**
     * The chapter JSON now exists on disk, so loadFromDatabase reads and renders it instead of
     * downloading again.
     */
    fun onDownloadChapterCompleted() {
        loadFromDatabase(true)
    }

    /**
     * Opens the TOC screen with the sample TOC and the current chapter index.
     */
    override fun openToc() {
        val intent = Intent(this, EbookTocActivity::class.java)
        intent.putExtra("toc", sampleToc)
        intent.putExtra("current_position", currentChapter)
        startActivityForResult(intent, 2324)
    }

    /**
     * Requests the sample info, caches it to sample_info.json and then starts the TOC download; an
     * API error or a null data field closes the screen.
     */
    fun loadInfo() {
        EbookWriterAPI.getInstance().getEbookSample(mEbookId, object : IRequestListener<CoreEbookSample> {
            override fun onComplete(result: CoreEbookSample) {
                ebookSampleInfo = result.data
                val json = Gson().toJson(ebookSampleInfo)
                getFileSampleInfo().writeText(json)
                if (ebookSampleInfo == null) finish()
                else {
                    loadToc()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                finish()
            }
        })
    }

    /**
     * The old TOC file is removed first so that onDownloadTocCompleted can only find the freshly
     * downloaded file.
     */
    fun loadToc() {
        if (getFileSampleToc().exists()) getFileSampleToc().delete()
        OneTimeWorkRequestBuilder<DownloadEbookWorker>()
            .setInputData(workDataOf("input_url" to ebookSampleInfo?.tocPath, "input_download_path" to getFileSampleToc().absolutePath))
            .addTag("DownloadSampleEbook")
            .addTag("tag_download_toc").build().apply { WorkManager.getInstance(this@SampleEbookActivity).enqueue(this) }
    }


    /**
     * Runs the page setup after a 450 ms delay on the main thread, then fires both tracking calls,
     * so both run on every chapter render.
     */
    override fun onReadyHtml() {
        Handler(Looper.getMainLooper()).postDelayed({
            webView.invalidate()
            refreshProgress()
            webView.onReadyHtml()
            // When paging back from the next chapter, the view jumps to the last page instead of
            // restoring a saved position.
            if (isToPrevious) {
                webView.currentPage = webView.pageCount - 1
                // Horizontal mode scrolls to the full range; vertical mode subtracts the view
                // height so the last screen stays fully visible.
                if (isHorizontalDisplay) webView.scrollTo(webView.getScrollRange(), 0)
                else webView.scrollTo(0, webView.getScrollRange() - webView.height)
                isToPrevious = false
            } else {
                // A saved position is used only when it belongs to the chapter being shown; for
                // example, history with chapterIndex 3 and percentScroll 0.4 scrolls to 0.4 when
                // currentChapter is 3, while for chapter 4 the history is deleted and the page
                // opens at 0.
                var percent = .0
                if (getFileSampleHistory().exists()) {
                    val info = Gson().fromJson(getFileSampleHistory().readText(), EbookBookMarkInfo::class.java)
                    if (currentChapter == info.chapterIndex?.toInt()) percent = info.percentScroll
                    else getFileSampleHistory().delete()
                }
                scrollWebViewToPercent(percent.toFloat())
            }
            trackAppsflyerSampleContentView()
            trackAmplitudeReadEbookSample()
        }, 450)
    }

    /**
     * first_open is removed from the intent after the event, so later chapter loads in the same
     * screen do not send it again.
     */
    fun trackAmplitudeReadEbookSample() {
        if (intent?.getBooleanExtra("first_open", false) == true) {
            intent?.removeExtra("first_open")
            // A category ID of -1 is sent as null and a story ID of "0" as an empty string.
            val model = AmplitudeTrackingController.AmplitudeReadEbookSample(
                    mEbookId,
                    writerId,
                    "novel",
                    if (mCategoryId != -1) mCategoryId else null,
                    "model segment",
                    if (mStoryId == "0") "" else mStoryId
            )
            AmplitudeTrackingController.trackEvent("read_ebook_sample", model.toJSONObject())
        }
    }

    /**
     * Sends the sample content view event with the ebook ID as content ID.
     */
    fun trackAppsflyerSampleContentView() {
        val eventValue = HashMap<String, Any>()
        eventValue[AFInAppEventParameterName.CONTENT_ID] = mEbookId
        eventValue[AFInAppEventParameterName.CONTENT_TYPE] = AppsflyerTrackingController.ContentType.EBOOK.type
        AppsflyerTrackingController.trackEvent(applicationContext, "af_sample_content_view", eventValue)
    }

    /**
     * Instead of the platform recreate, the same intent is restarted with the current chapter and
     * info and this instance is finished with no animation.
     */
    override fun recreate() {
        // Must be set before finish so onDestroy sees it and keeps the DownloadSampleEbook jobs
        // alive for the new instance.
        isRecreating = true
        intent.putExtra("current_chapter", currentChapter)
        intent.putExtra("ebook_sample_info", ebookSampleInfo)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Writes the scroll position to sample_read_history.json; chapterId and chapterIndex both hold
     * currentChapter, and onReadyHtml compares chapterIndex.
     */
    override fun saveLastPosition() {
        val model = EbookBookMarkInfo()
        model.storyId = mEbookId
        model.chapterId = currentChapter.toString()
        model.percentScroll = webView.getPercentScroll()
        model.chapterIndex = currentChapter
        model.exclusiveType = mExclusiveType.value
        try {
            val json = Gson().toJson(model)
            getFileSampleHistory().writeText(json)
        } catch (e: FileNotFoundException) {
            // Logs whether the folder exists, since a missing folder is one way writeText can fail
            // here.
            FirebaseCrashlytics.getInstance().log("fileSampleDir.exists() : ${getFileSampleDir().exists()}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Touch stays locked on every early return; a negative chapter index is reset to 0 without
     * loading anything.
     */
    override fun loadFromDatabase(reload: Boolean) {
        webView.lockTouch = true
        if (ebookSampleInfo == null) return
        if (currentChapter < 0) {
            currentChapter = 0
            return
        }
        // Built once per activity, so the sampleToc present at the first call is the one the
        // reader keeps.
        if (!isIntilize) {
            ebook = EBookReader(this)
            val content = Content(this, getFileSampleDir().path)
            content.setToc(sampleToc)
            ebook?.setContent(content)
            unzipFolder = File(getFileSampleDir().path)
            isIntilize = true
        }
        // Finds the chapter's metadata; when the chapter file is missing, the same relative path
        // is used both for the local file and for the download URL.
        val chapterInfo: ChapterInfo? = ebook?.getSectionInfo(currentChapter)
        val jsonFile = File(unzipFolder, chapterInfo?.contentJsonUrl ?: "")
        if (jsonFile.exists()) {
            val jsonTxt = FileUtils.readFileToString(jsonFile, "utf-8")
            var jSon: JSONObject? = null
            // Text that is not valid JSON becomes an empty object; getJSONArray then throws inside
            // the next try, which leads to the error dialog.
            try {
                jSon = JSONObject(jsonTxt)
            } catch (ignored: Exception) {
                jSon = JSONObject()
            }
            try {
                // The segments array is turned back into text so that Gson, with the segment
                // adapter factory, can build the typed list.
                val jsonString = jSon?.getJSONArray("segments").toString()
                val gson = GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory()).create()
                val items = gson.fromJson(jsonString, ListSegmentInfo::class.java)
                prefix = ebookSampleInfo?.prefixUrl
                /*Select html parser*/
                val html =
                    if (isHorizontalDisplay) HorizontalHtmlParser(items, mapSocial, ebookSampleInfo?.prefixUrl) else HtmlParser(items, mapSocial, ebookSampleInfo?.prefixUrl)
                html.setWriterName(applicationContext, chapterInfo?.title ?: "")
                webView.setBackgroundColor(0x00000000)

                // A hardware layer is set on the WebView only when the window is not already
                // hardware accelerated.
                val isHardwareAccelerated = window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED != 0
                if (!isHardwareAccelerated) webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                /*Set real html js interface*/
                WebView.setWebContentsDebuggingEnabled(false)
                webView.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)

                /*Set Webview*/
                webView.settings.layoutAlgorithm = if (isHorizontalDisplay) WebSettings.LayoutAlgorithm.NORMAL else WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                /* Click Listener*/
                webView.setOnLongClickListener { true }
                /*Load data*/
                html.folder = unzipFolder
                // The chapter HTML is loaded with a localhost base URL; html.folder is set to the
                // sample folder just before this.
                webView.loadDataWithBaseURL("http://localhost/", html.buildToHtml(this), "text/html", "utf-8", null)
                title = chapterInfo?.title
                setTitleName()
                initlizeCurrentTheme()
            } catch (e: Exception) {
                // Any failure while parsing or building the page is recorded and shown as a
                // blocking dialog whose button closes the screen.
                FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException(null, e))
                val dialog = AlertDialog.Builder(this)
                dialog.setMessage("ไม่สามารถอ่านไฟล์ได้")
                dialog.setCancelable(false)

                dialog.setPositiveButton("ตกลง") { dialog, id ->
                    dialog?.cancel()
                    finish()
                }
                val alert = dialog.create()
                alert.show()
            }
        } else {
            // The URL is prefixUrl followed by the relative path, so prefix "p/" and path
            // "c1.json" give "p/c1.json"; the job writes it to jsonFile and
            // onDownloadChapterCompleted then calls this method again.
            downloadChapter("${ebookSampleInfo?.prefixUrl}${chapterInfo?.contentJsonUrl}", jsonFile)
        }
    }

    /**
     * Queues one chapter download; the shared tag lets the onCreate observer see it and onDestroy
     * cancel it.
     */
    fun downloadChapter(url: String, file: File) {
        OneTimeWorkRequestBuilder<DownloadEbookWorker>()
            .setInputData(workDataOf("input_url" to url, "input_download_path" to file.absolutePath))
            .addTag("DownloadSampleEbook")
            .addTag("tag_download_chapter")
            .build().apply {
                WorkManager.getInstance(this@SampleEbookActivity).enqueue(this)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All pending sample downloads are cancelled, except when recreate finishes this
        // instance; the new instance observes the same tag and receives their results.
        if (!isRecreating) WorkManager.getInstance(this).cancelAllWorkByTag("DownloadSampleEbook")
    }

    /**
     * Turns off horizontal mode in the saved reader settings, opens the tab reader for this sample
     * and closes this screen.
     */
    override fun openEbookNovelTapReaderActivity() {
        SharePrefNovelUtils.setReaderHorizontalMode(this, false)
        ActivityNavigate.getInstance().navigateToSampleEbookNovelTabReader(
            context = this,
            filePath = zipFilePath,
            ebookIds = mEbookId,
            ebookTitleName = intent?.getStringExtra("ebook_online_title_name") ?: "",
            ebookImgUrl = intent?.getStringExtra("ebook_online_image_url") ?: "",
            ebookWriter = writerId,
            ebookCategory = if (mCategoryId != -1) mCategoryId else null,
            storyId = mStoryId
        )
        finish()
    }

    companion object {}
}
