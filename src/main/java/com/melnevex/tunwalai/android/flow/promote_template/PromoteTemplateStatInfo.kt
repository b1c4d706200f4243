/*
 * Parcelable set of template counters, each of which defaults to zero when not given.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoteTemplateStatInfo(
    val view: Long = 0L,
    val like: Long = 0L,
    val comments: Long = 0L,
    val chapters: Long = 0L,
    val favorite: Long = 0L,
    val page: Long = 0L,
    val download: Long = 0L,
    val review: Long = 0L
) : Parcelable
