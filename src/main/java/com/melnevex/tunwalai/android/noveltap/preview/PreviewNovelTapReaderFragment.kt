/*
 * Shows a preview of one chapter in the tap-style reader. It watches the shared view model's live
 * data for the chapter whose id came in through the fragment arguments. Each emitted body records
 * the title and writer note, turns the segments into the list passed to setData, and reapplies the
 * theme. In the convertDataToNovelFormat override, the content is parsed off the main thread, the
 * writer note is added as a final bubble, and reading then starts from the beginning. Ads, the
 * end-of-chapter view, the image URL, long-press handling and saving the last read position are
 * all turned off or left empty.
 */
package com.melnevex.tunwalai.android.noveltap.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding
import com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.fragment.BaseNovelTapReaderFragment
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterNovelViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewNovelTapReaderFragment : BaseNovelTapReaderFragment(), EbookTapReaderInterface {
    /**
     * Scoped to the host activity, so the chapter title written here can be seen by anything else
     * that uses the same activity-level view model.
     */
    val mViewModel by activityViewModels<PreviewChapterNovelViewModel>()
    private var mChapterName = ""
    private var mWriterNote: String? = null
    /**
     * Empty when the fragment was created without the argument that newInstance sets.
     */
    val mChapterId
        get() = arguments?.getString("key_chapter_id").orEmpty()

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Ads and the end view are turned off before any data is loaded.
        novelTapControl.isDisableAds = true
        novelTapControl.setDisableEndView(true)
        refreshViewTheme()
        isDisableEndView = true
        loadFromDatabase()
    }

    fun loadFromDatabase() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed, and each new
        // emission rebuilds the chapter.
        mViewModel.getChapterLiveData(mChapterId).observe(viewLifecycleOwner, object : Observer<ReqUpdateNovelBody?> {
            override fun onChanged(novelBodyResponse: ReqUpdateNovelBody?) {
                // A null emission leaves the content already shown unchanged.
                novelBodyResponse ?: return
                mChapterName = novelBodyResponse.subject.orEmpty()
                mViewModel.mChapterTitle.value = mChapterName
                mWriterNote = novelBodyResponse.writerNote
                // The segments are written to JSON and parsed back by the converter into the list
                // type that setData takes.
                val segment = GodSegmentConverter().stringToObjectList(Gson().toJson(novelBodyResponse.segments))
                setData(segment)
                refreshViewTheme()
            }
        })
    }


    override fun convertDataToNovelFormat() {
        listAllContent?.let {
            lifecycleScope.launch(coroutineExceptionHandler) {
                withContext(Dispatchers.IO) {
                    parser.setFontText(typeFace)
                    // The chapter name and a "by : <writer>" line go to the parser together with
                    // the content; this runs on the IO dispatcher.
                    val list = parser.parseForOnlineContent(it, getChapterName(), "by : ${getWriterName()}").toMutableList()
                    val writerNote = mWriterNote
                    // The writer's note is appended as the last bubble of the chapter
                    if (!writerNote.isNullOrEmpty()) {
                        val writerEvent = NovelTapContentEvent().apply {
                            type = "writer_note"
                            content = ContentInfo().apply {
                                type = "writer_note"
                                text = writerNote
                            }
                            // The note's index is the count of parsed events, e.g. 12 events at
                            // indices 0–11 give the note index 12.
                            bubbleIndex = list.size
                        }
                        list.add(writerEvent)
                    }
                    novelTapControl.setAllContentEvent(list)
                }

                // Runs only after the IO block has finished and the full event list has been
                // handed to the control.
                onContentReady()
            }
        }
    }

    override fun generateChatView(contentEvent: NovelTapContentEvent): View? {
        // This string must match the type set on the writer-note event built in
        // convertDataToNovelFormat.
        return if (contentEvent.type == "writer_note") {
            setupWriterNoteView(contentEvent)
        } else
            super.generateChatView(contentEvent)
    }

    fun setupWriterNoteView(it: NovelTapContentEvent): WriterNoteViewHolder {
        val binding = VhWriterNoteBubbleBinding.inflate(LayoutInflater.from(activity), null, false)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = params
        val viewHolder = WriterNoteViewHolder(requireContext(), binding, mConfig)
        viewHolder.setInfo(it, null, false)
        // The writer profile is bound only when a stored profile exists; otherwise the bubble
        // shows only what setInfo provided.
        UserStorage.profile?.let {  userProfile ->
            val writer = WriterProfileModel().apply {
                profile = userProfile
            }
            viewHolder.bind(writer, { }) { }
        }
        return viewHolder
    }

    override fun onContentReady() {
        restoreLastPosition()
    }

    fun restoreLastPosition() {
        // Always starts at 0.0, and since saveLastRead does nothing, a preview never resumes a
        // saved position.
        novelTapControl.onStartContent(0.0)
    }

    override fun getStoryImageUrl(): String {
        return ""
    }

    override fun onLongPressed() {
    }

    /**
     * If the host is some other activity, nothing happens.
     */
    override fun showToolbar() {
        (activity as? PreviewNovelTapReaderActivity)?.showToolbar()
    }

    override fun hideToolbar() {
        (activity as? PreviewNovelTapReaderActivity)?.hideToolbar()
    }

    override fun saveLastRead(isSync: Boolean) {

    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    /**
     * Returns no view, which matches the end view disabled in onViewCreated.
     */
    override fun setUpEndChapterView(): TapEndChapterViewHolder? {
        return null
    }

    override fun canReadNovelTap(): Boolean {
        return true
    }

    override fun generateAds(): View? {
        return null
    }

    override fun generateToolTip(): View? {
        return null
    }

    override fun getChapterName(): String {
        return mChapterName
    }

    override fun getWriterName(): String {
        // Uses the stored user's display name, or an empty string when there is none.
        return UserStorage.getDisplayName().orEmpty()
    }

    companion object {
        /**
         * Stores the id under the same key that mChapterId reads.
         */
        fun newInstance(chapterId: String): Fragment {
            return PreviewNovelTapReaderFragment().apply {
                arguments = Bundle().apply {
                    putString("key_chapter_id", chapterId)
                }
            }
        }
    }
}
