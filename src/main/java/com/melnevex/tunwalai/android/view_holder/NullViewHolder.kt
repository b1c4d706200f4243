/*
 * A holder with no binding logic that wraps the given view unchanged.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NullViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
