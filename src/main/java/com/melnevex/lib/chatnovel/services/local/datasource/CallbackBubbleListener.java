/*
 * Single-method callback that hands a listener one BaseBubble per call.
 */
package com.melnevex.lib.chatnovel.services.local.datasource;

import com.melnevex.shared.models.chat.BaseBubble;

public interface CallbackBubbleListener {
    void callback(BaseBubble baseBubble);
}
