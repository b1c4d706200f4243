package com.melnevex.tunwalai.android.activity

/**
 * Request codes of the chat story screens. The story list starts the chat chapter editor with
 * RESULT_MANAGE_CHAPTER_STORY_REQUEST; it differs from the novel editor's codes (109, 111) that
 * the list handles itself.
 */
object ChatDetailActivity {
    const val RESULT_MANAGE_CHAPTER_STORY_REQUEST = 110
}
