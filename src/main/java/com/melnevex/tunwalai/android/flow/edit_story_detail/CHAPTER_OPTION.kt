/*
 * Lists the actions offered for a chapter, each pairing a string resource with a drawable icon and
 * a color resource. Only DELETE_CHAPTER sets its own color; every other entry uses the
 * colorBlackDayNight default.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * text and icon are var on shared enum singletons, so assigning them changes the option everywhere
 * it is shown.
 */
enum class CHAPTER_OPTION(var text: Int, var icon: Int, val color: Int = com.melnevex.shared.models.R.color.colorBlackDayNight) {
    PUBLISH_NOW(R.string.text_chapter_option_show_chapter, R.drawable.ic_chapter_option_show),
    SCHEDULE_POST(R.string.text_chapter_option_set_schedule_post, R.drawable.ic_chapter_option_schedule_post),
    HIDE(R.string.text_chapter_option_hide_chapter, R.drawable.ic_chapter_option_hide),

    PREVIEW_ONLINE(R.string.text_chapter_option_preview_online, R.drawable.ic_chapter_option_preview_icon),
    PREVIEW_LOCAL(R.string.text_chapter_option_preview_local, R.drawable.ic_chapter_option_preview_icon),
    PREVIEW(R.string.text_chapter_option_preview, R.drawable.ic_chapter_option_preview_icon),
    EDIT_CHAT(R.string.text_chapter_option_edit_chat, R.drawable.ic_chapter_option_edit_chat),
    DELETE_LOCAL_CHAPTER_DATA(R.string.text_chapter_option_delete_local_chapter_data, R.drawable.ic_chapter_option_schedule_post),
    DELETE_CHAPTER(R.string.text_chapter_option_delete_chapter, R.drawable.ic_chapter_option_delete, com.melnevex.shared.models.R.color.colorCherryPrimary),
}
