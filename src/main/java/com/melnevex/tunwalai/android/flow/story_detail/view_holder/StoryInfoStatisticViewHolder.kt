/*
 * Renders one statistic cell on a story's info screen, such as views, likes, comments, favourites
 * or chapter count. The TYPE enum carries each cell's icon, fallback title and unit label. bind()
 * first sets up the header, the unit and auto-sizing, then writes the value only when the model
 * has statistics. Large counts are shortened with NumberUtils, while the chapter count uses locale
 * grouping.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.text.NumberFormat
import com.melnevex.tunwalai.android.dev.ezy.R as AppR

class StoryInfoStatisticViewHolder(val binding: EbookInfoReviewItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(type: TYPE, model: StoryDetailModel?, text: String?) {
        with(binding) {
            type.let {
                // If the type has an icon, the icon is tinted colorTunwalai700 and the title is
                // hidden. If not, the titleRes text is shown in place of the icon.
                it.iconResId?.let { icon ->
                    imageViewIcon.setImageResource(icon)
                    imageViewIcon.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorTunwalai700
                        )
                    )
                    imageViewIcon.visibility = View.VISIBLE
                    textViewTitle.visibility = View.GONE
                } ?: run {
                    textViewTitle.setText(it.titleRes)
                    imageViewIcon.visibility = View.GONE
                    textViewTitle.visibility = View.VISIBLE
                }

                // A unit of 0 means no unit label, so the unit view is hidden.
                if (it.unit != 0) {
                    textViewUnit.visibility = View.VISIBLE
                    textViewUnit.setText(it.unit)
                } else {
                    textViewUnit.visibility = View.GONE
                }

                // Lets the value text shrink from 17sp down to 8sp in 1sp steps, so long numbers
                // fit the cell.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textViewValue,
                    8, 17, 1,
                    TypedValue.COMPLEX_UNIT_SP
                )

                // When statistics is null, no branch runs and textViewValue keeps whatever text it
                // already had. TYPE_FAV reads model.totalFav rather than statistics, yet it still
                // needs statistics to be non-null.
                if (model?.statistics != null) {
                    when (it) {
                        TYPE.TYPE_VIEW -> {
                            textViewValue.text =
                                NumberUtils.getShortNumberFormatted(model.statistics!!.totalView.toFloat())
                            textViewUnit.visibility = View.VISIBLE
                        }
                        TYPE.TYPE_LIKE -> {
                            textViewUnit.visibility = View.VISIBLE
                            textViewValue.text =
                                NumberUtils.getShortNumberFormatted(model.statistics!!.totalLike.toFloat())
                        }
                        TYPE.TYPE_COMMENT -> {
                            textViewUnit.visibility = View.VISIBLE
                            textViewValue.text =
                                NumberUtils.getShortNumberFormatted(model.statistics!!.totalComment.toFloat())
                        }
                        TYPE.TYPE_FAV -> {
                            textViewUnit.visibility = View.VISIBLE
                            textViewValue.text = NumberUtils.getShortNumberFormatted(
                                model.totalFav.toFloat()
                            )
                        }
                        // The chapter count is not shortened but uses locale grouping. Example:
                        // 1234 becomes "1,234" in an English locale, and the float's ".0" is
                        // dropped.
                        TYPE.TYPE_TOTAL_CHAPTER -> {
                            textViewValue.text =
                                NumberFormat.getInstance().format(model.statistics!!.totalChapter.toFloat())
                            textViewUnit.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Every entry supplies an icon, a titleRes of 0 and a unit string, so bind() takes the icon
     * branch and shows a unit label.
     */
    enum class TYPE(@DrawableRes val iconResId: Int?, @StringRes val titleRes: Int, @StringRes val unit: Int) {
        TYPE_VIEW(AppR.drawable.ic_view_d, 0, AppR.string.text_statistic_view),
        TYPE_LIKE(AppR.drawable.ic_like, 0, AppR.string.text_statistic_like),
        TYPE_COMMENT(AppR.drawable.ic_comment, 0, AppR.string.text_statistic_comment),
        TYPE_FAV(AppR.drawable.ic_bookmark, 0, AppR.string.text_statistic_fav),
        TYPE_TOTAL_CHAPTER(AppR.drawable.ic_toc, 0, AppR.string.chapter)
    }
}
