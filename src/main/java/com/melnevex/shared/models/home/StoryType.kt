/*
 * Classifies a story as novel, ebook or comic, each with its icon drawable resource.
 */
package com.melnevex.shared.models.home

import com.melnevex.shared.models.R

enum class StoryType(val drawableRes: Int) {
    NOVEL(R.drawable.ic_type_novel),
    EBOOK(R.drawable.ic_type_ebook),
    COMIC(R.drawable.ic_type_comic)
}
