/*
 * Adds nothing to BaseJoystagramViewHolder, passing context, view and reader config straight
 * through, so the base does all binding.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2

class BubbleJoystagramleftViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) :
    BaseJoystagramViewHolder(context, itemView, readerConfig)
