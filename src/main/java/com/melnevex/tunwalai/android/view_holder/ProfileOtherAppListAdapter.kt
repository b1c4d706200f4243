/*
 * Shows one row for each OtherAppItem constant, in declaration order, and binds each row through
 * ProfileOtherAppViewHolder. The list is built once from the enum and never changes, so the count
 * stays fixed.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.ItemProfileOtherAppBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater

import kotlin.LazyThreadSafetyMode

class ProfileOtherAppListAdapter() : RecyclerView.Adapter<ProfileOtherAppViewHolder>() {

  /**
   * The list is built on first use with no synchronization.
   */
  private val items by lazy(LazyThreadSafetyMode.NONE) {
    OtherAppItem.values().toList()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileOtherAppViewHolder {
    return ItemProfileOtherAppBinding.inflate(parent.context.inflater, parent, false)
      .let(::ProfileOtherAppViewHolder)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: ProfileOtherAppViewHolder, position: Int) {
    holder.bind(items[position])
  }

  /**
   * Every row reports the same layout id as its view type, so there is only one view type.
   */
  override fun getItemViewType(position: Int): Int = R.layout.item_profile_other_app
}
