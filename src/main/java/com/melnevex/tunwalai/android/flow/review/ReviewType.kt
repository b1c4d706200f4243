/*
 * Lists the three kinds of story a review can belong to.
 */
package com.melnevex.tunwalai.android.flow.review

enum class ReviewType {
    Novel,
    Ebook,
    Comic
}
