/*
 * Binds one import record into a list row: it fills the count, title and import date text, then
 * sets the status colour and tap behaviour from the record's status. Success and pending rows hide
 * the info icon and clear any click listener. Every other status shows the icon and sets a tap on
 * the status area to open a popup placed under that icon. The status text is set last, after the
 * branch.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.VhImportTransactionItemBinding
import com.melnevex.tunwalai.android.utils.Util

/**
 * RecyclerView may call bind again on the same recycled holder, so each branch resets anything
 * another branch may have set.
 */
class ImportTransactionViewHolder(private val binding: VhImportTransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: ImportTransactionModel?) {
        with(binding) {
            textViewChapterCount.text = "${model?.count} ตอน"
            textViewTitle.text = model?.novelName
            textViewImportDate.text = "นำเข้า: ${model?.getImportedDate()}"

            // Any value other than SUCCESS or PENDING goes to the else branch and is styled as a
            // failure, including a null model or a null status.
            when (model?.status) {
                ImportTransactionModel.ImportStatus.SUCCESS -> {
                    textViewImportStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorMint700
                        )
                    )
                    iconPopupInfo.gone()
                    // A recycled holder may still carry the failure popup listener
                    layoutImportStatus.setOnClickListener(null)
                }
                ImportTransactionModel.ImportStatus.PENDING -> {
                    textViewImportStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorGray600
                        )
                    )
                    iconPopupInfo.gone()
                    layoutImportStatus.setOnClickListener(null)
                }
                else -> {
                    textViewImportStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorCherry700
                        )
                    )
                    iconPopupInfo.visible()

                    // Each failure bind builds a new content view and window. The click listener
                    // below replaces any earlier one, so a tap opens only the latest popup.
                    val contentView =
                        LayoutInflater.from(itemView.context).inflate(
                            com.melnevex.tunwalai.android.dev.ezy.R.layout.layout_dialog_import_failed,
                            null
                        )
                    val popupWindow = PopupWindow(itemView.context).apply {
                        this.contentView = contentView
                        // With a background drawable set, these two flags let a touch outside the
                        // popup or a back press dismiss it.
                        this.isOutsideTouchable = true
                        this.isClippingEnabled = true
                        this.isFocusable = true
                        setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                com.melnevex.tunwalai.android.dev.ezy.R.drawable.background_popup_window_with_border
                            )
                        )
                    }

                    // Measures the content before it is shown, so the window can take its measured
                    // width and height.
                    contentView.measure(50000, 50000)
                    popupWindow.width = contentView.measuredWidth
                    popupWindow.height = contentView.measuredHeight

                    layoutImportStatus.setOnClickListener {
                        // Posting defers the lookup. The popup then opens at the icon's screen x
                        // and at its screen y plus the Util.convertDpToPixel(18f) offset, which
                        // places it below the icon's top edge.
                        binding.iconPopupInfo.post {
                            val location = IntArray(2)
                            binding.iconPopupInfo.getLocationOnScreen(location)
                            popupWindow.showAtLocation(
                                itemView,
                                Gravity.NO_GRAVITY,
                                location[0],
                                (location[1] + Util.convertDpToPixel(18f, itemView.context)).toInt()
                            )
                        }
                    }

                }
            }

            // A null status leaves this text null, so the row shows no status label.
            textViewImportStatus.text = model?.status?.displayStatus
        }
    }
}
