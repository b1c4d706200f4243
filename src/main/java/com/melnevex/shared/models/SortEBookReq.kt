/*
 * Serializable wrapper around a list of chapter ids, compared by value.
 */
package com.melnevex.shared.models

import java.io.Serializable

data class SortEBookReq(
    val ebookChapterIds: List<Long>
) : Serializable
