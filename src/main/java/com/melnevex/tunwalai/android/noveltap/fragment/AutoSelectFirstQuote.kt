/*
 * Waits 300 ms without blocking a thread, then simulates a tap on the given chat view.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import kotlinx.coroutines.delay

private suspend fun autoSelectFirstQuote(view: ChatView) {
    delay(300L)
    view.performClick()
}
