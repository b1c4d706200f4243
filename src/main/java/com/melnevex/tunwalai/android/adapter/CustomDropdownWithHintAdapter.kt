/*
 * Backs a spinner whose first position acts as a hint. setHint puts the hint text at index 0 of
 * the list that ArrayAdapter itself reads. The closed view and the dropdown rows get the same
 * styling: the custom font, 20sp text and no focus. Position 0 is drawn gray and every other
 * position in the normal text color. isEnabled turns off position 0, so the hint cannot be chosen
 * from the dropdown.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R

class CustomDropdownWithHintAdapter(context: Context, private var listItem: MutableList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, listItem) {

    /**
     * The default font is loaded from assets when the adapter is built. setTypeFace replaces it
     * only for views styled after the call.
     */
    private var mTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/MN Paethai Med v3.2.1.ttf")

    fun setTypeFace(typeFace: Typeface) {
        mTypeface = typeFace
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: TextView = super.getView(position, convertView, parent) as TextView
        view.typeface = mTypeface
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        if (position == 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
        view.typeface = mTypeface
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        if (position == 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
        }
        return view
    }

    /**
     * The hint is added only if the list does not already contain that exact text. A hint already
     * present at another index is not moved to 0. No notify call is made, so the hint shows only
     * once the spinner reads the list again.
     */
    fun setHint(hintText: String) {
        if (!listItem.contains(hintText)) {
            listItem.add(0, hintText)
        }
    }

    /**
     * Position 0 is disabled whether or not setHint was called. Without a hint, the first real
     * item cannot be picked from the dropdown.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
