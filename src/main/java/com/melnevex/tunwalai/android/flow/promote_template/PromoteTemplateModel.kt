/*
 * Parcelable snapshot of one promoted template, holding its display text, category, private writer
 * fields, its counters, update time and rating.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime

@Parcelize
data class PromoteTemplateModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val categoryId: Int,
    private val writerName: String,
    private val writerMelnevexId: String,
    val description: String,
    val stat: PromoteTemplateStatInfo,
    val lastUpdate: OffsetDateTime,
    val rating: Float
) : Parcelable
