package com.melnevex.tunwalai.android.listener

import android.view.View
import android.widget.AdapterView

/**
 * An AdapterView.OnItemSelectedListener built from one lambda; "nothing selected" is ignored.
 */
class OnItemSelectedListener(
    private val onSelected: (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelected(parent, view, position, id)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
