package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.PintoThumbnailAdapter

object EDitEBookDetailsActivityMPintoAdapter2 : () -> PintoThumbnailAdapter {
    /**
     * Builds a new adapter on every call; nothing here caches it.
     */
    override fun invoke(): PintoThumbnailAdapter {
        return PintoThumbnailAdapter()
    }
}
