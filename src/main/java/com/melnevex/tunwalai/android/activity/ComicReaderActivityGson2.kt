/*
 * Supplies a new Gson instance, built by StoryGsonBuilder, each time it is invoked.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.utils.StoryGsonBuilder

internal object ComicReaderActivityGson2 : kotlin.jvm.functions.Function0<com.google.gson.Gson> {
  override fun invoke(): com.google.gson.Gson = StoryGsonBuilder().create()
}
