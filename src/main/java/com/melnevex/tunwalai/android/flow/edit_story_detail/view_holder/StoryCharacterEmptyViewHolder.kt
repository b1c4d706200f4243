/*
 * Holds a row view that carries no data binding or behaviour.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StoryCharacterEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
