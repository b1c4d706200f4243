/*
 * Shows a downloadable sample of an ebook in the tap reader, keeping every sample file under a
 * per-ebook directory in app storage. initInstance restores cached sample info or fetches it from
 * the API, then the table of contents and chapter JSON are downloaded by WorkManager jobs tagged
 * "DownloadSampleEbook". An observer on that tag resumes the flow: a finished toc job parses the
 * chapters and calls getSampleEbook, and a finished chapter job calls getSampleEbook again, which
 * renders once the file parses. onContentReady restores the scroll position from a history file
 * that saveLastRead writes. ebookSampleInfo, sampleToc and the view model's current chapter are
 * the state these steps share.
 */
package com.melnevex.tunwalai.android.ebook

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.melnevex.library.writer.novel.ebook.Content
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.EbookSampleInfo
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.io.File
import java.util.UUID
import kotlin.io.readText
import kotlin.text.Charsets
import org.apache.commons.io.FileUtils
import org.json.JSONObject

/**
 * Sample-only reader built on EbookNovelTapReaderFragment: ads and the end view are disabled, and
 * content comes from files under getFileSampleDir rather than a full ebook.
 */
class SampleEbookNovelTapReaderFragment : EbookNovelTapReaderFragment() {

    /**
     * Null until it is read from sample_info.json or returned by loadInfo; it supplies tocPath and
     * prefixUrl, which build the download URLs.
     */
    private var ebookSampleInfo: EbookSampleInfo? = null
    private var prefix: String? = null
    private var sampleToc: Toc? = null
    /**
     * The LiveData for the tag re-delivers the whole list of tagged work on every change,
     * including jobs that already succeeded; Set.add returns false for an id already seen, so each
     * completion handler runs once per job.
     */
    private val handledWorkIds = mutableSetOf<UUID>()


    /**
     * Order matters here: the info file is read first because its absence decides whether the
     * sample directory is wiped and which download step starts.
     */
    override fun initInstance() {
        getFileSampleInfo().apply {
            if (exists()) {
                ebookSampleInfo = Gson().fromJson(readText(), EbookSampleInfo::class.java)
            }
        }

        super.novelTapControl.isDisableAds = true
        super.novelTapControl.setDisableEndView(true)
        super.refreshViewTheme()

        // A value of -1 means no chapter was chosen; the sample starts at chapter 0 so toc lookups
        // by getCurrentChapter index the first entry.
        if (mViewModel.mCurrentChapter.value == -1) {
            mViewModel.mCurrentChapter.value = 0
        }

        setDisableEndView(true)
        // The web view starts invisible and sends its render callbacks back to this fragment
        // through onRenderWebViewListener.
        val sampleWebView = VerticalWebView(requireContext()).apply {
            visibility = View.INVISIBLE
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            onRenderWebViewListener = this@SampleEbookNovelTapReaderFragment
        }

        webView = sampleWebView

        // Without sample info the files in the directory can't be matched to any sample, so the
        // directory is deleted and recreated empty before loadInfo downloads everything again.
        if (ebookSampleInfo == null && getFileSampleDir().exists()) {
            getFileSampleDir().deleteRecursively()
        }

        if (!getFileSampleDir().exists()) {
            getFileSampleDir().mkdirs()
        }
        // The dialog stays up until onContentReady dismisses it; the error paths finish the
        // activity instead.
        ProgressLoadingDialog.show(childFragmentManager)
        // Three starts: with no info, loadInfo runs and then loadToc; with info and a cached toc,
        // the chapter is read at once; with info but no toc, only the toc is downloaded.
        if (ebookSampleInfo == null) {
            loadInfo()
        } else if (getFileSampleToc().exists()) {
            sampleToc =
                Gson().fromJson(
                    getFileSampleToc().readText(
                        Charsets.UTF_8
                    ) ?: "", Toc::class.java
                )
            // `isEmpty() != false` is true both for an empty list and for null, since null !=
            // false, so a toc without chapters closes the reader.
            if (sampleToc?.chapters == null || (sampleToc?.chapters?.isEmpty() != false)) {
                Toast.makeText(activity, "Download sample error", Toast.LENGTH_SHORT).show()
                activity?.finish()
                return
            }else {
                mViewModel.mChapterTitle.value = sampleToc?.chapters?.get(getCurrentChapter())?.title
                getSampleEbook()
            }

        } else {
            loadToc()
        }
        // The observer is bound to viewLifecycleOwner, and only SUCCEEDED entries are acted on;
        // the job's tag chooses the toc or chapter handler.
        WorkManager
            .getInstance(requireContext())
            .getWorkInfosByTagLiveData("DownloadSampleEbook")
            .observe(
                viewLifecycleOwner,
                object : Observer<List<WorkInfo>> {
                    override fun onChanged(it: List<WorkInfo>) {
                        it.forEach { workInfo ->
                            when (workInfo.state) {
                                WorkInfo.State.SUCCEEDED -> {
                                    when {
                                        workInfo.tags.contains("tag_download_toc") -> {
                                            if (handledWorkIds.add(workInfo.id)) {
                                                onDownloadTocCompleted()
                                            }
                                        }
                                        workInfo.tags.contains("tag_download_chapter") -> {
                                            if (handledWorkIds.add(workInfo.id)) {
                                                onDownloadChapterCompleted()
                                            }
                                        }
                                    }

                                    // prune finished work once every tagged request is done
                                    val size = it.size
                                    // Pruning waits until every entry in the list is finished
                                    // (succeeded, failed or cancelled). With two entries both
                                    // SUCCEEDED, 2 == 2 and pruneWork runs, which clears all
                                    // finished work from WorkManager, not only this tag, so old
                                    // jobs stop appearing in later emissions.
                                    if (size == it.filter { item -> item.state.isFinished }.size) {
                                        WorkManager.getInstance(requireContext()).pruneWork()
                                    }
                                }
                                else -> {
                                    // nothing
                                }
                            }
                        }
                    }
                }
            )
    }

    /**
     * Enqueues one download of url into target; the result is picked up by the observer in
     * initInstance through the tag_download_chapter tag, not returned here.
     */
    fun downloadChapter(url: String, target: File) {
        val request =
            OneTimeWorkRequestBuilder<DownloadEbookWorker>().setInputData(
                workDataOf(
                    "input_url" to url,
                    "input_download_path" to target.absolutePath
                )
            )
                .addTag("DownloadSampleEbook")
                .addTag("tag_download_chapter")
                .build()
        WorkManager.getInstance(requireContext()).enqueue(request)
    }

    /**
     * Any old toc file is deleted first, so the exists check in onDownloadTocCompleted can only
     * see the newly downloaded file.
     */
    fun loadToc() {
        if (getFileSampleToc()?.exists() == true) {
            getFileSampleToc()?.delete()
        }

        if (getFileSampleToc() != null) {
            val request =
                OneTimeWorkRequestBuilder<DownloadEbookWorker>().setInputData(
                    workDataOf(
                        "input_url" to ebookSampleInfo?.tocPath,
                        "input_download_path" to getFileSampleToc()?.absolutePath
                    )
                )
                    .addTag("DownloadSampleEbook")
                    .addTag("tag_download_toc")
                    .build()
            WorkManager.getInstance(requireContext()).enqueue(request)
        }
    }

    fun getFileSampleDir(): File {
        // Each ebook's sample has its own directory under filesDir, keyed by the ebook id.
        return File(activity?.filesDir, "ebook/sample/${mViewModel.mEbookId}")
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
     * Falls back to chapter 0 when the LiveData holds no value.
     */
    fun getCurrentChapter(): Int {
        return mViewModel.mCurrentChapter.value ?: 0
    }

    /**
     * Returns "-" when the toc or the chapter title is missing.
     */
    override fun getChapterName(): String {
        return sampleToc?.chapters?.get(getCurrentChapter())?.title ?: "-"
    }

    override fun getWriterName(): String {
        return sampleToc?.authorName ?: "-"
    }

    /**
     * The response is written to sample_info.json before it is checked, and a null sample or an
     * API error closes the host activity.
     */
    fun loadInfo() {
        EbookWriterAPI.instance.getEbookSample(
            mViewModel.mEbookId,
            object : IRequestListener<CoreEbookSample> {
                override fun onComplete(result: CoreEbookSample) {
                    ebookSampleInfo = result.data
                    getFileSampleInfo().writeText(Gson().toJson(ebookSampleInfo))

                    if (ebookSampleInfo == null) {
                        activity?.finish()
                    } else {
                        loadToc()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    activity?.finish()
                }
            }
        )
    }

    /**
     * Builds a Content over the sample directory with the parsed toc and installs it on the view
     * model's ebook; unzipFolder is set to the same directory so getSampleEbook resolves chapter
     * paths against it.
     */
    override fun getChapterInfo(): ChapterInfo? {
        val content = Content(requireContext(), getFileSampleDir().path ?: "")
        content.setToc(sampleToc)

        mViewModel.getEbook()?.setContent(
            content
        )

        unzipFolder = File(
                getFileSampleDir().path ?: ""
            )
        return mViewModel.getEbook()?.getSectionInfo(getCurrentChapter())
    }

    /**
     * Runs after the toc job succeeds; a missing file or a toc with no chapters shows a toast and
     * finishes the activity, otherwise the title is published and the current chapter is loaded.
     */
    fun onDownloadTocCompleted() {
        if (getFileSampleToc().exists()) {
            val tocFile = FileUtils.readFileToString(getFileSampleToc(), "utf-8")
            sampleToc = Gson().fromJson(
                tocFile,
                Toc::class.java
            )
            if (sampleToc?.chapters == null || (sampleToc?.chapters?.isEmpty() != false)) {
                activity?.let {
                    Toast.makeText(it, "Download sample error.", Toast.LENGTH_SHORT).show()
                    it.finish()
                }
            } else {
                mViewModel.mChapterTitle.value = sampleToc?.chapters?.get(getCurrentChapter())?.title
                getSampleEbook()
            }
        } else {
            activity?.let {
                Toast.makeText(it, "Toc file not found.", Toast.LENGTH_SHORT).show()
                it.finish()
            }
        }
    }

    /**
     * Re-entering getSampleEbook lets it parse the file just written, or download it again if it
     * still can't be parsed.
     */
    fun onDownloadChapterCompleted() {
        getSampleEbook()
    }

    /**
     * The saved percentage is used only if the history belongs to the current chapter; history
     * from another chapter is deleted so it can't be used later.
     */
    override fun onContentReady() {
        val percent: Double = if (getFileSampleHistory().exists()) {
            val saveRead = Gson().fromJson(
                getFileSampleHistory().readText(), EbookBookMarkInfo::class.java
            )

            if (mViewModel.mCurrentChapter.value == saveRead.chapterIndex) {
                saveRead.percentScroll
            } else {
                getFileSampleHistory().delete()
                0.0
            }
        } else {
            0.0
        }

        // After swiping back from the next chapter, the previous chapter opens at 100, its end,
        // whatever the history says.
        val isScroll = if (isSwipedToPreviousChapter) 100.0 else percent

        super.novelTapControl.onStartContent(isScroll)

        ProgressLoadingDialog.dismiss(childFragmentManager)

        trackAppsflyerSampleContentView()
        trackAmplitudeReadEbookSample()

    }

    /**
     * The key_first_open flag is removed after the first event, so only the first call with the
     * flag set sends read_ebook_sample; a category of -1 is sent as null.
     */
    fun trackAmplitudeReadEbookSample() {
        if (arguments?.getBoolean("key_first_open", false) == true) {
            arguments?.remove("key_first_open")
            AmplitudeTrackingController.trackEvent(
                eventName = "read_ebook_sample",
                eventValue = AmplitudeTrackingController.AmplitudeReadEbookSample(
                    ebookId = ebookId,
                    writerUserId = writerId,
                    contentType = "novel",
                    category = if (categoryId != -1) categoryId else null,
                    fileType = "model segment",
                    storyId = mStoryId
                ).toJSONObject()
            )
        }
    }

    /**
     * Sends an Appsflyer sample content view with the ebook id and the EBOOK content type each
     * time content becomes ready.
     */
    fun trackAppsflyerSampleContentView() {
        val content = HashMap<String, Any?>()
        content["af_content_id"] = ebookId
        content["af_content_type"] = AppsflyerTrackingController.ContentType.EBOOK.type
        AppsflyerTrackingController.trackEvent(requireContext().applicationContext,"af_sample_content_view", content)
    }

    /**
     * Either renders the current chapter or enqueues its download; the chapter job's completion
     * calls this method again, which forms the retry loop.
     */
    fun getSampleEbook() {
        val chapterInfo = getChapterInfo()
        val chapterFile = File(unzipFolder, chapterInfo?.contentJsonUrl ?: "")
        if (chapterFile.exists()) {
            val jsonObject = FileUtils.readFileToString(
                chapterFile,
                "utf-8"
            )
            // A file that isn't valid JSON, such as a partial download, is deleted and downloaded
            // again, and nothing is rendered on this pass.
            val safeJsonObject = try {
                JSONObject(jsonObject)
            } catch (e: Exception) {
                chapterFile.delete()
                downloadChapter(
                    "${ebookSampleInfo?.prefixUrl}${chapterInfo?.contentJsonUrl}",
                    chapterFile
                )
                return
            }

            // The "segments" array is converted to segment objects for setData, while the whole
            // JSON object goes to setWebViewData.
            val segments = GodSegmentConverter().stringToObjectList(
                value = safeJsonObject.getJSONArray("segments").toString()
            )
            prefix = ebookSampleInfo?.prefixUrl

            // The parser's folder path is the remote prefixUrl, an empty string when no info is
            // loaded.
            super.parser.setFolderPath(ebookSampleInfo?.prefixUrl?: "")
            super.setWebViewData(
                jsonObject = safeJsonObject,
                chapterInfo = chapterInfo
            )
            super.setData(segments)
        } else {
            // The remote URL is prefixUrl followed by the chapter's relative contentJsonUrl, the
            // same relative path used for the local file.
            downloadChapter(
                "${ebookSampleInfo?.prefixUrl}${chapterInfo?.contentJsonUrl}",
                chapterFile
            )
        }
    }

    /**
     * Writes the bookmark to the history file that onContentReady reads; the percentage from
     * novelTapControl is divided by 100, so 45 is stored as 0.45.
     */
    override fun saveLastRead(isFirstChapter: Boolean) {
        val bookmark = EbookBookMarkInfo()
        bookmark.storyId = mViewModel.mEbookId
        bookmark.chapterId = mViewModel.mCurrentChapter.value.toString()

        // At the end of the content, getPercentOfAllRead is called with true.
        bookmark.percentScroll =
            (if (super.novelTapControl.isEndContent()) {
                super.novelTapControl.getPercentOfAllRead(true)
            } else {
                super.novelTapControl.getPercentOfAllRead()
            }) / 100

        bookmark.chapterIndex = mViewModel.mCurrentChapter.value ?: 0
        getFileSampleHistory().writeText(Gson().toJson(bookmark))

        mViewModel.collectEBookBookMarkInfo(bookmark)
        // Progress goes to the view model only once the web view has rendered; the scroll range
        // defaults to 0 and the view height to 1 when either is null.
        if (webView?.isContentRendered.orFalse()) {
            mViewModel.updateProgressWithEBookBookMark(
                chapterNumber = webView?.getScrollRange().orZero(),
                maxChapter = view?.height.orElse(1)
            )
        }
    }

    companion object {
        /**
         * Writer id and story id are put in the bundle only when not null, and a categoryId of -1
         * is left out, so those keys are absent by default.
         */
        fun newInstance(
            ebookId: String,
            ebookFilePath: String,
            ebookOnlineImageUrl: String,
            isSwipedToPreviousChapter: Boolean = false,
            writerId: String? = null,
            categoryId: Int = -1,
            isFirstSample: Boolean = false,
            storyId: String?,
        ): Fragment = SampleEbookNovelTapReaderFragment().apply {
            arguments = Bundle().apply {
                putString("key_ebook_id", ebookId)
                putString("key_ebook_file_path", ebookFilePath)
                putString("key_ebook_online_image_url", ebookOnlineImageUrl)
                putBoolean("key_ebook_is_swiped_to_previous_chapter", isSwipedToPreviousChapter)
                writerId?.let { wid ->
                    putString("key_ebook_writer_id", wid)
                }
                if (categoryId != -1) {
                    putInt("key_ebook_category_id", categoryId)
                }
                putBoolean("key_first_open", isFirstSample)
                storyId?.let {
                    putString("key_story_id", it)
                }
            }
        }
    }
}
