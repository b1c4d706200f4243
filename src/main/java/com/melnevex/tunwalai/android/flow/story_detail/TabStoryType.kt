/*
 * Story detail tabs; values 0 to 3 follow the declaration order.
 */
package com.melnevex.tunwalai.android.flow.story_detail

internal enum class TabStoryType(val title: String, val value: Int) {
    DESC("รายละเอียด", 0),
    REVIEW("รีวิว", 1),
    EBOOK("อีบุ๊ก", 2),
    CHAPTER("ตอนทั้งหมด", 3);
}
