/*
 * Drives the story-editing screen's scrolling list. One flat list of DisplayItem rows holds fixed
 * story sections, then an online-chapter header, the published chapters, a draft header and the
 * draft chapters. Each row's view type is its ITEM_TYPE ordinal: onCreateViewHolder maps it to a
 * binding and view holder, and onBindViewHolder fills that holder from the adapter's fields.
 * Callers push data through setWriterStoryData, setDraftChapterInfo and the submit and refresh
 * methods, which either rebind one section row or rebuild the chapter rows and refresh everything.
 * Chapter order follows the isReverse flag observed on the activity-scoped
 * EditStoryDetailViewModel, and chapter counts are written back to that model.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.WriterStoryData
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryCharacterItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder.StoryContentWarningViewHolder
import com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder.StoryStatusViewHolder
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.view_holder.StoryCharacterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.DraftChapterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.PintoStoryViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.PublishChapterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryChapterHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryDiscountViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryEndStatusViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryHeadDraftChapterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryHeadViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryIntroductionViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryPromoteViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StorySynopsisViewHolder
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel

/**
 * Takes the activity so it can obtain the shared EditStoryDetailViewModel and tie its LiveData
 * observer to the activity's lifecycle.
 */
class AllContentEditStoryAdapter(
    private val activity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read at bind time by the head, status, end status, discount, promote, synopsis, introduction
     * and content warning rows; the refresh methods replace it before rebinding a single row.
     */
    private var storyDetail: WriterStoryInfo? = null
    /**
     * Local copy of the view model's flag, read when sorting chapters and when numbering chapter
     * rows.
     */
    private var isReverse: Boolean = false
    private var mCharacterList: MutableList<CharacterChat> = mutableListOf()
    /**
     * Chapters in display order. resetChapterIndex rebuilds it from listOriginalChapterInfo, so
     * direct changes to it are lost on the next reset.
     */
    private var listChapterInfo: MutableList<ChapterInfo>? = null
    /**
     * Source list for every sort. It is data.chapters cast, not copied, so removals made by
     * removeChapter also change that same list object.
     */
    private var listOriginalChapterInfo: MutableList<ChapterInfo>? = null
    /**
     * Online chapter ids as strings. Only its size is read, to count chapter numbers down in
     * reverse order.
     */
    private var listOnlineChapterId: ArrayList<String> = arrayListOf()
    /**
     * Last draft list passed in, kept so setWriterStoryData can split it again against newly
     * loaded online chapters.
     */
    private var draftChapterInfo: List<ReqUpdateNovelBody>? = null
    /**
     * Drafts whose chapterId matches an online chapter. They are handed to every published chapter
     * row instead of being shown as draft rows.
     */
    private var listDraftChapterOnlineInfo: List<ReqUpdateNovelBody>? = null

    // Track purchase options for each chapter
    private val purchaseOptions = mutableMapOf<Long, PurchaseOptionsInfo>()

    private var listPintoId: MutableList<PintoNodeEbookDetail> = mutableListOf()

    /**
     * Row model for the whole list, so its indices are adapter positions; getItemViewType reads
     * each row's type from here.
     */
    private var listItem: MutableList<DisplayItem> = mutableListOf()
    private lateinit var viewModel: EditStoryDetailViewModel

    /**
     * Passed to both published and draft chapter rows.
     */
    private var chapterListener: OnChapterClickListener? = null
    private var createChapterClickListener: StoryChapterHeaderViewHolder.OnCreateChapterClickListener? =
        null
    /**
     * Passed to the chapter header, character and Pinto rows; the caller sets it before rows are
     * bound.
     */
    var storyId: String = ""
    /**
     * Passed to the status row on each bind.
     */
    private var mStoryStatusListener: ((Int) -> Unit)? = null
    /**
     * Passed to the introduction row on each bind.
     */
    private var mScrollToIntroCallback: ((Int) -> Unit)? = null
    private var pintoListener: OnPintoListener? = null

    init {
        viewModel = ViewModelProvider(activity).get(EditStoryDetailViewModel::class.java)
        // The observer lives as long as the activity, and each changed value rebuilds the chapter
        // rows in the new order.
        viewModel.isReverse.observe(activity, Observer {
            // LiveData also delivers its current value when observation starts or resumes, so an
            // unchanged flag returns early instead of rebuilding and refreshing the whole list.
            if (this@AllContentEditStoryAdapter.isReverse == it) return@Observer
            this@AllContentEditStoryAdapter.isReverse = it
            resetChapterIndex()
        })

        // Fixed sections shown before any chapter data is loaded
        listItem = mutableListOf<DisplayItem>().apply {
            // This order is the on-screen order. Online chapters are later inserted right after
            // the online header and drafts right after the draft header, so the online chapters
            // end up between the two headers.
            add(DisplayItem(ITEM_TYPE.STORY_HEAD, null))
            add(DisplayItem(ITEM_TYPE.STORY_STATUS, null))
            add(DisplayItem(ITEM_TYPE.CHARACTER_INFO, null))
            add(DisplayItem(ITEM_TYPE.STORY_DISCOUNT, null))
            add(DisplayItem(ITEM_TYPE.STORY_PROMOTE, null))
            add(DisplayItem(ITEM_TYPE.STORY_SYNOPSIS, null))
            add(DisplayItem(ITEM_TYPE.STORY_INTRODUCTION, null))
            add(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING, null))
            add(DisplayItem(ITEM_TYPE.STORY_PINTO, null))
            add(DisplayItem(ITEM_TYPE.STORY_END_STATUS, null))
            add(DisplayItem(ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER, null))
            add(DisplayItem(ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER, null))
        }
    }

    // Position of the first online chapter, right after the online chapter header
    fun getIndexOfOnlineHeader(): Int {
        // With the online header at index 10 this returns 11. If the header were missing,
        // indexOfFirst gives -1 and the result is 0.
        return listItem.indexOfFirst {
            it.type == ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER
        } + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each viewType is an ITEM_TYPE ordinal from getItemViewType. Online and draft chapter
        // rows share the ChapterItemviewBinding layout but get different holders.
        return when (viewType) {
            ITEM_TYPE.STORY_HEAD.ordinal -> {
                val binding = EditStoryHeadItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryHeadViewHolder(binding)
            }

            ITEM_TYPE.STORY_STATUS.ordinal -> {
                val binding = EditStoryStatusItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryStatusViewHolder(binding)
            }

            ITEM_TYPE.STORY_END_STATUS.ordinal -> {
                val binding = EditStoryEndStatusItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryEndStatusViewHolder(binding)
            }

            ITEM_TYPE.STORY_DISCOUNT.ordinal -> {
                val binding = EditStoryDiscountItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryDiscountViewHolder(binding)
            }

            ITEM_TYPE.STORY_PROMOTE.ordinal -> {
                val binding = EditPromoteStoryItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryPromoteViewHolder(binding)
            }

            ITEM_TYPE.STORY_SYNOPSIS.ordinal -> {
                val binding = EditStorySynopsisItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StorySynopsisViewHolder(binding)
            }

            ITEM_TYPE.STORY_INTRODUCTION.ordinal -> {
                val binding = EditStoryIntroductionItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryIntroductionViewHolder(binding)
            }

            ITEM_TYPE.STORY_CONTENT_WARNING.ordinal -> {
                val binding = EditStoryContentWarningItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return StoryContentWarningViewHolder(binding)
            }

            ITEM_TYPE.CHARACTER_INFO.ordinal -> {
                val binding = EditStoryCharacterItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryCharacterViewHolder(binding)
            }

            ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal -> {
                val binding = ChapterHeaderItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryChapterHeaderViewHolder(binding)
            }

            ITEM_TYPE.STORY_CHAPTER_ONLINE.ordinal -> {
                val binding = ChapterItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PublishChapterViewHolder(binding)
            }

            ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER.ordinal -> {
                val binding = EditStoryDraftHeaderItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoryHeadDraftChapterViewHolder(binding)
            }

            ITEM_TYPE.STORY_CHAPTER_DRAFT.ordinal -> {
                val binding = ChapterItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DraftChapterViewHolder(binding)
            }

            ITEM_TYPE.STORY_PINTO.ordinal -> {
                val binding = PintoStoryItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PintoStoryViewHolder(binding)
            }

            else -> {
                // Any unmatched type falls back to a published-chapter row.
                val binding = ChapterItemviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PublishChapterViewHolder(binding)
            }
        }
    }

    /**
     * storyDetail is updated even when the discount row is absent, and only that row is rebound.
     * Other rows show the new value on their next bind.
     */
    fun refreshDiscount(storyDetail: WriterStoryInfo?) {
        this.storyDetail = storyDetail
        val index = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_DISCOUNT }
        if (index != -1) notifyItemChanged(index)
    }

    /**
     * Same pattern as refreshDiscount, for the end status row.
     */
    fun refreshEndStatus(storyDetail: WriterStoryInfo?) {
        this.storyDetail = storyDetail
        val index = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_END_STATUS }
        if (index != -1) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * Loads the story and its chapters, then rebuilds the dependent rows. The online rows are
     * inserted before the drafts are reapplied, so draft rows land after the draft header, which
     * now sits below the chapters.
     */
    fun setWriterStoryData(data: WriterStoryData?) {
        // This chapterId order lasts only until resetChapterIndex below replaces it with the
        // seq-based order.
        this.listChapterInfo = data?.chapters?.sortedBy {
            it.chapterId
        }?.toMutableList()
        // The count is published before any rows are built; null data gives 0.
        viewModel.chapterCount.value = listChapterInfo?.size ?: 0
        this.listOriginalChapterInfo = data?.chapters as MutableList<ChapterInfo>?
        this.storyDetail = data?.story
        val contentWarning = data?.story?.contentWarning
        // A warning list holding only one empty string counts as no warning. For example, [""]
        // removes the section while ["x"] shows it.
        if (!contentWarning.isNullOrEmpty() && !(contentWarning.size == 1 && contentWarning[0].isEmpty())) {
            // Matching by type with null info finds the fixed section row. It is inserted right
            // after the introduction row, or at index 0 if that row were missing (-1 + 1).
            if (!listItem.contains(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING, null))) {
                listItem.add(
                    listItem.indexOf(
                        DisplayItem(
                            ITEM_TYPE.STORY_INTRODUCTION, null
                        )
                    ) + 1, DisplayItem(
                        ITEM_TYPE.STORY_CONTENT_WARNING, null
                    )
                )
            }
        } else {
            // remove uses the same value equality, so it drops the section row regardless of which
            // instance was added.
            if (listItem.contains(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING, null))) {
                listItem.remove(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING, null))
            }
        }
        listOnlineChapterId.clear()
        // Rebuilt from the unsorted chapters; null chapters leave it empty, so reverse numbering
        // counts from 0.
        listOnlineChapterId.addAll(data?.chapters?.map { it.chapterId.toString() } ?: arrayListOf())
        // Re-sorts and reinserts the online rows. The cached drafts are then split again against
        // the new chapter ids.
        resetChapterIndex()
        setDraftChapterInfo(this.draftChapterInfo)
        notifyDataSetChanged()
    }

    // Drafts of already published chapters are kept apart; only the rest are listed as draft items
    fun setDraftChapterInfo(chapterList: List<ReqUpdateNovelBody>?) {
        // toMutableList stores a new list, so later changes to the caller's list don't affect what
        // setWriterStoryData reapplies.
        this.draftChapterInfo = chapterList?.toMutableList()
        val onlineIds = listChapterInfo?.map { it.chapterId.toString() }
        // A draft counts as online when its chapterId string appears among the loaded chapters. A
        // null chapterId, or no loaded chapters, makes it a draft row.
        fun ReqUpdateNovelBody.isOnline() = onlineIds?.contains(chapterId?.toString()) == true
        val listDraftChapter = chapterList?.filterNot { it.isOnline() }
        this.listDraftChapterOnlineInfo = chapterList?.filter { it.isOnline() }

        // Old draft rows are dropped first, so repeated calls don't duplicate them.
        listItem.removeAll { it.type == ITEM_TYPE.STORY_CHAPTER_DRAFT }
        // Drafts keep their given order right after the header. For example, with the draft header
        // at 20 they fill 21, 22 and so on.
        val indexOfDraftHeader =
            listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER } + 1
        if (indexOfDraftHeader != -1) {
            listDraftChapter?.forEachIndexed { index, chapter ->
                val displayItem = DisplayItem(ITEM_TYPE.STORY_CHAPTER_DRAFT, chapter)
                listItem.add(index + indexOfDraftHeader, displayItem)
            }
        }
        // Full refresh, because rows were removed and inserted at several positions and the draft
        // header's count also changed.
        notifyDataSetChanged()
    }

    /**
     * Same pattern as refreshDiscount, for the promote row.
     */
    fun refreshPromoteButton(story: WriterStoryInfo?) {
        this.storyDetail = story
        val promoteIndex = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_PROMOTE }
        if (promoteIndex != -1) {
            notifyItemChanged(promoteIndex)
        }
    }

    /**
     * Dispatches on the holder's class. Section rows read the adapter's current fields, so a
     * rebind alone shows updated data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoryHeadViewHolder -> {
                holder.bindData(storyDetail)
            }

            is StoryStatusViewHolder -> {
                // A missing story detail binds as status 0.
                val privateStatus = this.storyDetail?.privateStatus ?: 0
                holder.bind(privateStatus, mStoryStatusListener)
            }

            is StoryEndStatusViewHolder -> {
                holder.bindData(storyDetail)
            }

            is StoryDiscountViewHolder -> {
                holder.bindData(this.storyDetail)
            }

            is StoryChapterHeaderViewHolder -> {
                holder.setChapterInfo(storyId, createChapterClickListener)
            }

            is StoryCharacterViewHolder -> {
                holder.bind(storyId, mCharacterList)
            }

            is StoryPromoteViewHolder -> {
                holder.bindData(this.storyDetail)
            }

            is StorySynopsisViewHolder -> {
                holder.bind(storyDetail?.synopsis)
            }

            is StoryIntroductionViewHolder -> holder.bindData(
                storyDetail,
                mScrollToIntroCallback
            )

            is StoryContentWarningViewHolder -> storyDetail?.contentWarning?.let {
                // A null warning list skips binding, leaving whatever the holder last showed.
                holder.bind(it)
            }

            is PublishChapterViewHolder -> {
                try {
                    // bindingAdapterPosition can be NO_POSITION (-1) while the list changes. The
                    // resulting index error, or a failed cast, is reported to Crashlytics and the
                    // row is left unbound.
                    val item = listItem[holder.bindingAdapterPosition]
                    val chapter = item.info as ChapterInfo

                    // Counts from the first online chapter row, and counts down in reverse order
                    // so a chapter keeps the same number either way. Example: header at 10 with 5
                    // chapters, row 11 gives 0 forward and 5 - 0 - 1 = 4 in reverse.
                    val calculatedIndex = if (isReverse) {
                        listOnlineChapterId.size - (holder.bindingAdapterPosition - getIndexOfOnlineHeader()) - 1
                    } else {
                        holder.bindingAdapterPosition - getIndexOfOnlineHeader()
                    }
                    // Every published row receives the full list of online drafts, plus only its
                    // own purchase options.
                    holder.bindData(
                        calculatedIndex,
                        chapter,
                        listDraftChapterOnlineInfo,
                        purchaseOptions[chapter.chapterId],
                        chapterListener,
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            is StoryHeadDraftChapterViewHolder -> {
                // Counts the draft rows currently in the list, so this header only updates when it
                // is rebound; the full refreshes after draft changes do that.
                val count = listItem.count { it.type == ITEM_TYPE.STORY_CHAPTER_DRAFT }
                holder.bind(count)
            }

            is DraftChapterViewHolder -> {
                // No exception guard here: info must be the ReqUpdateNovelBody that
                // setDraftChapterInfo inserted.
                val item = listItem[holder.bindingAdapterPosition]
                val chapter = item.info as ReqUpdateNovelBody

                holder.bindData(
                    chapter,
                    chapterListener,
                )
            }

            is PintoStoryViewHolder -> {
                holder.bindData(storyId, listPintoId, pintoListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal returned here is the value matched in onCreateViewHolder.
        return listItem[position].type.ordinal
    }

    /**
     * Runs when isReverse changes, after new data loads and after a chapter is removed.
     */
    fun resetChapterIndex() {
        // Remove all online chapters
        listItem.removeAll { it.type == ITEM_TYPE.STORY_CHAPTER_ONLINE }

        // Sort based on isReverse
        listChapterInfo = if (this@AllContentEditStoryAdapter.isReverse) {
            // Descending on seq, then chapterId, because the whole comparison is negated. Example:
            // (seq 1, id 7), (1, 3), (2, 5) becomes (2, 5), (1, 7), (1, 3).
            listOriginalChapterInfo?.sortedWith { a, b ->
                val cmp = a.seq.compareTo(b.seq)
                -(if (cmp == 0) a.chapterId.compareTo(b.chapterId) else cmp)
            }?.toMutableList()
        } else {
            // Ascending: the same chapters become (1, 3), (1, 7), (2, 5). If the source list is
            // null, listChapterInfo becomes null and no rows are added.
            listOriginalChapterInfo?.sortedWith { a, b ->
                val cmp = a.seq.compareTo(b.seq)
                if (cmp == 0) a.chapterId.compareTo(b.chapterId) else cmp
            }?.toMutableList()
        }

        // Inserts land after the header, so its index stays fixed through the loop. Chapter i goes
        // to header + 1 + i, and the draft header is pushed below the last chapter.
        if (getIndexOfOnlineHeader() != -1) {
            // Add sorted chapters
            listChapterInfo?.forEachIndexed { index, chapterInfo: ChapterInfo ->
                listItem.add(
                    index + getIndexOfOnlineHeader(),
                    DisplayItem(ITEM_TYPE.STORY_CHAPTER_ONLINE, chapterInfo)
                )
            }
        }

        // Full refresh, because every online row may have moved.
        notifyDataSetChanged()
    }

    fun setOnChapterClickListener(listener: OnChapterClickListener) {
        this.chapterListener = listener
    }

    fun setOnCreateChapterClickListener(listener: StoryChapterHeaderViewHolder.OnCreateChapterClickListener) {
        this.createChapterClickListener = listener
    }

    /**
     * The caller must pass the row position of this same chapter; only the id is looked up.
     * Removal happens only if the id is in listChapterInfo, but the reset and the count update run
     * either way.
     */
    fun removeChapter(position: Int, chapterId: Long) {
        val chapterInfoIndex = listChapterInfo?.indexOfFirst { it.chapterId == chapterId } ?: -1
        if (chapterInfoIndex != -1) {
            // resetChapterIndex later rebuilds every online row from listOriginalChapterInfo, so
            // removing the chapter from that source list is what keeps it gone.
            listItem.removeAt(position)
            listChapterInfo?.removeAt(chapterInfoIndex)
            listOriginalChapterInfo?.removeAll {
                it.chapterId == chapterId
            }
            listOnlineChapterId.removeAll { it == chapterId.toString() }
            (storyDetail?.chapters as MutableList<ChapterInfo>?)?.removeAll {
                it.chapterId == chapterId
            }
        }
        resetChapterIndex()
        // setValue must be called on the main thread, as LiveData requires.
        viewModel.chapterCount.setValue(listChapterInfo?.size ?: 0)
    }

    /**
     * Submit purchase options for chapters
     */
    fun submitPurchaseOptions(optionsMap: Map<Long, PurchaseOptionsInfo>) {
        // Replaces the map rather than merging. A full rebind lets every chapter row pick up its
        // entry.
        purchaseOptions.clear()
        purchaseOptions.putAll(optionsMap)
        notifyDataSetChanged()
    }

    public fun submitPintoIds(pintoId: List<PintoNodeEbookDetail>) {
        // Replaces the contents of the same list object the Pinto row is bound with.
        listPintoId.clear()
        listPintoId.addAll(pintoId)
        // Finds the section by value equality. After removePintoSection the index is -1 and
        // nothing is notified.
        val index = listItem.indexOf(DisplayItem(ITEM_TYPE.STORY_PINTO, null))
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Remove Pinto section from the list
     */
    fun removePintoSection() {
        val pintoItem = DisplayItem(ITEM_TYPE.STORY_PINTO, null)
        if (listItem.contains(pintoItem)) {
            // Removal is by value equality; later Pinto submissions then have no row to refresh.
            listItem.remove(pintoItem)
        }
        // Full refresh, because every row below the removed one shifts up.
        notifyDataSetChanged()
    }

    fun setCharacterList(list: List<CharacterChat>?) {
        mCharacterList.clear()
        // A null list is treated as empty.
        mCharacterList.addAll(list ?: emptyList())
        val index = listItem.indexOf(DisplayItem(ITEM_TYPE.CHARACTER_INFO, null))
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun setStoryStatusListener(listener: (Int) -> Unit) {
        this.mStoryStatusListener = listener
    }

    fun setScrollToIntroCallback(callback: (Int) -> Unit) {
        this.mScrollToIntroCallback = callback
    }

    fun refreshStoryStatus() {
        // Does not change storyDetail; the row shows whatever privateStatus storyDetail already
        // holds.
        val index = listItem.indexOf(DisplayItem(ITEM_TYPE.STORY_STATUS, null))
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Passed through to both published and draft chapter holders.
     */
    interface OnChapterClickListener {
        fun onChapterClick(chapterInfo: ChapterInfo, isOnline: Boolean, checkPin: Boolean)
        fun onChapterDotClick(
            view: View,
            index: Int,
            chapterInfo: ChapterInfo,
            checkPin: Boolean
        )
    }

    fun setOnPintoListener(listener: OnPintoListener) {
        this.pintoListener = listener
    }

    /**
     * Passed through to the Pinto row.
     */
    interface OnPintoListener {
        fun onPinto(pintoId: String)
    }

    // Value-based equals/hashCode so List.contains, indexOf and remove match items by content
    class DisplayItem(val type: ITEM_TYPE, val info: Any? = null) {
        override fun equals(other: Any?): Boolean {
            if (other !is DisplayItem) return false
            // Two rows match when both type and info are equal. That is how a new
            // DisplayItem(type, null) finds a fixed section row.
            return type == other.type && info == other.info
        }

        override fun hashCode(): Int {
            // Agrees with equals: equal items always give equal hashes.
            return type.hashCode() * 31 + (info?.hashCode() ?: 0)
        }
    }
}
