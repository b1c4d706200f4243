/*
 * Callback that reports the current ChatStream.BufferStatus to whoever is listening.
 */
package com.melnevex.lib.chatnovel.services.local.datasource;

import com.melnevex.lib.chatnovel.services.local.ChatStream;

public interface CallbackBufferStatusListener {

    void currentStatusBuffer(final ChatStream.BufferStatus bufferStatus);
}
