/*
 * Pairs a story id with a chapter id, both required non-null ints.
 */
package com.melnevex.shared.models.v2.story

data class LocalReadHistoryRequestModel(
    val storyId: Int,
    val chapterId: Int
)
