/*
 * Builds the RecyclerView rows for a comic's detail screen: a run of header sections such as
 * keywords, content warning, header, update time, rating and chapter header, followed by one row
 * per chapter. headerValueList holds the ordered integer codes of the header sections, and
 * viewTypeList holds the row models, with its first headerValueList.size entries matching those
 * codes and the chapter rows after them. Chapter rows find their chapter by subtracting
 * headerValueList.size from the adapter position, so the two lists must stay in step. Setters
 * store new data and then either rebuild viewTypeList through submitChapterList or patch one row
 * and notify. onCreateViewHolder and onBindViewHolder dispatch on each row's ViewTypeValue code.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.LayoutContentWarningBinding
import com.melnevex.tunwalai.android.databinding.LayoutRatingReviewBinding
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding
import com.melnevex.tunwalai.android.databinding.VhDetailComicChapterListBinding
import com.melnevex.tunwalai.android.databinding.VhDetailPintoEbookBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterComingSoonBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryHeaderV2Binding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailWritersNovelBinding
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.RatingReviewViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailChapterV3HeaderViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailContentWarningViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailKeywordViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailUpdateTimeViewHolder
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.split.ads.ObSpViewHolder
import com.melnevex.tunwalai.android.view_holder.ComicDetailChapterListViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.PintoEbookViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailChapterComingSoonViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailWritersNovelViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

class ComicDetailAdapter(
  private var storyDetailModel: StoryDetailModel?,
  private var fm: FragmentManager
) : RecyclerView.Adapter<ViewHolder>() {

  /**
   * Row models in adapter order: header models from mapHeaderList first, then Chapter or
   * ChapterComingSoon models; getItemCount is its size.
   */
  val viewTypeList = mutableListOf<ViewType>()
  private var isEnableDeleteMode = false
  private var isLoaded = false
  private var isShowContentWarning = false
  private var mBookmarkInfo: StoryBookmarkModel? = null
  private var mListReadInfo: ListReadedInfo? = null
  private var mListener: OnStoryDetailAdapterListener? = null
  private var mPayWallInfo: PaywallInfo? = null
  private var pintoTotalItems = 0
  /**
   * Ordered codes of the header sections currently shown. Its size is the offset of the first
   * chapter row, used by getDisplayedIndex, the chapter binding and the range refreshes.
   */
  val headerValueList = mutableListOf(
    ViewTypeValue.KEYWORDS.value,
    ViewTypeValue.CONTENT_WARNING.value,
    ViewTypeValue.HEADER.value,
    ViewTypeValue.LATEST.value,
    ViewTypeValue.RATING_REVIEW.value,
    ViewTypeValue.PROMOTION_EBOOK.value,
    ViewTypeValue.CHAPTER_HEADER.value,
  )
  private var listChapterModel: List<ChapterModel> = emptyList()
  /**
   * Starts as Latest with length 50, so numbering counts down from the total until setChapterData
   * supplies a mode.
   */
  private var mSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest(50)
  private var mChapterFilter: String = ""
  /**
   * Reading access per chapter, keyed by chapter id. It is filled only by setChapterPermissions.
   */
  private val hashPermissions: HashMap<String, ReadingAccessInfo> = hashMapOf()
  private var shouldShowIcon = true
  private var enableIconDownload = false
  var isShowHeaderChapter = true
    private set
  /**
   * Total chapter count from outside. In Latest mode it seeds descending numbering when it differs
   * from the number of loaded chapters.
   */
  internal var actualChapterCount = 0
  private var mPintoList: List<PintoNodeEbookDetail> = mutableListOf()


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

  fun setActualChapterCount(actualChapterCount: Int) {
    this.actualChapterCount = actualChapterCount
    notifyDataSetChanged()
  }

  /**
   * Turns each header code into its row model, in headerValueList order. The three calls first
   * adjust that list from storyDetailModel. Any code without a branch here, for example
   * WRITERS_NOVEL, becomes ViewType.Undefine.
   */
  fun mapHeaderList(): List<ViewType> {
    addContentWarning()
    addKeywords()
    checkEbookClosePurchased()
    return headerValueList.map { value: Int ->
      when {
        value == ViewTypeValue.HEADER.value -> {
          ViewType.Header(storyDetailModel = storyDetailModel)
        }

        value == ViewTypeValue.KEYWORDS.value -> {
          ViewType.KeyWords(keywords = storyDetailModel?.tagList ?: arrayListOf())
        }

        value == ViewTypeValue.PROMOTION_EBOOK.value -> {
          ViewType.OnlyPinto(ebookPinto = mPintoList)
        }

        value == ViewTypeValue.ADS_APPODEAL.value -> {
          ViewType.AdsAppodeal()
        }

        value == ViewTypeValue.CHAPTER_HEADER.value -> {
          // Carries mPayWallInfo so a rebuild keeps the paywall set by setPromotionTunBuyAll.
          ViewType.ChapterHeader(
            chapterCount = storyDetailModel?.numChapter ?: 0,
            paywallInfo = mPayWallInfo
          )
        }

        value == ViewTypeValue.CONTENT_WARNING.value -> {
          ViewType.ContentWarning(contentWarning = storyDetailModel?.contentWarning)
        }

        value == ViewTypeValue.LATEST.value -> {
          ViewType.LatestTime(updateTime = storyDetailModel?.update)
        }

        value == ViewTypeValue.RATING_REVIEW.value -> {
          ViewType.RatingReview(storyDetailModel = storyDetailModel?.ratingModel)
        }

        else -> {
          ViewType.Undefine
        }
      }
    }
  }

  /**
   * The default headerValueList already holds CONTENT_WARNING, so this only inserts once
   * bindSection or another removal has dropped it. It places the code right after KEYWORDS and
   * does nothing when KEYWORDS is absent.
   */
  fun addContentWarning() {
    if (!storyDetailModel?.contentWarning.isNullOrEmpty()) {
      val value = ViewTypeValue.CONTENT_WARNING
      if (headerValueList.contains(value.value)) {
        return
      }

      val index = headerValueList.indexOf(ViewTypeValue.KEYWORDS.value)
      if (index != -1) {
        headerValueList.add(index + 1, value.value)
      }
    }
  }

  /**
   * Puts KEYWORDS back at the front when the story has tags and the code is missing. As with
   * content warnings, the code is present by default.
   */
  fun addKeywords() {
    if (!storyDetailModel?.tagList.isNullOrEmpty()) {
      val value = ViewTypeValue.KEYWORDS
      if (headerValueList.contains(value.value)) {
        return
      }

      headerValueList.add(0, value.value)
    }
  }

  /**
   * Drops the ebook promotion section when the story is closing purchases. The early return covers
   * a list that no longer has the code.
   */
  fun checkEbookClosePurchased() {
    if (storyDetailModel?.isClosingPurchase == true) {
      val value = ViewTypeValue.PROMOTION_EBOOK
      val index = headerValueList.indexOf(value.value)
      if (index == -1) {
        return
      }

      headerValueList.remove(value.value)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when {
      // A view type of -1 comes from getItemViewType(-1) and gets an empty View with nothing to
      // bind.
      viewType == -1 -> {
        val view = View(parent.context)
        NullViewHolder(itemView = view)
      }

      viewType == ViewTypeValue.HEADER.value -> {
        StoryDetailHeaderViewHolder(
          binding = VhDetailStoryHeaderV2Binding.inflate(
            inflater,
            parent,
            false
          )
        )
      }

      viewType == ViewTypeValue.KEYWORDS.value -> {
        StoryDetailKeywordViewHolder(
          binding = VhStorydetailKeywordsListBinding.inflate(
            inflater,
            parent,
            false
          )
        )
      }

      viewType == ViewTypeValue.PROMOTION_EBOOK.value -> {
        PintoEbookViewHolder(
          binding = VhDetailPintoEbookBinding.inflate(
            parent.context.inflater,
            parent,
            false
          )
        )
      }

      viewType == ViewTypeValue.ADS_APPODEAL.value -> {
        ObSpViewHolder(
          view = inflater.inflate(R.layout.vh_detail_story_ads_interface, parent, false)
        )
      }

      viewType == ViewTypeValue.WRITERS_NOVEL.value -> {
        StoryDetailWritersNovelViewHolder(
          binding = VhStoryDetailWritersNovelBinding.inflate(inflater, parent, false)
        )
      }

      viewType == ViewTypeValue.CHAPTER_HEADER.value -> {
        StoryDetailChapterV3HeaderViewHolder(
          binding = LayoutStoryDetailChapterHeaderWithtunmaoBinding.inflate(inflater, parent, false)
        )
      }

      // The callback gets an adapter position, swaps that row for a plain Chapter model of the
      // same chapter, and then rebinds that row. It looks the chapter up at position minus the
      // header count, so it relies on the headers and chapters being in step.
      viewType == ViewTypeValue.CHAPTER_COMING_SOON.value -> {
        StoryDetailChapterComingSoonViewHolder(
          VhDetailStoryChapterComingSoonBinding.inflate(
            inflater,
            parent,
            false
          )
        ) { position ->
          viewTypeList[position] =
            ViewType.Chapter(chapterModel = listChapterModel[position - headerValueList.size])
          notifyItemChanged(position)
        }
      }

      viewType == ViewTypeValue.CONTENT_WARNING.value -> {
        StoryDetailContentWarningViewHolder(
          binding = LayoutContentWarningBinding.inflate(inflater, parent, false)
        )
      }

      viewType == ViewTypeValue.LATEST.value -> {
        StoryDetailUpdateTimeViewHolder(
          binding = StoryDetailUpdateTimeItemBinding.inflate(inflater, parent, false)
        )
      }

      viewType == ViewTypeValue.RATING_REVIEW.value -> {
        RatingReviewViewHolder(
          binding = LayoutRatingReviewBinding.inflate(parent.context.inflater, parent, false)
        )
      }

      else -> {
        // Any code not matched above, including the chapter list rows, gets the chapter list
        // holder with its download icon turned off.
        ComicDetailChapterListViewHolder(
          binding = VhDetailComicChapterListBinding.inflate(
            parent.context.inflater,
            parent,
            false
          )
        ).apply {
          isEnableDownloadIcon = false
        }
      }
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val viewType: Int = getItemViewType(position)
    when {
      viewType == ViewTypeValue.HEADER.value -> {
        (holder as StoryDetailHeaderViewHolder).let {
          it.bind(model = storyDetailModel, listener = mListener)
        }
      }

      viewType == ViewTypeValue.KEYWORDS.value -> {
        (holder as StoryDetailKeywordViewHolder).let {
          it.bind(storyDetailModel?.tagList ?: arrayListOf())
        }
      }

      viewType == ViewTypeValue.PROMOTION_EBOOK.value -> {
        (holder as PintoEbookViewHolder).let {
          it.bind(
            listener = mListener,
            model = storyDetailModel,
            pintoEditions = mPintoList,
            count = pintoTotalItems
          )
        }
      }

      viewType == ViewTypeValue.ADS_APPODEAL.value -> {
        if (holder is ObSpViewHolder) {
          holder.bind(fm = fm)
        }
      }

      viewType == ViewTypeValue.WRITERS_NOVEL.value -> {
        (holder as StoryDetailWritersNovelViewHolder).bind()
      }

      viewType == ViewTypeValue.CONTENT_WARNING.value -> {
        (holder as StoryDetailContentWarningViewHolder).bind(
          contentWarningList = storyDetailModel?.contentWarning?.filter { it.isNotEmpty() }
            ?: listOf(),
          isShow = isShowContentWarning
        ) {
          // Only flips the flag and does not notify. The new value is passed as isShow the next
          // time this row is bound.
          isShowContentWarning = !isShowContentWarning
        }
      }

      viewType == ViewTypeValue.CHAPTER_HEADER.value -> {
        (holder as StoryDetailChapterV3HeaderViewHolder).bind(
          totalCount = (getItem(position) as ViewType.ChapterHeader).chapterCount,
          filter = mChapterFilter,
          listener = mListener,
          info = (getItem(position) as ViewType.ChapterHeader).paywallInfo,
          model = storyDetailModel,
          showHeader = isShowHeaderChapter
        )
      }

      viewType == ViewTypeValue.CHAPTER_LIST.value -> {
        (holder as ComicDetailChapterListViewHolder).let {
          // The chapter index is the position minus the header count. If it is out of range, the
          // row stays unbound rather than throwing.
          val item = listChapterModel.getOrNull(position - headerValueList.size) ?: return
          val chapterViewModel = (getItem(position) as ViewType.Chapter)
          val storyId = storyDetailModel?.id ?: ""
          it.setData(
            storyId = storyId,
            chapter = chapterViewModel,
            isEditing = isEnableDeleteMode,
            chapterNumber = getDisplayedIndex(position),
            showPrice = isLoaded,
            readInfo = mListReadInfo?. get(
              storyId,
              chapterViewModel.chapterModel.id ?: ""
            ),
            accessReadInfo = hashPermissions[item.id],
            bookmarkId = mBookmarkInfo?.chapterId,
            listener = mListener,
          )
        }
      }

      viewType == ViewTypeValue.LATEST.value -> {
        (holder as StoryDetailUpdateTimeViewHolder).let {
          it.bind(updateTime = storyDetailModel?.update)
        }
      }

      viewType == ViewTypeValue.RATING_REVIEW.value -> {
        (holder as RatingReviewViewHolder).bind(
          model = storyDetailModel?.ratingModel,
          total = storyDetailModel?.reviewCount ?: 0,
          showNewReview = (mBookmarkInfo != null),
          listener = mListener
        )
      }

      viewType == ViewTypeValue.CHAPTER_COMING_SOON.value -> {
        (holder as StoryDetailChapterComingSoonViewHolder).bind(
          listener = mListener,
          chapterModel = (getItem(position) as ViewType.ChapterComingSoon).chapterModel,
          number = getDisplayedIndex(position)
        )
      }
    }
  }

  override fun getItemCount(): Int {
    return viewTypeList.size
  }

  /**
   * Ad rows are rebound with the FragmentManager for any payload. All other holders go through the
   * default path, which calls the two-argument onBindViewHolder.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
    when (holder) {
      is ObSpViewHolder -> {
        holder.bind(fm = fm)
      }

      else -> {
        super.onBindViewHolder(holder, position, payloads)
      }
    }

  }

  /**
   * A position of -1 is passed through unchanged so that onCreateViewHolder can map it to
   * NullViewHolder. Every other position reads the code from viewTypeList.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      position == -1 -> {
        position
      }

      else -> {
        getItem(position).viewType
      }
    }
  }

  /**
   * A negative position gives Undefine instead of an index error. A position past the end still
   * throws.
   */
  fun getItem(position: Int): ViewType {
    return when {
      position < 0 -> {
        ViewType.Undefine
      }

      else -> {
        viewTypeList[position]
      }
    }
  }

  /**
   * Gives the chapter number shown for a row. Example with 7 headers: in First mode, position 7
   * shows 1. In Group mode with start 50, position 7 shows 51. In Latest mode with a non-null
   * length, 30 loaded chapters and actualChapterCount 120, position 7 shows 120 and position 8
   * shows 119. If actualChapterCount is also 30, they show 30 and 29.
   */
  fun getDisplayedIndex(position: Int): Int {
    return when (mSortMode) {
      is ListChaptersModel.SortMode.First -> {
        position - headerValueList.size + 1
      }

      is ListChaptersModel.SortMode.Group -> {
        val g = mSortMode as ListChaptersModel.SortMode.Group
        position - headerValueList.size + g.start + 1
      }

      is ListChaptersModel.SortMode.Latest -> {
        val s = mSortMode as ListChaptersModel.SortMode.Latest
        val startIndex = if (s.length != null) {
          if (actualChapterCount != listChapterModel.size) {
            actualChapterCount
          } else {
            listChapterModel.size
          }
        } else {
          listChapterModel.size
        }
        startIndex - (position - headerValueList.size)
      }
    }
  }

  // Chapter Data
  fun setStoryDetailModel(
    storyDetailModel: StoryDetailModel?,
    currentMode: ListChaptersModel.SortMode
  ) {
    // Only stores the model. Headers are rebuilt only when it has a chapter list; otherwise
    // existing rows are simply redrawn.
    this.storyDetailModel = storyDetailModel

    this.storyDetailModel?.listChaptersModel?.let { model ->
      setChapterData(model.items, currentMode)
    } ?: kotlin.run {
      notifyDataSetChanged()
    }
  }

  /**
   * Rebuilds every row from the new list. The sort mode is stored afterwards and is read by
   * getDisplayedIndex at bind time.
   */
  fun setChapterData(list: List<ChapterModel>, mode: ListChaptersModel.SortMode) {
    this.listChapterModel = list
    submitChapterList()
    this.mSortMode = mode
  }

  /**
   * Rebuilds viewTypeList from scratch: header rows from the current headerValueList, then the
   * chapter rows inserted right after the chapter header.
   */
  fun submitChapterList() {
    this.viewTypeList.clear()
    this.viewTypeList.addAll(mapHeaderList())
    val listChapterViewModel = list@listChapterModel.map { model ->
      val dateTime = DateTimeUtils.getDateTime(
        model.chapterSchedulePublish?.schedulePublishDate
      )
      // A chapter scheduled for a time later than the current UTC time becomes a coming-soon row.
      // A null or unparsed date counts as already published.
      if (dateTime != null && dateTime.isAfter(OffsetDateTime.now(ZoneOffset.UTC))) {
        ViewType.ChapterComingSoon(chapterModel = model)
      } else {
        ViewType.Chapter(chapterModel = model)
      }
    }
    this.viewTypeList.addAll(getChapterHeaderPosition() + 1, listChapterViewModel)
    notifyDataSetChanged()
  }

  fun getChapterHeaderPosition(): Int {
    return headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
  }

  /**
   * Stores the ebook list and count first, so later binds and rebuilds use them. A non-empty list
   * adds the section once, right after LATEST; if LATEST is missing, indexOf gives -1 and the
   * section goes to index 0. If the section is already present, only the stored data changes. An
   * empty list removes the section from both lists at the same index.
   */
  fun setPinto(pintoList: List<PintoNodeEbookDetail>, pintoTotalItems: Int) {
    val value = ViewTypeValue.PROMOTION_EBOOK
    val index = headerValueList.indexOf(value.value)
    mPintoList = pintoList
    this.pintoTotalItems = pintoTotalItems
    if (pintoList.isNotEmpty()) {
      if (index == -1) {
        val latestIndex = headerValueList.indexOf(ViewTypeValue.LATEST.value)
        val indexToAdd = latestIndex + 1
        headerValueList.add(indexToAdd, value.value)
        viewTypeList.add(indexToAdd, ViewType.OnlyPinto(ebookPinto = mPintoList))
        notifyItemInserted(indexToAdd)
      }
    } else {
      if (index == -1) {
        return
      }

      headerValueList.remove(value.value)
      viewTypeList.removeAt(index)
      notifyItemRemoved(index)
    }
  }

  /**
   * Replaces all permissions and marks purchase data as loaded, then redraws every row.
   */
  fun setChapterPermissions(permissions: Map<String, ReadingAccessInfo>) {
    hashPermissions.clear()
    hashPermissions.putAll(permissions)
    setIsChapterPurchaseLoaded(true)
    notifyDataSetChanged()
  }

  /**
   * Refreshes the range that starts at the last header row, the chapter header in the default
   * order, and spans as many rows as there are chapters.
   */
  fun setIsChapterPurchaseLoaded(isLoaded: Boolean, shouldShowIcon: Boolean = true) {
    this.isLoaded = isLoaded
    this.shouldShowIcon = shouldShowIcon
    notifyItemRangeChanged(headerValueList.size - 1, itemCount - headerValueList.size)
  }

  /**
   * Stored as well as patched in, so a later mapHeaderList rebuild keeps the same paywall. The row
   * is copied only if it is really a ChapterHeader, but that position is redrawn either way.
   */
  fun setPromotionTunBuyAll(paywallInfo: PaywallInfo?) {
    mPayWallInfo = paywallInfo
    val index = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
    if (index != -1) {
      (viewTypeList[index] as? ViewType.ChapterHeader)?.let { viewType ->
        viewTypeList[index] = viewType.copy(paywallInfo = paywallInfo)
      }
      notifyItemChanged(index)
    }
  }

  fun removePromotionTunBuyAll() {
  }

  /**
   * The filter is read when the chapter header is bound, so only that row is redrawn.
   */
  fun updateChapterFilter(filter: String) {
    mChapterFilter = filter
    val index = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
    if (index != -1) {
      notifyItemChanged(index)
    }
  }

  /**
   * VIP users lose the ad row. Otherwise, an ad row is added once when showAppodeal is true, right
   * after INFORMATION. If INFORMATION is missing, indexOf gives -1 and the ad goes to index 0.
   * Both lists are changed at the same index to keep the chapter offset right.
   */
  fun setVip(isVip: Boolean, showAppodeal: Boolean) {
    if (isVip) {
      removeAppodeal()
    } else {
      if (!showAppodeal) {
        return
      }
      val value = ViewTypeValue.ADS_APPODEAL
      val find = headerValueList.contains(value.value)
      if (find) {
        return
      }
      val index = headerValueList.indexOf(ViewTypeValue.INFORMATION.value) + 1
      headerValueList.add(index, value.value)
      viewTypeList.add(index, ViewType.AdsAppodeal())
      notifyItemInserted(index)
    }
  }

  /**
   * Removes the ad code and its row at the same index so that the chapter offset stays in step.
   */
  fun removeAppodeal() {
    val value = ViewTypeValue.ADS_APPODEAL
    val find = headerValueList.contains(value.value)
    if (!find) {
      return
    }
    val index = headerValueList.indexOf(value.value)
    headerValueList.removeAt(index)
    viewTypeList.removeAt(index)
    notifyItemRemoved(index)
  }

  /**
   * Redraws only the chapter rows, from the first position after the headers.
   */
  fun enableEditMode(isEnableDeleteMode: Boolean) {
    this.isEnableDeleteMode = isEnableDeleteMode
    notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
  }

  /**
   * A full redraw, because the bookmark is read both by the chapter rows and by the rating row.
   */
  fun setBookmarkChapter(mBookmarkInfo: StoryBookmarkModel?) {
    this.mBookmarkInfo = mBookmarkInfo
    notifyDataSetChanged()
  }

  fun setListRead(listReadInfo: ListReadedInfo) {
    mListReadInfo = listReadInfo
    notifyItemRangeChanged(headerValueList.size - 1, itemCount - headerValueList.size)
  }

  /**
   * Changes only headerValueList, not viewTypeList. A removal takes effect in the rows at the next
   * mapHeaderList rebuild, for example through submitChapterList. A null model clears every header
   * section.
   */
  fun bindSection(model: StoryDetailModel?) {
    if (model != null) {

      if (model.segments.isNullOrEmpty()) {
        headerValueList.remove(ViewTypeValue.HEADER.value)
      }

      if (model.update.isNullOrEmpty()) {
        headerValueList.remove(ViewTypeValue.LATEST.value)
      }


      // With no chapters, the chapter header is removed, and each removal shifts the chapter
      // offset down by one.
      if (model.numChapter.isNullOrZero()) {
        headerValueList.remove(ViewTypeValue.CHAPTER_HEADER.value)
      }

      if (model.tagList.isNullOrEmpty()) {
        headerValueList.remove(ViewTypeValue.KEYWORDS.value)
      }

      if (model.contentWarning.isNullOrEmpty()) {
        headerValueList.remove(ViewTypeValue.CONTENT_WARNING.value)
      }

    } else {
      headerValueList.clear()
    }
  }

  /**
   * The chapter header reads isShowHeaderChapter when it is bound, so only that row is redrawn.
   * Nothing happens if the header is not shown.
   */
  fun eventChapterHeader(show: Boolean) {
    isShowHeaderChapter = show
    val index = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
    if (index != -1) {
      notifyItemChanged(index)
    }
  }

  /**
   * Returns null for a null id or for a chapter with no stored permission.
   */
  fun getReadingPermission(chapterId: String?): ReadingAccessInfo? {
    return hashPermissions[chapterId]
  }

  /**
   * Redraws the rating row so that it rebinds from the current storyDetailModel.
   */
  fun updateReview() {
    val index = headerValueList.indexOf(ViewTypeValue.RATING_REVIEW.value)
    if (index != -1) {
      notifyItemChanged(index)
    }
  }
}
