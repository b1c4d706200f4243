/*
 * Holds a story's view, like, comment, chapter and favorite counts plus its review rating, each
 * defaulting to zero.
 */
package com.melnevex.shared.models.promote_template

data class StoryStatModel (
    val view: Long = 0,
    val like: Long = 0,
    val comments: Long = 0,
    val chapters: Long = 0,
    val favorite: Long = 0,
    val reviewRating: Float = 0F
)
