/*
 * Shows a user's bookmarked stories in a RecyclerView with a cover, titles and badges, and opens a
 * reader or detail screen on tap according to each story's type. Data enters only through
 * submitData, which replaces the whole backing list. RecyclerView then calls onCreateViewHolder
 * and onBindViewHolder, which hands each model to the holder's bind.
 */
package com.melnevex.tunwalai.android.flow.home

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhHomeBookmarkItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File
import kotlin.math.min

class HomeBookmarkItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Keeps every submitted bookmark, but getItemCount caps the visible rows, so entries past the
   * tenth are held and never bound.
   */
  private val mData: MutableList<HomeBookmarkModel> = mutableListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = parent.context.inflater
    return HomeBookmarkItemViewHolder(VhHomeBookmarkItemBinding.inflate(inflater, parent, false))
  }

  // Shows at most 10 bookmarks
  override fun getItemCount(): Int = min(10, mData.size)

  /**
   * There is one row type, with the layout id used as its key, so every holder comes from
   * onCreateViewHolder's single binding.
   */
  override fun getItemViewType(position: Int): Int = R.layout.vh_home_bookmark_item

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Only HomeBookmarkItemViewHolder is bound; any other holder type is left unbound.
    when (holder) {
      is HomeBookmarkItemViewHolder -> holder.bind(mData[position])
    }
  }

  class HomeBookmarkItemViewHolder(private val binding: VhHomeBookmarkItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: HomeBookmarkModel) {
      binding.badgeEnd.isVisible = data.isStoryEnd
      binding.textViewStoryName.text = data.storyTitle
      binding.textViewChapterName.text = data.chapterTitle
      binding.textViewStoryName.drawableStart(data.storyType.drawableRes)
      // A null exclusiveType also counts as not NoneExclusive, so the badge shows, and the next
      // line then sets resource 0, leaving it with no image.
      binding.badgeExclusive.isVisible = data.exclusiveType != ExclusiveType.NoneExclusive
      binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

      // The placeholder shows while loading; the transforms run in order: fit, then crop, then
      // rounded corners of dpi(4) radius with zero margin.
      Glide.with(context)
        .load(data.coverImageUrl)
        .apply(
          RequestOptions()
            .placeholder(R.drawable.ic_place_holder)
            .transform(FitCenter(), CenterCrop(), RoundedCornersTransformation(dpi(4), 0))
        )
        .into(binding.imageViewCover)

      binding.root.setOnClickListener {
        when (data.storyType) {
          StoryType.EBOOK -> {
            // The ebook is looked up under app storage as filesDir/<storyId>/ebook; for example,
            // storyId 123 gives filesDir/123/ebook.
            val path = Contextor.getInstance().context
                .filesDir
                .let { File(it, data.storyId.toString()) }
                .let { File(it, "ebook") }
            ActivityNavigate.instance.onOpenEbookReaderActivity(
              itemView.context,
              path.absolutePath,
              data.storyId.toString(),
              data.storyTitle ?: "",
              data.coverImageUrl ?: "",
              data.writerId,
              data.categoryId,
              true,
              ""
            )
          }
          StoryType.COMIC -> {
            // Comic and other story types differ only in the screen opened; both tag the visit
            // with the READ_HISTORY source and pass empty strings for null ids or title.
            ActivityNavigate.instance.onOpenComicStoryDetailActivity(
              context = context,
              storyID = data.storyId ?: "",
              title = data.storyTitle ?: "",
              chapterID = data.chapterId ?: "",
              source = AmplitudeTrackingController.EventSource.READ_HISTORY,
              amplitudeBundle = AmplitudeBundle(
                source = AmplitudeTrackingController.EventSource.READ_HISTORY,
              )
            )
          }
          else -> {
            ActivityNavigate.instance.onOpenStoryDetailActivity(
              context = context,
              storyID = data.storyId ?: "",
              title = data.storyTitle ?: "",
              chapterID = data.chapterId ?: "",
              source = AmplitudeTrackingController.EventSource.READ_HISTORY,
              amplitudeBundle = AmplitudeBundle(
                source = AmplitudeTrackingController.EventSource.READ_HISTORY,
              )
            )
          }
        }
      }
    }
  }

  /**
   * Replaces the list with a removal notice followed by an insertion notice; a null list leaves it
   * empty.
   */
  fun submitData(list: List<HomeBookmarkModel>?) {
    mData.apply {
      // The old size is read before clear() so the removal notice covers the rows that were shown.
      val length = size
      clear()
      notifyItemRangeRemoved(0, length)
      list?.let { addAll(it) }
      notifyItemRangeInserted(0, list?.size ?: 0)
    }
  }
}
