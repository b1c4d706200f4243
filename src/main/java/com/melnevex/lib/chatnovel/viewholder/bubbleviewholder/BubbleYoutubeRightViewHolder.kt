/*
 * Right-side YouTube bubble that first applies the base theme, then tints the content layout's
 * GradientDrawable background with the RIGHT theme color.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme

internal class BubbleYoutubeRightViewHolder(
    context: Context,
    itemView: View,
    readerConfig: ReaderConfigV2
) : BaseBubbleYoutubeViewHolder(context, itemView, readerConfig) {

  /**
   * The cast throws if layoutContent or its background is null or is not a GradientDrawable.
   */
  override fun applyTheme(theme: Theme) {
    super.applyTheme(theme)
    (layoutContent?.background as GradientDrawable).setColor(getThemeColorBackground(ChatView.RIGHT))
  }
}
