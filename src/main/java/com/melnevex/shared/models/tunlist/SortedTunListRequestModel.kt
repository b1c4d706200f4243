/*
 * Holds a story id and an integer seq for a sorted-list request.
 */
package com.melnevex.shared.models.tunlist

data class SortedTunListRequestModel(
    val storyId: String,
    val seq: Int
)
