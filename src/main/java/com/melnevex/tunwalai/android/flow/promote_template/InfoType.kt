/*
 * Enumerates the information blocks a promote template can show, each pairing a label string with
 * an icon drawable. NovelStat, EbookStat and ComicStat share one icon and differ only in their
 * label. The companion offers a separate list for stories, ebooks and comics, so the list a caller
 * picks decides which stat kind is offered and whether Review appears.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.tunwalai.android.dev.ezy.R

enum class InfoType(val stringRes: Int, val drawableRes: Int) {
    Nothing(
        R.string.text_promote_template_config_info_nothing,
        R.drawable.ic_promote_template_info_nothing
    ),

    NovelStat(
        R.string.text_promote_template_config_info_novel_stat,
        R.drawable.ic_promote_template_info_stat
    ),
    EbookStat(
        R.string.text_promote_template_config_info_ebook_stat,
        R.drawable.ic_promote_template_info_stat
    ),
    ComicStat(
        R.string.text_promote_template_config_info_comic_stat,
        R.drawable.ic_promote_template_info_stat
    ),
    Introduction(
        R.string.text_promote_template_config_info_introduction,
        R.drawable.ic_promote_template_info_introduction
    ),
    Review(
        R.string.text_promote_template_config_info_review,
        R.drawable.ic_promote_template_info_review
    ),
    CustomMessage(
        R.string.text_promote_template_config_info_custom_message,
        R.drawable.ic_promote_template_info_custom_message
    )
    ;

    companion object {
        /**
         * Stories get NovelStat and no Review. Each getter builds a fresh list in this display
         * order, starting with Nothing.
         */
        val storyList: List<InfoType>
            get() = listOf(
                Nothing,
                NovelStat,
                Introduction,
                CustomMessage
            )

        /**
         * This is the only list that includes Review, and it uses EbookStat.
         */
        val ebookList: List<InfoType>
            get() = listOf(
                Nothing,
                EbookStat,
                Introduction,
                Review,
                CustomMessage
            )

        /**
         * Comics get ComicStat and, like stories, no Review.
         */
        val comicList: List<InfoType>
            get() = listOf(
                Nothing,
                ComicStat,
                Introduction,
                CustomMessage
            )
    }
}
