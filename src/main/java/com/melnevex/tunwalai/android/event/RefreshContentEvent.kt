/*
 * Event that asks for a refresh of the content named by its item type.
 */
package com.melnevex.tunwalai.android.event

class RefreshContentEvent(val itemType: ITEM) {
    enum class ITEM {
        REFRESH_DRAFT_CHAPTER,
        REFRESH_ONLINE_CHAPTER,
        REFRESH_HEADER_STORY
    }
}
