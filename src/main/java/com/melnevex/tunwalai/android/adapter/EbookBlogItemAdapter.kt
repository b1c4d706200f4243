/*
 * Lists blog banner entries in a RecyclerView, each a pair of drawables picked from the Blog enum.
 * The adapter holds a fixed list of two entries, creates one EbookBlogItemViewHolder per row and
 * forwards clicks through OnBlogClickListener. Each bind passes the whole list and the listener
 * held at that moment, not the single entry at the bound position, so choosing what to show is
 * left to the view holder. A listener set after rows are bound reaches only rows bound later,
 * because the holder receives the listener when it is bound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhEbookBlogItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view_holder.EbookBlogItemViewHolder

class EbookBlogItemAdapter : RecyclerView.Adapter<EbookBlogItemViewHolder>() {
  /**
   * The order here is the display order; only two of the seven Blog constants are used.
   */
  private var blogList = mutableListOf(Blog.TUN_EBOOK_FOR_READER, Blog.CREATE_EBOOK_PROS_FOR_WRITER)
  private var mListener: OnBlogClickListener? = null

  /**
   * Receives the Blog entry the user tapped.
   */
  interface OnBlogClickListener {
    fun onClick(blog: Blog)
  }

  /**
   * Each entry pairs a foreground banner drawable with the background drawable drawn behind it.
   */
  enum class Blog(@DrawableRes val resId: Int, @DrawableRes val backgroundResId: Int) {
    CREATE_EBOOK_PROS_FOR_WRITER(
        resId = R.drawable.banner_create_ebook_pros,
        backgroundResId = R.drawable.banner_create_ebook_pros_background,
    ),
    CREATE_EBOOK_INSTRUCTION(
        resId = R.drawable.banner_create_ebook_instruction,
        backgroundResId = R.drawable.banner_create_ebook_instruction_background,
    ),
    EBOOK_INCOME_CALCULATION(
        resId = R.drawable.banner_ebook_income_calculation,
        backgroundResId = R.drawable.banner_ebook_income_calculation_background,
    ),
    TUN_EBOOK_FOR_READER(
        resId = R.drawable.banner_tun_ebook_for_reader,
        backgroundResId = R.drawable.banner_tun_ebook_for_reader_background,
    ),
    SUPPORT_WRITER_PROS(
        resId = R.drawable.banner_support_writer_pros,
        backgroundResId = R.drawable.banner_support_writer_pros_background,
    ),
    EDIT_COIN_CHAPTER(
        resId = R.drawable.banner_edit_coin_chapter,
        backgroundResId = R.drawable.banner_edit_coin_chapter_background,
    ),
    CALCULATE_NOVEL_REVENUE(
        resId = R.drawable.banner_calculate_novel_revenue,
        backgroundResId = R.drawable.banner_calculate_novel_revenue_background,
    ),
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
  ): EbookBlogItemViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return EbookBlogItemViewHolder(VhEbookBlogItemBinding.inflate(layoutInflater, parent, false))
  }

  override fun getItemCount(): Int {
    // Always 2, since nothing in the adapter changes blogList.
    return blogList.size
  }

  override fun onBindViewHolder(
      holder: EbookBlogItemViewHolder,
      position: Int,
  ) {
    // The position argument is not used here.
    holder.bind(blogList, mListener)
  }

  fun setOnBlogClickListener(listener: OnBlogClickListener) {
    mListener = listener
  }
}
