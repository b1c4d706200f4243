/*
 * Lists the three story kinds: novel, ebook and comic.
 */
package com.melnevex.tunwalai.android.flow.promote_template

enum class StoryType {
    Novel, Ebook, Comic
}
