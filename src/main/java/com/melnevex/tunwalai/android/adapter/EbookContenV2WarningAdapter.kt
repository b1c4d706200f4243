/*
 * Shows a list of content warnings as at most one row that can expand and collapse. The adapter
 * keeps the expanded flag so that a rebind restores the last state, and the holder's click
 * callback toggles it.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhEbookDetailContentWarningBinding

class EbookContenV2WarningAdapter(private val contentWarningList: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var isShowContentWarning: Boolean = false

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
  ): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return EbookDetailContentWarningViewHolder(
        VhEbookDetailContentWarningBinding.inflate(layoutInflater, parent, false),
    )
  }

  override fun getItemCount(): Int {
    // An empty list hides the row completely; otherwise every warning shares the one row.
    return if (contentWarningList.isEmpty()) 0 else 1
  }

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
  ) {
    (holder as EbookDetailContentWarningViewHolder).bind(contentWarningList, isShowContentWarning) {
      // Flips the adapter's own copy rather than reading the callback value; both start equal and
      // flip on every click, so they stay in step.
      isShowContentWarning = !isShowContentWarning
    }
  }
}
