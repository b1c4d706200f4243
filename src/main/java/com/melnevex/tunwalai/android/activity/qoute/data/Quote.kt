/*
 * Read-only quote text, story name and author that can be passed between Android components as a
 * Parcelable.
 */
package com.melnevex.tunwalai.android.activity.qoute.data

import android.os.Parcelable

interface Quote: Parcelable {
    val quoteMessage: String
    val storyName: String
    val author: String
}
