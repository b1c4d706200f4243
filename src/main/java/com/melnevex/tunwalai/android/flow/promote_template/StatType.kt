/*
 * Enumerates statistic kinds, each tied to an icon drawable and a unit string resource for
 * display.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Both values are resource IDs, so code showing a stat must resolve them through a Context to get
 * the icon and unit text.
 */
enum class StatType(@DrawableRes val drawableRes: Int, @StringRes val unitRes: Int) {
    ChapterCount(R.drawable.ic_chapter_count_label, R.string.text_unit_chapter),
    ViewCount(R.drawable.ic_eye_brown, R.string.text_unit_view),
    LikeCount(R.drawable.ic_like_vector, R.string.text_unit_like),
    CommentCount(R.drawable.ic_comment, R.string.text_unit_comment),
    FavoriteCount(R.drawable.ic_bookmark, R.string.text_unit_favorite),
    PageCount(R.drawable.ic_document, R.string.text_unit_page),
    DownloadCount(R.drawable.ic_download_d, R.string.text_unit_download),
    ReviewCount(R.drawable.ic_heart_empty, R.string.text_unit_review),
}
