/*
 * Pairs a melnevexId with a storyId; data-class equality compares both fields.
 */
package com.melnevex.shared.models.writer

data class GetPintoIdListRequestModel(
        val melnevexId: String,
        val storyId: String
)
