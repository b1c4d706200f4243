/*
 * Events sent from background list rows to one callback: pick a photo, a drawable, or a story
 * image URL.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

sealed class QuoteBackgroundActionListener {
    object OnPickPhoto : QuoteBackgroundActionListener()
    class OnBackgroundSelected(val backgroundRes: Int) : QuoteBackgroundActionListener()
    class OnStoryPhotoSelected(val imageUrl: String) : QuoteBackgroundActionListener()
}
