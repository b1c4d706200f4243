/*
 * Models each row kind of a story detail list as a subclass of a sealed ViewType, pairing the data
 * that row shows with an integer row code. Every subclass except Undefine takes its code by
 * default from a ViewTypeValue entry, so the class and the Int stay matched unless a caller passes
 * another value.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail

/**
 * viewType is open so each data subclass can take it as an overridable constructor parameter and
 * pass the same number up to the base.
 */
sealed class ViewType(open val viewType: Int) {

    /**
     * Undefine carries -1, a code that no ViewTypeValue entry uses, so it cannot clash with a real
     * row kind.
     */
    object Undefine: ViewType(-1)

    data class AdsAppodeal(
        override val viewType: Int = ViewTypeValue.ADS_APPODEAL.value
    ) : ViewType(viewType)

    data class ContentWarning(
        override val viewType: Int = ViewTypeValue.CONTENT_WARNING.value,
        val contentWarning: List<String>?
    ) : ViewType(viewType)

    /**
     * OnlyPinto defaults to PROMOTION_EBOOK, the same code 3 that PromotionEbook uses, so only the
     * class tells these two rows apart.
     */
    data class OnlyPinto(
        override val viewType: Int = ViewTypeValue.PROMOTION_EBOOK.value,
        val ebookPinto: List<PintoNodeEbookDetail>
    ) : ViewType(viewType)

    data class RatingReview(
        override val viewType: Int = ViewTypeValue.RATING_REVIEW.value,
        val storyDetailModel: RatingStatsModel? = null
    ) : ViewType(viewType)

    data class ChapterHeader(
        override val viewType: Int = ViewTypeValue.CHAPTER_HEADER.value,
        val chapterCount: Int = 0,
        val paywallInfo: PaywallInfo? = null
    ) : ViewType(viewType)

    data class KeyWords(
        override val viewType: Int = ViewTypeValue.KEYWORDS.value,
        val keywords: List<String>?
    ) : ViewType(viewType)

    data class LatestTime(
        override val viewType: Int = ViewTypeValue.LATEST.value,
        val updateTime: String?
    ) : ViewType(viewType)

    data class Chapter(
        override val viewType: Int = ViewTypeValue.CHAPTER_LIST.value,
        val chapterModel: ChapterModel
    ) : ViewType(viewType)

    /**
     * This holds the same ChapterModel as Chapter but defaults to code 100 instead of 99.
     */
    data class ChapterComingSoon(
        override val viewType: Int = ViewTypeValue.CHAPTER_COMING_SOON.value,
        val chapterModel: ChapterModel
    ) : ViewType(viewType)

    data class PromotionEbook(
        override val viewType: Int = ViewTypeValue.PROMOTION_EBOOK.value,
        val ebookPromotionList: List<EbookInStoryInfo>?,
        val ebookPinto: List<PintoNodeEbookDetail>
    ) : ViewType(viewType)

    data class Header(
        override val viewType: Int = ViewTypeValue.HEADER.value,
        val storyDetailModel: StoryDetailModel? = null
    ) : ViewType(viewType)
}
