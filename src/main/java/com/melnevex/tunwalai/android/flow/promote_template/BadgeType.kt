/*
 * Lists the kinds of promote badge, each with a label string resource, an optional icon resource
 * and a badge drawable resource. The companion's two lists choose which kinds are offered for
 * stories and which for ebooks.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * drawableRes is null for every kind except Nothing, and badgeDrawable is 0 for every kind except
 * FlashSale, so callers must handle both forms of an absent resource.
 */
enum class BadgeType(val text: Int, val drawableRes: Int?, val badgeDrawable: Int) {
    Nothing(
        R.string.text_promote_template_config_badge_nothing,
        R.drawable.ic_promote_template_badge_nothing,
        0
    ),

    End(
        R.string.text_promote_template_config_badge_end,
        null,
        0
    ),
    NewChapter(
        R.string.text_promote_template_config_badge_new_chapter,
        null,
        0
    ),
    ReadFree(
        R.string.text_promote_template_config_badge_read_free,
        null,
        0
    ),
    TunMaoMao(
        R.string.text_promote_template_config_badge_tun_mao_mao,
        null,
        0
    ),
    FlashSale(
        R.string.text_promote_template_config_badge_flash_sale,
        null,
        R.drawable.ic_flashsale_bolt
    )
    ;

    companion object {
        /**
         * Story choices leave out FlashSale. Each getter builds a fresh list that starts with
         * Nothing.
         */
        val storyList: List<BadgeType>
            get() = listOf(
                Nothing,
                End,
                NewChapter,
                ReadFree,
                TunMaoMao
            )

        /**
         * Ebook choices leave out End, NewChapter and TunMaoMao, and only this list offers
         * FlashSale.
         */
        val ebookList: List<BadgeType>
            get() = listOf(
                Nothing,
                ReadFree,
                FlashSale
            )
    }
}
