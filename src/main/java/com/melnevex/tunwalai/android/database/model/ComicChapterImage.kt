/*
 * One chapter image, kept from shrinking so Gson's JSON keys stay stable.
 */
package com.melnevex.tunwalai.android.database.model

import androidx.annotation.Keep

@Keep
data class ComicChapterImage(
  val id: Long,
  val uriString: String?,
  val imageUrl: String?
)
