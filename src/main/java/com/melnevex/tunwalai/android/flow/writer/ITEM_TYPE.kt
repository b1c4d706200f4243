package com.melnevex.tunwalai.android.flow.writer

/**
 * Declaration order fixes each entry's ordinal, so reordering entries changes their ordinals.
 */
enum class ITEM_TYPE {
    STORY_HEAD, STORY_STATUS, CHARACTER_INFO, STORY_DISCOUNT, STORY_PROMOTE, STORY_SYNOPSIS,
    STORY_INTRODUCTION, STORY_CONTENT_WARNING, STORY_PINTO, STORY_END_STATUS // ONLINE
    , STORY_HEAD_ONLINE_CHAPTER, STORY_CHAPTER_ONLINE
    // Draft
    , STORY_HEAD_DRAFT_CHAPTER, STORY_CHAPTER_DRAFT
    // Scroll target used by the comic editor's scroll-to-intro callback
    , STORY_HEAD_TITLE
}
