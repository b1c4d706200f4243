/*
 * Fills a story row on a user profile with the title, category, exclusive badge, rounded cover and
 * an end marker. When the row is clicked, it asks CatalogV2API for the story's details on the io
 * scheduler and handles the answer on the main scheduler. A story whose type is "comic" opens the
 * comic detail screen; any other type, and any error, opens the regular story detail screen. A
 * null item leaves the views as they were, so a recycled holder keeps its previous contents.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import android.graphics.BitmapFactory

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.VhProfileStoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ProfileStoryListViewHolder(
  private val binding: VhProfileStoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * The placeholder is decoded once per holder on first use, and its 8 dp corner radius matches
   * the RoundedCorners applied to the loaded cover.
   */
  private val placeholder: RoundedBitmapDrawable by lazy {
    return@lazy RoundedBitmapDrawableFactory.create(
      itemView.context.resources,
      BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ic_place_holder)
    ).also {
      it.cornerRadius = dp(8)
    }
  }

  fun bind(info: ProfileStoryInfo?) {
    info?.let { data ->
      binding.textViewTitle.text = data.name
      binding.textViewCategory.text = data.categoryName
      // Only NoneExclusive hides the badge; a null exclusiveType is not NoneExclusive, so the
      // badge stays visible and gets resource 0.
      binding.badgeExclusive.isVisible = data.exclusiveType != ExclusiveType.NoneExclusive
      binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)
      Glide.with(itemView)
        .load(data.imageUrl)
        .apply(
          RequestOptions()
            .placeholder(placeholder)
            .transform(CenterCrop(), RoundedCorners(dpi(8)))
        )
        .into(binding.imageViewCover)
      binding.imageViewEnd.isVisible = data.isEnd
      // Every click sends its own detail request before anything opens.
      itemView.setOnClickListener {
        getStoryType(data, itemView.context)
      }

    }
  }

  private fun getStoryType(data: ProfileStoryInfo, context: Context) {
    CatalogV2API.getApiService().getInfomationStoryDetail(data.id.toString() ?: "")
      .subscribeOn(TunwalaiScheduler.ioScheduler())
      .observeOn(TunwalaiScheduler.mainScheduler())
      .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<StoryInfo>>() {
        override fun onComplete(result: ApiResult<StoryInfo>) {
          // The type is matched exactly against "comic"; any other value, including a different
          // case, opens the regular story screen.
          if (result.data.storyType == "comic") {
            ActivityNavigate.instance?.onOpenComicStoryDetailActivity(
              context = context,
              storyID = data.id.toString() ?: "",
              title = data.name ?: "",
              source = AmplitudeTrackingController.EventSource.USER_PROFILE
            )
          } else {
            ActivityNavigate.instance?.onOpenStoryDetailActivity(
              context = context,
              storyID = data.id.toString() ?: "",
              title = data.name ?: "",
              source = AmplitudeTrackingController.EventSource.USER_PROFILE
            )
          }
        }

        // On failure the tap still opens a screen, using the regular story detail as the default.
        override fun onError(errorInfo: ErrorInfo) {
          ActivityNavigate.instance?.onOpenStoryDetailActivity(
            context = context,
            storyID = data.id.toString() ?: "",
            title = data.name ?: "",
            source = AmplitudeTrackingController.EventSource.USER_PROFILE
          )
        }
      })

  }

}
