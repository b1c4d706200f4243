/*
 * Room row for one comic chapter, keyed by id. Its two image lists are stored as JSON text through
 * the type converter.
 */
package com.melnevex.tunwalai.android.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "comic_chapter_info")
data class ComicChapterEntity(
  @PrimaryKey
  val id: String,
  val storyId: String,
  val title: String,
  val writerNote: String,
  val coinPrice: Int,
  val isCoinOnly: Boolean,
  val earlyAccessPeriod: Int,
  val earlyAccessEndDateUtc: String?,
  val updatedDate: String?,
  val status: Int?,
  val imageList: List<ComicChapterImage>,
  val isOnline: Boolean,
  val deletedList: List<ComicChapterImage>
) {
  /**
   * True for any non-zero coinPrice: 0 gives false, while 5 or -1 give true.
   */
  val isEnableCoin: Boolean
    get() = coinPrice != 0
}
