/*
 * Sealed parent of the report entries, so a list can hold the "all" entry and story entries
 * together. The fields are marked transient so Gson leaves them out.
 */
package com.melnevex.shared.models.writer_report

import android.os.Parcelable

sealed class WriterReportItem(
    @Transient
    open val storyId: Int,
    @Transient
    open val title: String,
    @Transient
    open val imageUrl: String?
) : Parcelable
