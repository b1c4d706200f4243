/*
 * Fills one statistic cell of an e-book detail view, chosen by a TYPE value. bind first shows
 * either the type's tinted icon or its title text. It then shows the type's default unit label, or
 * hides it when the unit is 0. Finally a when over every TYPE writes the value from
 * EBookDetailInfo or the bookType argument. Per-type branches may override the unit visibility and
 * text set earlier, so these steps must stay in this order.
 */
package com.melnevex.tunwalai.android.view_holder

import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils

import java.text.NumberFormat

class EBookInfoStatisticViewHolder (val binding: EbookInfoReviewItemviewBinding) : RecyclerView.ViewHolder(binding.root){

    fun bind(type: TYPE, info: EBookDetailInfo, bookType: String?) {
        // Types with an icon hide the title, and types without one show titleRes, so each TYPE
        // needs either an icon or a non-zero titleRes.
        if (type.iconResId != null) {
            binding.imageViewIcon.setImageResource(type.iconResId)
            binding.imageViewIcon.setColorFilter(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTunwalai700))
            binding.imageViewIcon.visibility = View.VISIBLE
            binding.textViewTitle.visibility = View.GONE
        } else {
            binding.textViewTitle.setText(type.titleRes)
            binding.imageViewIcon.visibility = View.GONE
            binding.textViewTitle.visibility = View.VISIBLE
        }

        // A unit of 0 means no label; any other value is used as a string resource id.
        if (type.unit != 0) {
            binding.textViewUnit.visibility = View.VISIBLE
            binding.textViewUnit.setText(type.unit)
        } else {
            binding.textViewUnit.visibility = View.GONE
        }

        // The value text shrinks from 17sp down to 8sp in 1sp steps so long texts such as dates or
        // category names fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.textViewValue, 8, 17, 1, TypedValue.COMPLEX_UNIT_SP)

        when (type) {
            EBookInfoStatisticViewHolder.TYPE.TYPE_CATEGORY -> {
                // Category values come from the bookType argument rather than from info, and they
                // never show a unit.
                binding.textViewUnit.visibility = View.GONE
                binding.textViewValue.text = bookType
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_DOWNLOAD -> {
                binding.textViewUnit.visibility = View.VISIBLE
                binding.textViewValue.text = NumberUtils.getShortNumberFormatted(info.downloadCount.toFloat())
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_FILE_SIZE -> {
                binding.textViewUnit.visibility = View.VISIBLE
                // The helper returns the number and its unit together, and the returned unit
                // replaces the enum's default label.
                val sizeData = NumberUtils.getShortNumberFormattedFileSize(info.size.toFloat())
                binding.textViewValue.text = sizeData.first
                binding.textViewUnit.text = sizeData.second
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_REVIEW -> {
                binding.textViewUnit.visibility = View.VISIBLE
                binding.textViewValue.text = NumberUtils.getShortNumberFormatted(info.reviewCount.toFloat())
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_LAST_UPDATE -> {
                // The enum gives no unit for dates, so the earlier step hid it; it is shown again
                // here to hold the second part of the formatted date.
                binding.textViewUnit.visibility = View.VISIBLE
                val date = DateUtils.formatDateEBookDetail(info.publishAt)
                binding.textViewValue.text = date.first
                binding.textViewUnit.text = date.second
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_START_SALE_DATE -> {
                binding.textViewUnit.visibility = View.VISIBLE
                val date = DateUtils.formatDateEBookDetail(info.firstPublishAt)
                binding.textViewValue.text = date.first
                binding.textViewUnit.text = date.second
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_TOTAL_PAGE -> {
                // Formatted with the default locale's grouping, so a page count of 1234 shows as
                // "1,234" in a locale that groups digits with commas.
                binding.textViewValue.text = NumberFormat.getInstance().format(info.pageCount.toFloat())
                binding.textViewUnit.visibility = View.VISIBLE
            }
            EBookInfoStatisticViewHolder.TYPE.TYPE_TOTAL_CHAPTER -> {
                binding.textViewValue.text = NumberFormat.getInstance().format(info.chapterCount.toFloat())
                binding.textViewUnit.visibility = View.VISIBLE
            }
        }
    }
    /**
     * A null iconResId means the cell shows titleRes as text. titleRes is 0 for icon types, and a
     * unit of 0 means no unit label.
     */
    enum class TYPE(val iconResId: Int?, val titleRes: Int, val unit: Int) {
        TYPE_REVIEW(R.drawable.ic_heart_empty, 0, R.string.text_review),
        TYPE_DOWNLOAD(R.drawable.ic_download_vector, 0, R.string.download),
        TYPE_TOTAL_PAGE(R.drawable.ic_document, 0, R.string.text_pages),
        TYPE_CATEGORY(R.drawable.ic_menu_appbar_category, 0, 0),
        TYPE_FILE_SIZE(null, R.string.text_ebook_file_size, R.string.text_unit_kb),
        TYPE_LAST_UPDATE(null, R.string.update, 0),
        TYPE_START_SALE_DATE(null, R.string.text_ebook_sales_date, 0),
        TYPE_TOTAL_CHAPTER(R.drawable.ic_toc, 0, R.string.chapter)
    }
}
