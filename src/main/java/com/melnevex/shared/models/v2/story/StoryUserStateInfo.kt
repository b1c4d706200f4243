/*
 * Holds whether a user has liked and favorited a story.
 */
package com.melnevex.shared.models.v2.story

class StoryUserStateInfo {
    var isLike: Boolean = false
    var isFavorite: Boolean = false
}
