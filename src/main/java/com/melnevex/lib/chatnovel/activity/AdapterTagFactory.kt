/*
 * Returns a new TagCharacterAdapter on each call, so it can be passed wherever an adapter factory
 * function is expected.
 */
package com.melnevex.lib.chatnovel.activity

import com.melnevex.lib.chatnovel.mention.TagCharacterAdapter

internal object AdapterTagFactory : () -> TagCharacterAdapter {
    override fun invoke(): TagCharacterAdapter {
        return TagCharacterAdapter()
    }
}
