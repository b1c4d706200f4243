package com.melnevex.shared.models.review.database

import androidx.room.DatabaseView

/**
 * The name ReviewDao's queries give the user's own review (my_review_info), with its spoiler flag
 * also under the name the review rows use. The triggers update and delete through the view.
 */
@DatabaseView(viewName = "my_review", value = "SELECT *, allowShowSpoiledContent AS isExpanded FROM my_review_info")
data class MyReviewView(val id: Long, val allowShowSpoiledContent: Boolean)

/**
 * The name ReviewDao's deletes give liked_review_info.
 */
@DatabaseView(viewName = "liked_review", value = "SELECT * FROM liked_review_info")
data class LikedReviewView(val likedReviewId: String)

/**
 * The name ReviewRepliedDao's queries give reply_review_info.
 */
@DatabaseView(viewName = "reply_review", value = "SELECT * FROM reply_review_info")
data class ReplyReviewView(val id: Long)
