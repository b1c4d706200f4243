package com.melnevex.tunwalai.android.flow.writer.comic

/**
 * Only two values exist, so an exhaustive when needs just these branches.
 */
enum class ChapterOrdering {
    /**
     * Ascending chapter order e.g. 1-10
     */
    Ascending,

    /**
     * Descending chapter order e.g. 10-1
     */
    Descending,
}
