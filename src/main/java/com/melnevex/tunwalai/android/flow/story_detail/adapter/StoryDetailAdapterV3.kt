/*
 * Drives the story detail screen's RecyclerView: one list holds a run of header rows (keywords,
 * content warning, story header, update time, rating, ebook promotion, ads, chapter header),
 * followed by one row per chapter. headerValueList records which header types are present and in
 * what order, and mapHeaderList turns it into the header part of viewTypeList. The invariant the
 * code leans on is that a header's index in headerValueList equals its adapter position, so
 * chapter rows begin at headerValueList.size. Setters change the stored data or flags, then
 * rebuild or patch viewTypeList and send the matching notify calls; onBindViewHolder reads that
 * state back by view type.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.LayoutContentWarningBinding
import com.melnevex.tunwalai.android.databinding.LayoutRatingReviewBinding
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterComingSoonBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryHeaderV2Binding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookBinding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailWritersNovelBinding
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.RatingReviewViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailChapterV3HeaderViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailContentWarningViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailKeywordViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailUpdateTimeViewHolder
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.split.ads.ObSpViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailChapterComingSoonViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailChapterListV2ViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailPromotionEbookViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailWritersNovelViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Every row is a ViewType in viewTypeList, and its viewType value picks both the holder class and
 * the bind branch. Most header rows bind from storyDetailModel directly, but the chapter header
 * and the chapter rows read their data from the stored ViewType item, so those items must be
 * replaced when their data changes.
 */
class StoryDetailAdapterV3(
    var storyDetailModel: StoryDetailModel?,
    var fm: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the adapter: header ViewTypes in headerValueList order, then the chapter
     * rows. getItemCount is its size.
     */
    val viewTypeList = mutableListOf<ViewType>()
    /**
     * Ordered header types. Methods insert and remove values here and mirror the same change in
     * viewTypeList, so that an index here is also an adapter position.
     */
    val headerValueList: MutableList<Int> = mutableListOf(
        ViewTypeValue.KEYWORDS.value,
        ViewTypeValue.CONTENT_WARNING.value,
        ViewTypeValue.HEADER.value,
        ViewTypeValue.LATEST.value,
        ViewTypeValue.RATING_REVIEW.value,
        ViewTypeValue.PROMOTION_EBOOK.value,
        ViewTypeValue.CHAPTER_HEADER.value
    )
    /**
     * Chapters in display order. The chapter at index i is the row at adapter position
     * headerValueList.size + i.
     */
    private var listChapterModel = listOf<ChapterModel>()
    var mEbookList: List<EbookInStoryInfo>? = null
    var mPintoList: List<PintoNodeEbookDetail> = ArrayList()
    var pintoTotalItems = 0
    var mListener: OnStoryDetailAdapterListener? = null
    private var mPayWallInfo: PaywallInfo? = null
    /**
     * Decides how getDisplayedIndex numbers the chapter rows. setChapterData replaces it.
     */
    private var mSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest(50)
    private var mChapterFilter: String = ""
    /**
     * Reading access keyed by chapter id. A chapter row looks up its own id at bind time.
     */
    private val hashPermissions = hashMapOf<String, ReadingAccessInfo>()
    /**
     * Expanded state of the content warning row. Keeping it here lets a rebind after recycling
     * restore it.
     */
    private var isShowContentWarning = false
    /**
     * Passed to each chapter row as isReadingProtected. It turns true once permissions arrive.
     */
    private var isLoaded: Boolean = false
    private var shouldShowIcon: Boolean = true
    private var isEnableDeleteMode: Boolean = false
    var mBookmarkInfo: StoryBookmarkModel? = null
    var isShowHeaderChapter: Boolean = true
        private set
    /**
     * Total chapter count, which may exceed listChapterModel.size when only part of the list is
     * loaded. The Latest numbering uses it.
     */
    private var actualChapterCount = 0
    private var mListReadInfo: ListReadedInfo? = null
    private var enableIconDownload = false

    /**
     * Builds only the header rows from the initial model. Chapter rows appear after setChapterData
     * or setStoryDetailModel.
     */
    init {
        viewTypeList.addAll(mapHeaderList())
        viewTypeList[0].viewType
        notifyDataSetChanged()
    }

    fun setEnableIconDownload(enableIconDownload: Boolean) {
        this.enableIconDownload = enableIconDownload
    }

    fun setOnStoryDetailAdapterListener(listener: OnStoryDetailAdapterListener) {
        mListener = listener
    }

    /**
     * Triggers a full rebind so the descending numbers under SortMode.Latest are recomputed from
     * the new count.
     */
    fun setActualChapterCount(actualChapterCount: Int) {
        this.actualChapterCount = actualChapterCount
        notifyDataSetChanged()
    }

    /**
     * Mutates headerValueList before mapping it, so each call can add or drop rows based on the
     * current storyDetailModel. Types without a case become ViewType.Undefine. The chapter header
     * item takes mPayWallInfo, so a rebuild keeps any paywall set earlier. Because
     * addContentWarning runs before addKeywords, a content warning whose KEYWORDS slot is missing
     * is not re-added on the same call. Example: with neither value present, this call adds only
     * KEYWORDS at 0; the next call then puts CONTENT_WARNING at index 1.
     */
    fun mapHeaderList(): List<ViewType> {
        addContentWarning()
        addKeywords()
        checkEbookClosePurchased()
        return headerValueList.map {
            when (it) {
                ViewTypeValue.HEADER.value -> {
                    ViewType.Header(storyDetailModel = storyDetailModel)
                }

                ViewTypeValue.KEYWORDS.value -> {
                    ViewType.KeyWords(keywords = storyDetailModel?.tagList ?: arrayListOf())
                }

                ViewTypeValue.PROMOTION_EBOOK.value -> {
                    ViewType.PromotionEbook(ebookPromotionList = mEbookList, ebookPinto = mPintoList)
                }

                ViewTypeValue.ADS_APPODEAL.value -> {
                    ViewType.AdsAppodeal()

                }

                ViewTypeValue.CHAPTER_HEADER.value -> {
                    ViewType.ChapterHeader(
                        chapterCount = storyDetailModel?.numChapter ?: 0,
                        paywallInfo = mPayWallInfo
                    )
                }

                ViewTypeValue.CONTENT_WARNING.value -> {
                    ViewType.ContentWarning(
                        contentWarning = storyDetailModel?.contentWarning
                    )
                }

                ViewTypeValue.LATEST.value -> {
                    ViewType.LatestTime(updateTime = storyDetailModel?.update)
                }

                ViewTypeValue.RATING_REVIEW.value -> {
                    ViewType.RatingReview(
                        storyDetailModel = storyDetailModel?.ratingModel,
                    )
                }

                else -> ViewType.Undefine
            }
        }
    }

    /**
     * Adds the content warning right after KEYWORDS, and only when warnings exist and the row is
     * absent. Without a KEYWORDS entry nothing is added.
     */
    fun addContentWarning() {
        if (storyDetailModel?.contentWarning.isNullOrEmpty()) return
        val value = ViewTypeValue.CONTENT_WARNING
        if (headerValueList.contains(value.value)) return
        val index = headerValueList.indexOf(ViewTypeValue.KEYWORDS.value)
        if (index != -1) headerValueList.add(index + 1, value.value)
    }

    /**
     * Puts KEYWORDS at index 0 when the story has tags and the row is missing, so keywords always
     * lead the header rows.
     */
    fun addKeywords() {
        if (storyDetailModel?.tagList.isNullOrEmpty()) return
        val value = ViewTypeValue.KEYWORDS
        if (headerValueList.contains(value.value)) return
        headerValueList.add(0, value.value)
    }

    /**
     * Drops the ebook promotion header when isClosingPurchase is true; false or null leaves the
     * list unchanged.
     */
    fun checkEbookClosePurchased() {
        if (storyDetailModel?.isClosingPurchase != true) return
        val value = ViewTypeValue.PROMOTION_EBOOK
        val index = headerValueList.indexOf(value.value)
        if (index == -1) return
        headerValueList.remove(value.value)
    }

    /**
     * Maps a view type value to a new holder. Position -1 yields -1 from getItemViewType and gets
     * an empty NullViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflator = LayoutInflater.from(parent.context)
        return when {
            viewType == -1 -> {
                NullViewHolder(View(parent.context))
            }

            viewType == ViewTypeValue.HEADER.value -> {
                return StoryDetailHeaderViewHolder(
                    VhDetailStoryHeaderV2Binding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.KEYWORDS.value -> {
                return StoryDetailKeywordViewHolder(
                    VhStorydetailKeywordsListBinding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.PROMOTION_EBOOK.value -> {
                return StoryDetailPromotionEbookViewHolder(
                    VhDetailStoryPromotionEbookBinding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.ADS_APPODEAL.value -> {
                return ObSpViewHolder(
                    layoutInflator.inflate(
                        R.layout.vh_detail_story_ads_interface,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.WRITERS_NOVEL.value -> {
                return StoryDetailWritersNovelViewHolder(
                    VhStoryDetailWritersNovelBinding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.CHAPTER_HEADER.value -> {
                return StoryDetailChapterV3HeaderViewHolder(
                    LayoutStoryDetailChapterHeaderWithtunmaoBinding.inflate(
                        layoutInflator,
                        parent, false
                    )
                )
            }

            // The countdown callback receives the adapter position. It swaps that row for a normal
            // Chapter built from listChapterModel[position - headerValueList.size] and notifies.
            // Since the view type changes, RecyclerView creates a chapter list holder for it.
            // Example: with 7 header rows, position 9 becomes listChapterModel[2].
            viewType == ViewTypeValue.CHAPTER_COMING_SOON.value -> {
                return StoryDetailChapterComingSoonViewHolder(
                    binding = VhDetailStoryChapterComingSoonBinding.inflate(
                        layoutInflator,
                        parent,
                        false
                    ),
                    onCountdownTimeUp = {
                        viewTypeList[it] = ViewType.Chapter(chapterModel = listChapterModel[it - headerValueList.size])
                        notifyItemChanged(it)
                    }
                )
            }

            viewType == ViewTypeValue.CONTENT_WARNING.value -> {
                return StoryDetailContentWarningViewHolder(
                    LayoutContentWarningBinding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.LATEST.value -> {
                return StoryDetailUpdateTimeViewHolder(
                    StoryDetailUpdateTimeItemBinding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                )
            }

            viewType == ViewTypeValue.RATING_REVIEW.value -> {
                return RatingReviewViewHolder(
                    LayoutRatingReviewBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Fallback for CHAPTER_LIST and for any value not matched above.
                return StoryDetailChapterListV2ViewHolder(
                    VhDetailStoryChapterListV2Binding.inflate(
                        layoutInflator,
                        parent,
                        false
                    )
                ).apply {
                    // The download icon flag is copied only when the holder is created. A later
                    // setEnableIconDownload reaches only holders created after it.
                    isEnableDownloadIcon = enableIconDownload
                }
            }
        }
    }

    /**
     * Dispatches on the same view type used in onCreateViewHolder, so each cast matches the holder
     * built for that type. Types without a branch, such as Undefine, are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when {
            type == ViewTypeValue.HEADER.value -> {
                (holder as StoryDetailHeaderViewHolder).bind(storyDetailModel, mListener)
            }

            type == ViewTypeValue.KEYWORDS.value -> {
                (holder as StoryDetailKeywordViewHolder).bind(
                    storyDetailModel?.tagList ?: arrayListOf()
                )
            }

            type == ViewTypeValue.PROMOTION_EBOOK.value -> {
                (holder as StoryDetailPromotionEbookViewHolder).bind(
                    mListener,
                    mEbookList,
                    storyDetailModel,
                    mPintoList,
                    pintoTotalItems
                )
            }

            type == ViewTypeValue.ADS_APPODEAL.value -> {
                if (holder is ObSpViewHolder) {
                    holder.bind(fm)
                }
            }

            type == ViewTypeValue.WRITERS_NOVEL.value -> {
                (holder as StoryDetailWritersNovelViewHolder).bind()
            }

            // Blank warning strings are dropped before display. The callback only flips the stored
            // flag so the state survives rebinding.
            type == ViewTypeValue.CONTENT_WARNING.value -> {
                (holder as StoryDetailContentWarningViewHolder).bind(
                    contentWarningList = storyDetailModel?.contentWarning?.filter { it.isNotEmpty() }
                        ?: emptyList(),
                    isShow = isShowContentWarning,
                    callback = {
                        isShowContentWarning = !isShowContentWarning
                    }
                )
            }

            // Count and paywall come from the stored ChapterHeader item, not from
            // storyDetailModel. This is why setPromotionTunBuyAll replaces that item.
            type == ViewTypeValue.CHAPTER_HEADER.value -> {
                (holder as StoryDetailChapterV3HeaderViewHolder).bind(
                    totalCount = (getItem(position) as ViewType.ChapterHeader).chapterCount,
                    filter = mChapterFilter,
                    listener = mListener,
                    info = (getItem(position) as ViewType.ChapterHeader).paywallInfo,
                    model = storyDetailModel,
                    showHeader = isShowHeaderChapter
                )
            }

            // The chapter index is position - headerValueList.size. If no chapter exists there,
            // the row is left as it was. Read state is looked up by story id and chapter id,
            // access by chapter id, and the bookmark's chapterId is passed along for the row to
            // compare.
            type == ViewTypeValue.CHAPTER_LIST.value -> {
                val chapterModel =
                    listChapterModel.getOrNull(position - headerValueList.size) ?: return
                (holder as StoryDetailChapterListV2ViewHolder).setData(
                    storyId = storyDetailModel?.id ?: "",
                    chapter = getItem(position) as ViewType.Chapter,
                    isEdit = isEnableDeleteMode,
                    number = getDisplayedIndex(position),
                    isReadingProtected = isLoaded,
                    readedInfo = mListReadInfo?.get(
                        storyDetailModel?.id ?: "",
                        (getItem(position) as ViewType.Chapter).chapterModel.id ?: "",
                    ),
                    readingAccess = hashPermissions[chapterModel.id],
                    fontsizes = mBookmarkInfo?.chapterId,
                    listener = mListener
                )
            }

            type == ViewTypeValue.LATEST.value -> {
                (holder as StoryDetailUpdateTimeViewHolder).bind(storyDetailModel?.update)
            }

            type == ViewTypeValue.RATING_REVIEW.value -> {
                (holder as RatingReviewViewHolder).bind(
                    model = storyDetailModel?.ratingModel,
                    total = storyDetailModel?.reviewCount ?: 0,
                    showNewReview = mBookmarkInfo != null,
                    listener = mListener
                )
            }

            // Coming-soon rows show the same display number as normal rows, so numbering stays
            // continuous across both kinds.
            type == ViewTypeValue.CHAPTER_COMING_SOON.value -> {
                with(holder as StoryDetailChapterComingSoonViewHolder) {
                    with(getItem(position) as ViewType.ChapterComingSoon) {
                        bind(mListener, chapterModel, getDisplayedIndex(position))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    /**
     * Ad holders are rebound with the FragmentManager on every bind, including payload-only
     * updates. Every other holder goes through super, which falls back to the two-argument
     * onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is ObSpViewHolder) {
            holder.bind(fm)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * -1 (NO_POSITION) is passed through unchanged so onCreateViewHolder can build a
     * NullViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == -1) {
            position
        } else {
            getItem(position).viewType
        }
    }

    /**
     * A negative position gives Undefine. Positions at or past viewTypeList.size are not guarded.
     */
    fun getItem(position: Int): ViewType {
        return if (position < 0) ViewType.Undefine else viewTypeList[position]
    }

    /**
     * Turns an adapter position into the chapter number shown. With 7 header rows: First maps
     * position 7 to 1. Group with start 100 maps position 7 to 101. Latest counts down from
     * maxSize.
     */
    fun getDisplayedIndex(position: Int): Int {
        with(mSortMode) {
            return when (this) {
                is ListChaptersModel.SortMode.First -> {
                    (position - headerValueList.size) + 1
                }

                is ListChaptersModel.SortMode.Group -> {
                    ((position - headerValueList.size) + start) + 1
                }

                is ListChaptersModel.SortMode.Latest -> {
                    // Uses actualChapterCount when length is set and the loaded list is shorter.
                    // Example: 50 loaded of 120 gives maxSize 120, so position 7 shows 120 and
                    // position 8 shows 119.
                    val maxSize =
                        if ((length != null) && (actualChapterCount != listChapterModel.size)) {
                            actualChapterCount
                        } else {
                            // the chapter count is the same chapter in storyDetail.
                            listChapterModel.size
                        }
                    maxSize - (position - headerValueList.size)
                }
            }
        }
    }

    /**
     * With chapters in the model, this hands off to setChapterData, which rebuilds every row and
     * returns. Otherwise only a full rebind runs, and viewTypeList keeps its old items, so the
     * ChapterHeader item keeps its earlier count.
     */
    fun setStoryDetailModel(
        storyDetailModel: StoryDetailModel?,
        currentMode: ListChaptersModel.SortMode
    ) {
        this.storyDetailModel = storyDetailModel
        storyDetailModel?.let {
            it.listChaptersModel?.let { listChapters ->
                setChapterData(listChapters.items, currentMode)
                return
            }
        }
        notifyDataSetChanged()
    }

    /**
     * shouldShowIcon is stored, but no code shown here reads it. The refresh starts at the last
     * header row and covers as many rows as there are chapters.
     */
    fun setIsChapterPurchaseLoaded(isLoaded: Boolean, shouldShowIcon: Boolean = true) {
        this.isLoaded = isLoaded
        this.shouldShowIcon = shouldShowIcon
        notifyItemRangeChanged(
            headerValueList.size - 1,
            itemCount - headerValueList.size,
        )
    }

    /**
     * listChapterModel must be set before submitChapterList, which reads it. notifyDataSetChanged
     * only schedules a rebind, so mSortMode set afterwards is already in place when rows are bound
     * on the next layout pass.
     */
    fun setChapterData(list: List<ChapterModel>, mode: ListChaptersModel.SortMode) {
        listChapterModel = list
        submitChapterList()
        mSortMode = mode
    }

    /**
     * Rebuilds every row from scratch. The headers are remapped, which also reapplies the add and
     * remove rules, and then the chapters are inserted.
     */
    fun submitChapterList() {
        viewTypeList.clear()
        viewTypeList.addAll(mapHeaderList())
        val chapterList =
            listChapterModel.map {
                // A chapter whose scheduled publish date is still in the future, compared in UTC,
                // becomes a ComingSoon row. This is decided once per submit; afterwards only the
                // countdown callback turns such a row into a normal chapter.
                val schedulePublishDate =
                    DateTimeUtils.getDateTime(it.chapterSchedulePublish?.schedulePublishDate)
                if (schedulePublishDate != null && schedulePublishDate.isAfter(
                        OffsetDateTime.now(
                            ZoneOffset.UTC
                        )
                    )
                ) {
                    ViewType.ChapterComingSoon(chapterModel = it)
                } else {
                    ViewType.Chapter(chapterModel = it)
                }
            }
        // Chapters go directly after the chapter header. If CHAPTER_HEADER is absent, indexOf
        // returns -1, so they are inserted at position 0, ahead of every header row.
        viewTypeList.addAll(getChapterHeaderPosition() + 1, chapterList)
        notifyDataSetChanged()
    }

    fun getChapterHeaderPosition() =
        headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)

    /**
     * Shows the promotion row while either the ebook list or a later Pinto list is non-empty, and
     * removes it when an empty list arrives. Inserting and removing the same index in both lists
     * keeps them aligned.
     */
    fun setPromotionEbook(ebookList: List<EbookInStoryInfo>) {
        val value = ViewTypeValue.PROMOTION_EBOOK
        val index = headerValueList.indexOf(value.value)
        mEbookList = ebookList
        if (ebookList.isNotEmpty()) {
            if (index == -1) {
                // Goes after LATEST, or at position 0 when LATEST is missing. Example: [KEYWORDS,
                // CONTENT_WARNING, HEADER, LATEST, RATING_REVIEW, CHAPTER_HEADER] puts it at 4,
                // before RATING_REVIEW.
                val position = headerValueList.indexOf(ViewTypeValue.LATEST.value) + 1
                headerValueList.add(
                    position, value.value
                )
                viewTypeList.add(position, ViewType.PromotionEbook(ebookPromotionList = mEbookList, ebookPinto = mPintoList))
                notifyItemInserted(position)
            }
        } else {
            // If the row already exists, a non-empty list does not rebind it. The holder picks up
            // mEbookList at its next bind.
            if (index != -1) {
                headerValueList.remove(value.value)
                viewTypeList.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Same insert and remove rules as setPromotionEbook, so both setters share the one promotion
     * row. An empty Pinto list removes the row even when ebooks are still set.
     */
    fun setPinto(pintoList: List<PintoNodeEbookDetail>, pintoTotalItems: Int) {
        val value = ViewTypeValue.PROMOTION_EBOOK
        val index = headerValueList.indexOf(value.value)
        mPintoList = pintoList
        this.pintoTotalItems = pintoTotalItems
        if (pintoList.isNotEmpty()) {
            if (index == -1) {
                val position = headerValueList.indexOf(ViewTypeValue.LATEST.value) + 1
                headerValueList.add(
                    position, value.value
                )
                viewTypeList.add(position, ViewType.PromotionEbook(ebookPromotionList = mEbookList, ebookPinto = mPintoList))
                notifyItemInserted(position)
            }
        } else {
            if (index != -1) {
                headerValueList.remove(value.value)
                viewTypeList.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * The map is replaced wholesale. Marking purchases loaded sends a ranged change first, and
     * then a full rebind follows.
     */
    fun setChapterPermissions(hashMap: Map<String, ReadingAccessInfo>) {
        hashPermissions.clear()
        hashPermissions.putAll(hashMap)
        setIsChapterPurchaseLoaded(true)
        notifyDataSetChanged()
    }

    /**
     * Replaces the ChapterHeader item with a copy carrying the new paywall, because binding reads
     * the paywall from the item. It is also stored in mPayWallInfo so that later header rebuilds
     * keep it.
     */
    fun setPromotionTunBuyAll(mPayWallInfo: PaywallInfo?) {
        this.mPayWallInfo = mPayWallInfo
        getChapterHeaderPosition().takeIf {
            it != -1
        }?.also {
            (viewTypeList[it] as? ViewType.ChapterHeader)?.let { header ->
                with(header) {
                    viewTypeList[it] = copy(
                        paywallInfo = mPayWallInfo
                    )
                }
            }
            notifyItemChanged(it)
        }
    }

    fun removePromotionTunBuyAll() {
    }

    /**
     * takeIf returns null when the header is missing, and the elvis return then skips the notify.
     */
    fun updateChapterFilter(filter: String) {
        mChapterFilter = filter
        getChapterHeaderPosition().takeIf { it != -1 }.also {
            notifyItemChanged(it ?: return)
        }
    }

    /**
     * VIP users lose the ad row. Other users get one only when showAppodeal is true and no ad row
     * exists yet.
     */
    fun setVip(isVip: Boolean, showAppodeal: Boolean) {
        if (isVip) {
            removeAppodeal()
        } else {
            if (showAppodeal) {
                val value = ViewTypeValue.ADS_APPODEAL
                if (!headerValueList.contains(value.value)) {
                    // Inserted after INFORMATION. When INFORMATION is absent, indexOf gives -1, so
                    // the ad lands at position 0.
                    val index = headerValueList.indexOf(ViewTypeValue.INFORMATION.value) + 1
                    headerValueList.add(
                        index, value.value
                    )
                    viewTypeList.add(index, ViewType.AdsAppodeal())
                    notifyItemInserted(index)
                }
            }
        }
    }

    /**
     * Relies on header indexes matching adapter positions to remove the same row from both lists.
     */
    fun removeAppodeal() {
        val value = ViewTypeValue.ADS_APPODEAL
        if (headerValueList.contains(value.value)) {
            val index = headerValueList.indexOf(value.value)
            headerValueList.removeAt(
                index
            )
            viewTypeList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Rebinds exactly the chapter rows, from position headerValueList.size onward, so each row
     * reads the new edit flag.
     */
    fun enableEditMode(isEnableDeleteMode: Boolean) {
        this.isEnableDeleteMode = isEnableDeleteMode
        notifyItemRangeChanged(
            headerValueList.size,
            itemCount - headerValueList.size,
        )
    }

    /**
     * A full rebind is needed because the bookmark affects both the chapter rows and the rating
     * row's new-review flag.
     */
    fun setBookmarkChapter(mBookmarkInfo: StoryBookmarkModel?) {
        this.mBookmarkInfo = mBookmarkInfo
        notifyDataSetChanged()
    }

    /**
     * Stores the per-chapter read info and rebinds from the last header row to the end of the
     * list.
     */
    fun setListRead(listReadInfo: ListReadedInfo) {
        mListReadInfo = listReadInfo
        // Through the last chapter row, so the oldest chapter shows as read too.
        notifyItemRangeChanged(
            headerValueList.size - 1,
            itemCount - headerValueList.size + 1,
        )
    }

    /**
     * Only edits headerValueList, without touching viewTypeList or notifying, so the change shows
     * at the next submitChapterList. At that point mapHeaderList may re-add keywords or the
     * warning if the stored storyDetailModel still has them.
     */
    fun bindSection(model: StoryDetailModel?) {
        if (model != null) {
            if (model.segments.isNullOrEmpty()) headerValueList.remove(ViewTypeValue.HEADER.value)
            if (model.update.isNullOrEmpty()) headerValueList.remove(ViewTypeValue.LATEST.value)
            if (model.numChapter.isNullOrZero()) headerValueList.remove(ViewTypeValue.CHAPTER_HEADER.value)
            if (model.tagList.isNullOrEmpty()) headerValueList.remove(ViewTypeValue.KEYWORDS.value)
            if (model.contentWarning.isNullOrEmpty()) {
                headerValueList.remove(ViewTypeValue.CONTENT_WARNING.value)
            }
        } else {
            // A null model removes every header type. Rebuilt lists then contain only what
            // mapHeaderList adds back.
            headerValueList.clear()
        }
    }

    /**
     * The flag is read when the chapter header binds, so only that row needs a refresh.
     */
    fun eventChapterHeader(isShowHeaderChapter: Boolean) {
        this.isShowHeaderChapter = isShowHeaderChapter
        getChapterHeaderPosition().takeIf {
            it != -1
        }?.also {
            notifyItemChanged(it)
        }
    }

    /**
     * Returns the access info stored for a chapter id by setChapterPermissions, or null when none
     * was stored.
     */
    fun getReadingPermission(key: String?): ReadingAccessInfo? {
        return hashPermissions[key]
    }

    /**
     * The header index doubles as the adapter position, so the rating row rebinds and reads the
     * current ratingModel and reviewCount.
     */
    fun updateReview() {
        val index = headerValueList.indexOf(ViewTypeValue.RATING_REVIEW.value)
        if(index != -1){
            notifyItemChanged(index)
        }

    }
}
