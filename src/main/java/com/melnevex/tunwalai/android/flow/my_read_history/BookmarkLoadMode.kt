package com.melnevex.tunwalai.android.flow.my_read_history

/**
 * Which bookmarks a history list loads.
 */
enum class BookmarkLoadMode {
    NOVEL_CHAPTER
}
