/*
 * Immutable Quote whose three values are fixed in the constructor, with the Parcelable code
 * generated by @Parcelize.
 */
package com.melnevex.tunwalai.android.activity.qoute.data

import kotlinx.parcelize.Parcelize

@Parcelize
class Quotes(
        override val quoteMessage: String,
        override val storyName: String,
        override val author: String) :
        Quote
