/*
 * Maps each content kind to an integer code and a drawable resource id.
 */
package com.melnevex.shared.models.enums

import com.melnevex.shared.models.R

enum class DisplayContentType(val value: Int, val drawableRes: Int) {
    Novel(0, R.drawable.ic_content_novel),
    Ebook(1, R.drawable.ic_ebook_type),
    Comic(2, R.drawable.ic_comic_type)
}
