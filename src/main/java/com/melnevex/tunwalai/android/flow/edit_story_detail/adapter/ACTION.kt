/*
 * Chapter option keys, each paired with a label and reported on tap.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.adapter

enum class ACTION {
    SHOW_CHAPTER,
    HIDE_CHAPTER,
    EDIT_PRICE,
    EDIT_SCHEDULE_POST,
    SAVE_CHAPTER,
    DELETE_DRAFT,
    DELETE_CHAPTER
}
