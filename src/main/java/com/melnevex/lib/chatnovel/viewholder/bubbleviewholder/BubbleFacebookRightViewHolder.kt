/*
 * Right-side variant that adds nothing of its own; all views and binding come from its base class.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

class BubbleFacebookRightViewHolder constructor(context: Context, itemView: View, readerConfig: ReaderConfigV2) : BaseFacebookViewHolder(context, itemView, readerConfig)
