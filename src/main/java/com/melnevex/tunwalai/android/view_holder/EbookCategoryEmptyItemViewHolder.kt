/*
 * Wraps a supplied row view without binding any data or adding behaviour.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EbookCategoryEmptyItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
