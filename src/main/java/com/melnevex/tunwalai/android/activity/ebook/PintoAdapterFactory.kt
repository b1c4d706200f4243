/*
 * A singleton factory function that builds a new PintoReaderThumbnailAdapter every time it is
 * invoked.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter

object PintoAdapterFactory: () -> PintoReaderThumbnailAdapter {
    override fun invoke(): PintoReaderThumbnailAdapter = PintoReaderThumbnailAdapter()

}
