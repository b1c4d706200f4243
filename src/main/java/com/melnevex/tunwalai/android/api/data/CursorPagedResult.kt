/*
 * Holds one cursor-paged page: its items, whether it is the first page, and the nullable cursor
 * for the next page.
 */
package com.melnevex.tunwalai.android.api.data

data class CursorPagedResult<T>(val isStart: Boolean, var items: List<T>, val nextCursor: String?)
