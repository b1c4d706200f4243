/*
 * Groups a view, content event, position, character and show-type flag as read-only properties.
 */
package com.melnevex.lib.chatnovel.services.local

import android.view.View
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

class ShowExtraMenuEditBubble(val view: View, val contentEvent: ContentEvent, val position: Int, val character: CharacterInfo, val isShowType: Boolean)
