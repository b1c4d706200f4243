/*
 * Makes a new, empty PintoReaderThumbnailAdapter on each call, so every call returns a separate
 * instance.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter

object EDitEBookDetailsActivityMPintoAdapter2 : () -> PintoReaderThumbnailAdapter {
    override fun invoke(): PintoReaderThumbnailAdapter {
        return PintoReaderThumbnailAdapter()
    }
}
