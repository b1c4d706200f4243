/*
 * Ebook detail tabs, each pairing a Thai title with an integer value.
 */
package com.melnevex.tunwalai.android.flow.story_detail

internal enum class TabEbookType(val title: String, val value: Int) {
    INTRO("คำโปรย", 0), DESC("รายละเอียด", 1), EBOOK("อีบุ๊กซีรีส์", 2), REVIEW("รีวิว", 3);
}
