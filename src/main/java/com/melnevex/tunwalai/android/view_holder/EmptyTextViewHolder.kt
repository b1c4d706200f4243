/*
 * Placeholder row that shows either a progress bar or an empty-state message and switches between
 * them through setLoading.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding

class EmptyTextViewHolder(val binding: VhEmptyTextBinding) :
  RecyclerView.ViewHolder(binding.root) {

  /**
   * The text is kept while loading and appears again after setLoading(false).
   */
  fun setEmptyText(emptyText: String) {
    binding.emptyTextView.text = emptyText
  }

  fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      binding.progressBar.visibility = View.VISIBLE
      binding.emptyTextView.visibility = View.GONE
    } else {
      binding.emptyTextView.visibility = View.VISIBLE
      binding.progressBar.visibility = View.GONE
    }
  }
}
