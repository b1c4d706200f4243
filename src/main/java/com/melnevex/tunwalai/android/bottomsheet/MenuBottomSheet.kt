/*
 * Lays out its rows in code: one vertical LinearLayout holding a full-width TextView per item, in
 * Builder order. Each row has its icon at the start and its text size from the item's FontSize.
 * Items, listener and request tag are plain fields set only by Builder.build, so a sheet recreated
 * by the system shows no rows and reports to no one.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A list of MenuSheetItem rows. Tapping a row reports its tag; cancelling the sheet reports the
 * request tag to onCloseClick. The listener decides when to dismiss.
 */
class MenuBottomSheet : BaseBS() {

    private var items: List<MenuSheetItem> = emptyList()
    private var optionListener: BSOptionListener? = null
    private var requestTag: String = ""

    class Builder(private val fragment: Fragment, private val requestTag: String = "") {
        private val items = mutableListOf<MenuSheetItem>()
        private var listener: BSOptionListener? = null

        fun addItems(items: List<MenuSheetItem>): Builder {
            // Appends, so repeated calls add up and duplicate items are kept.
            this.items.addAll(items)
            return this
        }

        fun setOptionListener(listener: BSOptionListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): MenuBottomSheet {
            return MenuBottomSheet().also {
                // A copy, so items added to the Builder after build do not reach this sheet.
                it.items = items.toList()
                it.optionListener = listener
                it.requestTag = requestTag
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = resources.displayMetrics.density
        // 16dp in pixels, for example 32 at density 2.0. The list gets half of that (16 px) above
        // and below, and each row gets the full amount on all sides.
        val padding = (16 * density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, padding / 2, 0, padding / 2)
        }
        items.forEach { item ->
            val row = TextView(context).apply {
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize.sp)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                compoundDrawablePadding = padding
                // The relative form puts the icon on the start side, which is the right side in
                // RTL layouts. A null drawable leaves the row without an icon.
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.image?.drawable, null, null, null)
                setOnClickListener {
                    // Taps made before the dialog exists, or on another dialog type, do nothing.
                    val dialog = dialog as? BottomSheetDialog ?: return@setOnClickListener
                    optionListener?.onItemClick(dialog, item.itemTag, item.value)
                }
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return list
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        // Runs on back press or an outside tap, not on dismiss(), so closing the sheet from
        // onItemClick does not also report onCloseClick.
        super.onCancel(dialog)
        (dialog as? BottomSheetDialog)?.let { optionListener?.onCloseClick(it, requestTag) }
    }
}
