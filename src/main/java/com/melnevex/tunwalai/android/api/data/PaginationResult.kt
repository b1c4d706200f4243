/*
 * Holds one offset-paged page: its start position, its items, and whether another page follows.
 */
package com.melnevex.tunwalai.android.api.data

data class PaginationResult<T>(val start: Int, val items: List<T>, val hasPageNext: Boolean)
