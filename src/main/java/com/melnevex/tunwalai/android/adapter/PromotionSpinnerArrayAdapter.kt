/*
 * Drop-down adapter for a list of Double prices that rewrites the stock row text with a formatted
 * price and the primary text colour. Both the closed spinner view and each drop-down row are first
 * built or recycled by ArrayAdapter, then passed through getCustomView, so the two always look the
 * same.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils

class PromotionSpinnerArrayAdapter(context: Context, resource: Int, objects: List<Double>) : ArrayAdapter<Double>(context, resource, objects) {
    /**
     * The same list given to ArrayAdapter, kept so getCustomView can index it by position.
     */
    private val list: List<Double>

    init {
        list = objects
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getView(position, convertView, parent)
        return getCustomView(position, v)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent)
        return getCustomView(position, v)
    }

    /**
     * The row layout passed as resource must hold a TextView with id android.R.id.text1, or the !!
     * throws. The found TextView is returned, which is the row itself when that TextView is the
     * layout's root.
     */
    private fun getCustomView(position: Int, convertView: View): View {
        val tv = convertView.findViewById<TextView>(android.R.id.text1)!!
        tv.text = NumberUtils.getEbookDisplayPrice(list[position])
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary))

        return tv
    }
}
