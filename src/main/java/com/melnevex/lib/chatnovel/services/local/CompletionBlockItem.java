/*
 * Callback for a fetch of chat bubbles: onValue delivers the resulting list, onFectchError reports
 * that fetching failed.
 */
package com.melnevex.lib.chatnovel.services.local;

import com.melnevex.shared.models.chat.BaseBubble;

import java.util.List;

public interface CompletionBlockItem {

    void onValue(List<BaseBubble> baseBubbleList);

    void onFectchError();

}
