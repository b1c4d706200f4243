/*
 * Common base type for the view holders in category widget lists.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CategoryWidgetViewHolder(itemView: View) :
  RecyclerView.ViewHolder(itemView)
