/*
 * Shows a preview chapter of an ebook in the tap reader, with ads and the end-of-chapter view
 * turned off. After the view is created, getEbook reads a cached image-path matcher, observes the
 * preview chapter, swaps local image paths for server URLs and hands the segments on twice. The
 * first copy goes to a hidden web view as HTML, and the second goes to the base reader through a
 * JSON round trip. When the web view reports it has rendered, and again on save, reading progress,
 * scroll range and view height are passed to the activity view model.
 */
package com.melnevex.tunwalai.android.ebook

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.library.writer.novel.webview.VerticalWebView.OnRenderWebViewListener
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.ebook.controller.ImagePathMatcher
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.fragment.BaseNovelTapReaderFragment
import com.melnevex.tunwalai.android.parser.FileObjectParser
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterEbookViewModel
import parser.HtmlParser
import java.util.HashMap

class PreviewEbookNovelTapReaderFragment : BaseNovelTapReaderFragment(),
    EbookTapReaderInterface, OnRenderWebViewListener {

    val mViewModel by viewModels<PreviewChapterEbookViewModel>()
    private var webView: VerticalWebView? = null
    val mActivityViewModel by activityViewModels<EbookNovelTapViewModel>()
    private var mChapterName: String? = null
    /**
     * Filled in by getEbook before the observer runs; while null, every image URL it would map
     * becomes null.
     */
    private var mapImage: ImagePathMatcher? = null

    val ebookOnlineImageUrl: String
        get() = arguments?.getString(KEY_EBOOK_ONLINE_IMAGE_URL).orEmpty()

    val ebookFilePath: String
        get() = arguments?.getString(KEY_EBOOK_FILE_PATH).orEmpty()

    private var scrollExtent: Int? = null

    companion object {
        private const val KEY_EBOOK_FILE_PATH = "key_ebook_file_path"
        private const val KEY_EBOOK_ONLINE_IMAGE_URL = "key_ebook_online_image_url"

        fun newInstance(ebookOnlineImageUrl: String): Fragment {
            return PreviewEbookNovelTapReaderFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_EBOOK_ONLINE_IMAGE_URL, ebookOnlineImageUrl)
                }
            }
        }
    }

    /**
     * No end-of-chapter holder, in line with the end view being turned off in onViewCreated.
     */
    override fun setUpEndChapterView(): TapEndChapterViewHolder? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        novelTapControl.isDisableAds = true
        novelTapControl.setDisableEndView(true)
        refreshViewTheme()
        isDisableEndView = true
        // The web view is built before getEbook runs, because setWebViewData needs it to exist,
        // and its render listener is set first so onRendered can fire. It stays invisible and is
        // used for rendering and measurement.
        webView = VerticalWebView(requireContext()).apply {
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            onRenderWebViewListener = this@PreviewEbookNovelTapReaderFragment
        }
        getEbook()
    }

    override fun initialParser() {
        super.initialParser()
        // Runs after the base setup so the base parser also gets the ebook folder path.
        parser.setFolderPath(ebookFilePath)
    }

    fun getEbook() {
        mapImage = FileObjectParser.fileToObject(
            FileObjectParser.getCacheMatchFile(requireContext()),
            ImagePathMatcher::class.java
        )
        // Each emitted chapter rewrites its own segment list in place before either consumer sees
        // it.
        mViewModel.getEbookChapterData("preview").observe(viewLifecycleOwner) { eBook ->
            mActivityViewModel.mChapterTitle.value = eBook.title
            mChapterName = eBook.title
            val mListSegmentInfo = ListSegmentInfo()
            // A null content list becomes an empty one, so the loop and both consumers still run.
            mListSegmentInfo.addAll(eBook.content ?: arrayListOf())
            mListSegmentInfo.forEach { segment ->
                if (segment is SegmentImage) {
                    // Update url
                    val imageUrlOld = segment.imageUrl
                    imageUrlOld?.let {
                        // The URL is replaced with the matcher's server URL. If there is no match,
                        // or no matcher, the segment's URL becomes null rather than keeping the
                        // old path.
                        segment.imageUrl = mapImage?.getServerUrlPath(it)?.url
                    }
                } else if (segment is BaseSegmentSocial) {
                    val userImageUrl = segment.contentSocial?.userImageUrl

                    userImageUrl?.let {
                        // Social segments carry two images, the user's and the content's, and each
                        // is mapped the same way.
                        segment.contentSocial?.userImageUrl = mapImage?.getServerUrlPath(it)?.url
                    }

                    val contentImageUrl = segment.contentSocial?.contentImageUrl
                    contentImageUrl?.let {
                        segment.contentSocial?.contentImageUrl = mapImage?.getServerUrlPath(it)?.url
                    }
                }
            }
            setWebViewData(mListSegmentInfo, eBook.title.orEmpty())
            // The segments are serialized with Gson and parsed back by the converter into the list
            // type setData expects.
            val ar = GodSegmentConverter().stringToObjectList(Gson().toJson(mListSegmentInfo))
            setData(ar)
        }
    }

    fun setWebViewData(
        mListSegmentInfo: ListSegmentInfo,
        chapterName: String
    ) {

        // This local HtmlParser is separate from the base class parser set up in initialParser.
        val parser = HtmlParser(mListSegmentInfo, HashMap(), null)
        val context = requireContext()
        parser.setWriterName(context, chapterName)
        webView?.apply {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            val htmlString = parser.buildToHtml(requireContext())
            UrlUtils.getDisplayableHtml(requireContext(), htmlString) { html ->
                mActivityViewModel.isProgressUpdated = false
                loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
            }
        }

        // Inserted at index 0, so it sits below the fragment's other children.
        binding.rootView.addView(webView, 0)
        scrollExtent = webView?.getScrollExtent()
    }

    override fun onContentReady() {
        restoreLastPosition()
    }

    fun restoreLastPosition() {
        // A preview always starts from the beginning, at 0.0, instead of a stored position.
        novelTapControl.onStartContent(0.0)
    }

    override fun showToolbar() {
        mActivityViewModel.setToolbarStatus(true)
    }

    override fun hideToolbar() {
        mActivityViewModel.setToolbarStatus(false)
    }

    override fun generateAds(): View? {
        return null
    }

    override fun generateToolTip(): View? {
        return null
    }

    override fun canReadNovelTap(): Boolean {
        return true
    }

    override fun getChapterName(): String {
        return mChapterName.orEmpty()
    }

    override fun getWriterName(): String {
        return UserStorage.getDisplayName().orEmpty()
    }

    override fun flingNext() {
    }

    override fun flingPrevious() {
    }

    override fun onLongPressed() {
    }

    fun getPercentOfAllRead(): Double {
        // The control reports a percentage, and dividing gives a fraction. For example, 45.0
        // becomes 0.45. At the end of the content the flagged variant of the percentage is used.
        return (if (novelTapControl.isEndContent()) novelTapControl.getPercentOfAllRead(true) else novelTapControl.getPercentOfAllRead()) / 100
    }

    override fun saveLastRead(disablePercent: Boolean) {
        // Progress is sent only once the web view has rendered its content. The scroll range falls
        // back to 0 and the view height to 1 when they are missing.
        if (webView?.isContentRendered.orFalse()) {
            mActivityViewModel.updateProgress(
                getPercentOfAllRead(),
                webView?.getScrollRange().orZero(),
                view?.height.orElse(1)
            )
        }
    }

    override fun onRendered() {
        // This sends the update only when the flag that setWebViewData clears is still unset, so a
        // render that follows a fresh load reports progress.
        if (!mActivityViewModel.isProgressUpdated) {
            mActivityViewModel.updateProgress(
                getPercentOfAllRead(),
                webView?.getScrollRange().orZero(),
                view?.height.orElse(1)
            )
        }
    }

    override fun getStoryImageUrl(): String {
        return ebookOnlineImageUrl
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }
}
