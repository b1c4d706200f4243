/*
 * Shows one chapter of a downloaded ebook in the tap reader. It takes the chapter index from the
 * activity-scoped view model, falling back to the saved last-read position, then reads and
 * decrypts that chapter's JSON from the book folder. The chapter's segments go both to the base
 * reader and, as built HTML, to a VerticalWebView. Chapter navigation, the loaded ebook and the
 * progress flag all live in the view model. When the base reports the content ready, the fragment
 * restores the saved scroll position and sends tracking events; saveLastRead stores a bookmark off
 * the main thread and then updates progress from the web view.
 */
package com.melnevex.tunwalai.android.ebook

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.InsecureSHA1PRNGKeyDerivator
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.fragment.BaseNovelTapReaderFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.security.Key
import java.time.OffsetDateTime
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import org.jsoup.Jsoup
import parser.HtmlParser
import utils.EbookUserPref

/**
 * Open so subclasses can replace initInstance and getChapterInfo. The fragment registers itself as
 * the web view's render listener, so onRendered arrives here.
 */
open class EbookNovelTapReaderFragment : BaseNovelTapReaderFragment(), EbookTapReaderInterface,
    VerticalWebView.OnRenderWebViewListener {

    /**
     * Scoped to the activity, so the current chapter index, the loaded ebook and the progress flag
     * are shared across fragment instances of the same activity.
     */
    val mViewModel by activityViewModels<EbookNovelTapViewModel>()

    /**
     * Empty when the argument is missing. getEbookDetail calls toLong on it, and runCatching in
     * getEbookPropertiesForAmplitude absorbs the exception that follows.
     */
    val ebookId by lazy { arguments?.getString(KEY_EBOOK_ID).orEmpty() }

    val mStoryId by lazy { arguments?.getString(KEY_EBOOK_STORY_ID).orEmpty() }

    val writerId by lazy { arguments?.getString(KEY_EBOOK_WRITER_ID) }

    /**
     * -1 means unknown. newInstance writes this key only for other values, so the getInt default
     * covers the unset case.
     */
    val categoryId by lazy { arguments?.getInt(KEY_EBOOK_CATEGORY_ID, -1) ?: -1 }

    /**
     * Read from the arguments on every access rather than cached like the lazy fields above.
     */
    private val ebookOnlineImageUrl: String
        get() = arguments?.getString(KEY_EBOOK_ONLINE_IMAGE_URL).orEmpty()

    private val ebookFilePath: String
        get() = arguments?.getString(KEY_EBOOK_FILE_PATH).orEmpty()

    /**
     * When true, restoreLastPosition starts the content at 100.0 instead of the saved percentage.
     */
    internal val isSwipedToPreviousChapter: Boolean
        get() = arguments?.getBoolean(KEY_EBOOK_IS_SWIPED_TO_PREVIOUS_CHAPTER, false).orFalse()

    /**
     * Created in initInstance and cleared in onDestroyView so the fragment does not hold a view
     * from a destroyed hierarchy. Every use below is null-safe for that reason.
     */
    var webView: VerticalWebView? = null

    private var scrollExtent: Int? = null

    /**
     * Assigned in getChapterInfo from ebookFilePath. It serves as the HTML parser's folder and as
     * the folder where trySaveToc writes toc.json.
     */
    var unzipFolder: File? = null

    override fun generateToolTip(): View? {
        return null
    }

    override fun generateAds(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base class's binding and novelTapControl already exist.
        initInstance()
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    open fun initInstance() {
        // Ads and the end-of-chapter view are both turned off, which matches setUpEndChapterView
        // returning null.
        novelTapControl.isDisableAds = true
        novelTapControl.setDisableEndView(true)
        refreshViewTheme()

        // -1 means no chapter has been chosen in this activity yet, so only then is the stored
        // position consulted. For example, a stored chapterId of "3" selects chapter 3, while a
        // missing or blank id selects 0.
        if (mViewModel.mCurrentChapter.value == -1) {
            EbookUserPref.getLastPosition(
                requireContext(),
                UserStorage.getMelnevexId() ?: "",
                mViewModel.mEbookId
            )?.chapterId
                .let { lastChapterId ->
                    if (lastChapterId.isNullOrBlank()) {
                        mViewModel.mCurrentChapter.value = 0
                    } else {
                        mViewModel.mCurrentChapter.value = lastChapterId.toInt()
                    }
                }
        }


        setDisableEndView(true)

        // A fresh web view is built for each fragment view. setWebViewData later detaches it from
        // any old parent before adding it to rootView.
        webView = VerticalWebView(requireContext()).apply {
            visibility = View.VISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            onRenderWebViewListener = this@EbookNovelTapReaderFragment
        }

        // Must come after the web view exists, because setWebViewData loads HTML into it.
        getEbook()
    }

    override fun initialParser() {
        super.initialParser()
        // Points the base parser at the book folder passed in the arguments.
        parser.setFolderPath(ebookFilePath)
    }

    /**
     * Chapter changes are requested from the shared view model rather than handled inside this
     * fragment.
     */
    override fun flingNext() {
        mViewModel.navigateToNextChapter()
    }

    override fun flingPrevious() {
        mViewModel.navigateToPreviousChapter()

    }

    override fun setUpEndChapterView(): TapEndChapterViewHolder? {
        return null
    }

    override fun getChapterName(): String {
        // Falls back to "-" when the view model has no info for the current chapter.
        return getMChapterInfo()?.title ?: "-"
    }

    override fun getWriterName(): String {
        return mViewModel.getEbook()?.toc?.authorName ?: "-"
    }

    override fun onLongPressed() = Unit
    override fun showToolbar() {
        mViewModel.setToolbarStatus(true)
    }

    override fun hideToolbar() {
        mViewModel.setToolbarStatus(false)
    }

    /**
     * Builds the bookmark, hands it to the view model at once, and only then persists it. The
     * stored chapterId is the 0-based index as text.
     */
    override fun saveLastRead(isClosing: Boolean) {
        val ebookBookMark = EbookBookMarkInfo().apply {
            storyId = mViewModel.mEbookId
            chapterId = mViewModel.mCurrentChapter.value.toString()
            val ebook = mViewModel.getEbook()
            storyTitle = ebook?.toc?.title
            coverUrl = ebookOnlineImageUrl
            // Asks novelTapControl for the overall percentage, passing true once the end of the
            // content is reached, and divides the result by 100 before storing it.
            percentScroll =
                if (novelTapControl.isEndContent()) {
                    novelTapControl.getPercentOfAllRead(true) / 100
                } else {
                    novelTapControl.getPercentOfAllRead() / 100
                }
            authorName = ebook?.toc?.authorName
            chapterTitle = getChapterName()
            // The pattern writes a literal 'Z' after the local time fields, whatever offset
            // OffsetDateTime.now() carries.
            lastAccessTime = DateUtils.formatDate(
                OffsetDateTime.now(),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
            )
            // 1-based, unlike chapterId: chapter 0 is stored with chapterIndex 1.
            chapterIndex = (mViewModel.mCurrentChapter.value ?: 0) + 1
        }

        mViewModel.collectEBookBookMarkInfo(ebookBookMark)

        // The preference write runs on the io scheduler, and the follow-up progress update runs on
        // the main thread.
        compositeDisposable.add(
            Single.fromCallable {
                EbookUserPref.saveLastPosition(
                    requireContext(),
                    UserStorage.getMelnevexId() ?: "",
                    mViewModel.mEbookId,
                    ebookBookMark
                )
            }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Progress is recomputed only once the web view reports rendered content. The
                    // view height defaults to 1 when the fragment view is gone.
                    webView?.run {
                        if (isContentRendered.orFalse()) {
                            mViewModel.updateProgressWithEBookBookMark(
                                getScrollRange().orZero(),
                                view?.height.orElse(1)
                            )
                        }
                    }
                }, {

                })
        )
    }

    /**
     * Updates progress only while isProgressUpdated is false. setWebViewData clears that flag just
     * before each HTML load, so every newly loaded chapter gets one chance here.
     */
    override fun onRendered() {
        val isProgressUpdated = mViewModel.isProgressUpdated
        if (isProgressUpdated.not()) {
            mViewModel.updateProgressWithEBookBookMark(
                webView?.getScrollRange().orZero(),
                view?.height.orElse(1)
            )
        }
    }

    override fun getStoryImageUrl(): String {
        return mViewModel.getEbook()?.coverImageFilePath.orEmpty()
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)

    }

    /**
     * Has a side effect: it sets unzipFolder, which setWebViewData and trySaveToc read later. A
     * null result sends getEbook to the error dialog marked (1).
     */
    open fun getChapterInfo(): ChapterInfo? {
        unzipFolder = File(ebookFilePath)
        return mViewModel.getEbook()?.getSectionInfo(
            mViewModel.mCurrentChapter.value ?: 0
        )
    }

    /**
     * Loads the current chapter. Both failure paths show a cancelable dialog whose button finishes
     * the activity; (1) marks a missing chapter entry and (2) any exception while reading,
     * decrypting or parsing.
     */
    private fun getEbook() {
        val chapterInfo = getChapterInfo()
        if (chapterInfo == null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("ไม่สามารถอ่านไฟล์ได้ (1)")
            builder.setCancelable(true)

            builder.setPositiveButton("ตกลง") { dialog, _ ->
                dialog?.cancel()
                activity?.finish()
            }

            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        } else {
            try {
                // contentJsonUrl is resolved relative to the book folder. If it is empty, the path
                // is the folder itself, the read throws, and dialog (2) follows.
                val json =
                    FileUtils.readFileToByteArray(
                        File(
                            ebookFilePath,
                            chapterInfo.contentJsonUrl.orEmpty()
                        )
                    )

                // Chapter content is AES-encrypted with a key derived from the machine ID
                val passphrase = EBookReader.getMachineID(requireContext()).toByteArray()
                // A 16-byte derived key gives AES-128. trySaveToc uses the same derivation and the
                // same "AES" transformation, so the two stay compatible.
                val key: Key = SecretKeySpec(
                    InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(passphrase, 16),
                    "AES"
                )
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.DECRYPT_MODE, key)
                val decryptedData: ByteArray = cipher.doFinal(json)
                // Kotlin's String(ByteArray) decodes as UTF-8. A wrong key or corrupt file usually
                // fails in doFinal or here, landing in the catch block.
                val jsObj = JSONObject(String(decryptedData))

                // The same "segments" array is parsed twice: here into the base reader's segment
                // objects for setData, and in setWebViewData into ListSegmentInfo for the HTML.
                val godSegments =
                    GodSegmentConverter().stringToObjectList(
                        jsObj.getJSONArray("segments").toString()
                    )

                // The title is published before rendering starts, so observers have it while the
                // HTML loads.
                mViewModel.mChapterTitle.value = chapterInfo.title.orEmpty()
                setWebViewData(jsObj, chapterInfo)
                setData(godSegments)
            } catch (e: Exception) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage("ไม่สามารถอ่านไฟล์ได้ (2)")
                builder.setCancelable(true)

                builder.setPositiveButton("ตกลง") { dialog, _ ->
                    dialog?.cancel()
                    activity?.finish()
                }

                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }
        }
    }

    /**
     * Builds the chapter HTML from the segments and loads it into the web view. If Gson yields
     * null, nothing is loaded and the web view is not attached.
     */
    fun setWebViewData(jsonObject: JSONObject, chapterInfo: ChapterInfo?) {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()
        val listSegmentInfo: ListSegmentInfo? = gson.fromJson(
            jsonObject.getJSONArray("segments").toString(),
            ListSegmentInfo::class.java
        )

        if (listSegmentInfo != null) {
            // The chapter title is passed to the parser through setWriterName.
            val parser = HtmlParser(listSegmentInfo, HashMap(), null).apply {
                setWriterName(requireContext(), chapterInfo?.title.orEmpty())
            }

            webView?.apply {
                settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                setBackgroundColor(Color.TRANSPARENT)
                // Must be set before buildToHtml so the parser resolves files against the unpacked
                // book folder.
                parser.folder = unzipFolder
                val html = parser.buildToHtml(requireContext())
                val document = Jsoup.parse(html)
                val body = document.body()
                // Jsoup re-parses the generated HTML so the body element can be given an inline
                // visibility:hidden style before the page is loaded.
                body.attr("style", "visibility:hidden")

                // The load happens in the callback. The progress flag is reset just before it, so
                // onRendered recomputes progress for this chapter.
                UrlUtils.getDisplayableHtml(requireContext(), document.outerHtml()) { indexHTML ->
                    mViewModel.isProgressUpdated = false
                    loadDataWithBaseURL(
                        "http://localhost/",
                        indexHTML,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            }

            // A view that already has a parent cannot be added again, because addView throws.
            // Detaching first lets repeated calls reuse the same web view.
            webView?.run {
                parent?.run {
                    (this as ViewGroup).removeView(webView)
                }
            }

            // Index 0 places the web view beneath the other children of rootView.
            binding.rootView.addView(webView, 0)
            scrollExtent = webView?.getScrollExtent()
        }
    }

    /**
     * Restores the reading position first, then sends the tracking events.
     */
    override fun onContentReady() {
        restoreLastPosition()
        trackAppsflyerContentView()
        trackAmplitudeReadEbook()
    }

    /**
     * The first-open flag is removed from the arguments once read, so the read event fires at most
     * once per fragment even if onContentReady runs again.
     */
    private fun trackAmplitudeReadEbook() {
        arguments?.let { bundle ->
            if (bundle.getBoolean(KEY_EBOOK_FIRST_OPEN, false)) {
                bundle.remove(KEY_EBOOK_FIRST_OPEN)

                // Converts the "unknown" values for tracking: a category of -1 becomes null, and a
                // story id of "0" becomes an empty string.
                getEbookPropertiesForAmplitude { categoryIdResult, storyIdResult ->
                    val ebook = AmplitudeTrackingController.AmplitudeReadEbook(
                        ebookId = ebookId,
                        writerUserId = writerId,
                        contentType = "novel",
                        category = if (categoryIdResult != -1) categoryIdResult else null,
                        fileType = "model segment",
                        storyId = if (storyIdResult == "0") "" else storyIdResult
                    )
                    AmplitudeTrackingController.trackEvent(
                        "read_ebook",
                        ebook.toJSONObject()
                    )
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work stops with the fragment's lifecycle. The callback runs
     * on the main dispatcher.
     */
    private fun getEbookPropertiesForAmplitude(callback: (Int, String) -> Unit) {
        lifecycleScope.launch {
            var categoryIdResult = categoryId
            var storyIdResult: String? = null

            val ebookLibraryInfo = getEbookLibraryMetaData()
            val ebookModel = mViewModel.getEbook()

            // Story id priority: the toc's novelId, then the argument, then the cached library
            // entry (empty if it has no novelId), then an empty string.
            when {
                ebookModel?.toc?.novelId != null -> {
                    storyIdResult = ebookModel.toc?.novelId?.toString()
                }

                mStoryId.isNotEmpty() -> {
                    storyIdResult = mStoryId
                }

                ebookLibraryInfo != null -> {
                    storyIdResult = ebookLibraryInfo.novelId?.toString() ?: ""
                }

                else -> {
                    storyIdResult = ""
                }
            }

            // Category priority: the argument unless it is -1, then the toc's categoryId, then -1.
            categoryIdResult = categoryIdResult.takeIf { it != -1 }
                ?: ebookModel?.toc?.categoryId.orElse(-1)

            // Fetching the detail updates the toc with the category and story ids
            if (categoryIdResult == -1 || storyIdResult.isNullOrEmpty()) {
                // Network or parse errors are swallowed. The values are then re-read from the toc,
                // which onComplete has already updated when the request succeeded; otherwise the
                // earlier fallbacks stand.
                runCatching { getEbookDetail() }.let {
                    categoryIdResult = categoryIdResult.takeIf { it != -1 } ?: ebookModel?.toc?.categoryId
                        ?: -1
                    storyIdResult = storyIdResult?.takeIf { it.isNotEmpty() }
                        ?: ebookModel?.toc?.novelId?.toString() ?: ""
                }
            }

            callback(categoryIdResult, storyIdResult ?: "")
        }
    }

    /**
     * Turns the listener-based request into a suspend call. On success it copies groupId and
     * storyId into the loaded toc and persists the toc before resuming.
     */
    private suspend fun getEbookDetail(): EBookDetailInfo =
        suspendCancellableCoroutine { continuation ->
            EbookWriterAPI.getInstance()
                .getEBook(
                    ebookId.toLong(),
                    object : IRequestListener<CoreEBookDetail> {

                        override fun onComplete(result: CoreEBookDetail) {
                            mViewModel.getEbook()?.let {
                                it.toc?.categoryId = result.data.groupId
                                it.toc?.novelId = result.data.storyId.toInt()
                            }
                            trySaveToc()
                            continuation.resume(result.data)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            continuation.resumeWithException(RuntimeException(errorInfo.toString()))
                        }
                    })
        }

    /**
     * The cache file name contains the user id; with no id, the method returns null without
     * touching disk. Any read or parse error also yields null, as does having no item whose id
     * text equals ebookId.
     */
    private suspend fun getEbookLibraryMetaData(): EbookLibraryInfo? {
        return withContext(Dispatchers.IO) {
            val fileName = "cacheEBook${UserStorage.getMelnevexIdOrNull() ?: return@withContext null}.json"
            val cacheEBookLibraryFile = File(activity?.filesDir, fileName)
            try {
                if (cacheEBookLibraryFile.exists()) {
                    val jsonString = readCacheFile(cacheEBookLibraryFile)
                    val libraryInfo = Gson().fromJson(jsonString, BaseEBookLibrary::class.java)
                    libraryInfo?.data?.items?.find { it.id.toString() == ebookId }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Joins the lines without separators, which is enough for the JSON parsed by the caller. The
     * use block closes the reader even when reading fails.
     */
    private fun readCacheFile(file: File): String {
        BufferedReader(FileReader(file)).use { reader ->
            val builder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            return builder.toString()
        }
    }

    /**
     * Re-encrypts the updated toc with the same derived key used for chapter content and
     * overwrites toc.json in unzipFolder. Any failure is ignored.
     */
    private fun trySaveToc() {
        try {
            val cacheTocFile = File(unzipFolder, "toc.json")
            val passPhrase = EBookReader.getMachineID(requireContext()).toByteArray()
            val key: Key = SecretKeySpec(
                InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(passPhrase, 16),
                "AES"
            )
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encryptedData =
                cipher.doFinal(Gson().toJson(mViewModel.getEbook()?.toc).toByteArray())
            FileUtils.writeByteArrayToFile(cacheTocFile, encryptedData)
        } catch (e: Exception) {

        }
    }

    /**
     * Sends a content-view event with the ebook id and the EBOOK content type.
     */
    private fun trackAppsflyerContentView() {
        val eventValue = HashMap<String, String>()
        eventValue["af_content_id"] = ebookId
        eventValue["af_content_type"] =
            AppsflyerTrackingController.ContentType.EBOOK.type
        AppsflyerTrackingController.trackEvent(
            requireContext().applicationContext,
            "af_content_view",
            eventValue
        )
    }

    /**
     * Picks the start percentage for novelTapControl. A backward swipe gives 100.0. Otherwise the
     * stored percentScroll is used only when its chapterId matches the current index. For example,
     * current 2 with stored "2" resumes the saved value, while stored "5" or no bookmark gives
     * 0.0.
     */
    private fun restoreLastPosition() {
        val lastPosition = EbookUserPref.getLastPosition(
            requireContext(),
            UserStorage.getMelnevexId() ?: "",
            mViewModel.mEbookId
        )
        novelTapControl.onStartContent(
            when {
                isSwipedToPreviousChapter -> 100.0
                mViewModel.mCurrentChapter.value.orZero().toString()
                        == (lastPosition?.chapterId ?: "0") && lastPosition != null -> {
                    lastPosition.percentScroll
                }

                else -> 0.0
            }
        )
    }

    override fun canReadNovelTap(): Boolean {
        return true
    }

    /**
     * Takes the chapter's info from the view model's chapter list, whereas getChapterInfo reads
     * the ebook's section info.
     */
    private fun getMChapterInfo(): ChapterInfo? {
        val chapter =
            mViewModel.getChapter(mViewModel.mCurrentChapter.value ?: 0)?.info
        return chapter
    }

    /**
     * Bundle keys shared by newInstance and the argument readers above.
     */
    companion object {
        private const val KEY_EBOOK_ID = "key_ebook_id"
        private const val KEY_EBOOK_STORY_ID = "key_story_id"
        private const val KEY_EBOOK_FILE_PATH = "key_ebook_file_path"
        private const val KEY_EBOOK_ONLINE_IMAGE_URL = "key_ebook_online_image_url"
        private const val KEY_EBOOK_IS_SWIPED_TO_PREVIOUS_CHAPTER =
            "key_ebook_is_swiped_to_previous_chapter"
        private const val KEY_EBOOK_WRITER_ID = "key_ebook_writer_id"
        private const val KEY_EBOOK_CATEGORY_ID = "key_ebook_category_id"
        private const val KEY_EBOOK_FIRST_OPEN = "key_first_open"

        /**
         * Optional values are written only when present, so the readers' defaults apply otherwise.
         * storyId has no default and follows defaulted parameters, so callers that skip those must
         * pass it by name.
         */
        fun newInstance(
            ebookId: String,
            ebookFilePath: String,
            ebookOnlineImageUrl: String,
            isSwipedToPreviousChapter: Boolean = false,
            writerId: String? = null,
            categoryId: Int = -1,
            isFirstOpen: Boolean = false,
            storyId: String?
        ): Fragment = EbookNovelTapReaderFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_EBOOK_ID, ebookId)
                putString(KEY_EBOOK_FILE_PATH, ebookFilePath)
                putString(KEY_EBOOK_ONLINE_IMAGE_URL, ebookOnlineImageUrl)
                putBoolean(KEY_EBOOK_IS_SWIPED_TO_PREVIOUS_CHAPTER, isSwipedToPreviousChapter)

                writerId?.let {
                    putString(KEY_EBOOK_WRITER_ID, it)
                }

                if (categoryId != -1) {
                    putInt(KEY_EBOOK_CATEGORY_ID, categoryId)
                }

                putBoolean(KEY_EBOOK_FIRST_OPEN, isFirstOpen)

                storyId?.let {
                    putString(KEY_EBOOK_STORY_ID, it)
                }
            }
        }
    }
}
